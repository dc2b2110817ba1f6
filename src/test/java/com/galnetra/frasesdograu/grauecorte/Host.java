package com.galnetra.frasesdograu.grauecorte;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.FrasesServer;

/**
 * The parts of the host that Robolectric leaves out, for the start run and the tests: the content
 * providers Android creates when the app starts, the server replacement on the API setting's port,
 * and running the main looper while answers come from other threads.
 */
public final class Host {

    public static FrasesServer start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                    .create(provider);
        }
        return FrasesServer.start(Uri.parse(app.getString(R.string.api_url)).getPort());
    }

    /**
     * The storage permissions the app asks for, granted as the user would.
     */
    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * A signed-in session of the user, as EntrarActivity stores it.
     */
    public static void signIn(int id, String token) {
        App.getPreferencias().putString("LOGGED", "TRUE");
        App.getPreferencias().putString("ID_USER", String.valueOf(id));
        App.getPreferencias().putString("TOKEN_USER", token);
    }

    /**
     * Runs the main looper and moves the clock on until the condition holds; false after 10 s.
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }
}
