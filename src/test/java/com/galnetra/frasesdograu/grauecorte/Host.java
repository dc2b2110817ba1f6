/*
 * Supplies what the Robolectric host lacks: the app's declared content providers, the server
 * replacement and a failing server on the api_url port, a looper-driving wait, a signed-in session
 * and a scripted pull-to-refresh gesture. Tests call start in setUp before building any activity,
 * then use waitFor wherever an answer arrives on another thread. pull drives SwipeRefreshLayout
 * through real touch events and then ends the spinner animation by reflection.
 */
package com.galnetra.frasesdograu.grauecorte;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.FrasesServer;

/**
 * The parts of the host that Robolectric leaves out, for the start run and the tests: the content
 * providers Android creates when the app starts, the server replacement on the API setting's port,
 * running the main looper while answers come from other threads, and a finger's pull to refresh.
 */
public final class Host {

    /**
     * Creates every declared provider before the server starts and before any activity exists,
     * then returns the server so the caller can stop it. The port comes from the api_url string,
     * so the app's own requests reach it unchanged.
     */
    public static FrasesServer start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // GET_META_DATA makes each ProviderInfo carry its meta-data, which create(provider) then
        // passes to the provider.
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
        // All three values are stored as strings, including the user id.
        App.getPreferencias().putString("LOGGED", "TRUE");
        App.getPreferencias().putString("ID_USER", String.valueOf(id));
        App.getPreferencias().putString("TOKEN_USER", token);
    }

    /**
     * Runs the main looper and moves the clock on until the condition holds; false after 10 s.
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // There are at most 200 rounds, each idling the looper clock by 50 ms and then sleeping 50
        // ms of real time. That gives 10 s of looper time before false. Idling runs delayed posts,
        // and the sleep gives background threads time to post their answers.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** A server on the API setting's port that answers every request with HTTP 500. */
    public static HttpServer failing() throws IOException {
        // Binds the same loopback port that start uses, so it can only run while that server is
        // stopped. A backlog of 0 means the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1",
                Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_url)).getPort()), 0);
        http.createContext("/", ex -> {
            // A length of -1 sends the 500 with no body.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        http.start();
        return http;
    }

    /**
     * A finger pulling the list down from its top. The list is told when the spinner's animation
     * ends, which needs drawn frames that this host does not draw: that end is called here.
     */
    public static void pull(ViewGroup swipe) throws Exception {
        // The gesture is stamped down at t, each move at t plus its y and up at t+700, all along
        // the horizontal centre.
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // There are 16 moves, from y 30 to 630 in steps of 40, dragging 620 px below the down
        // point at y 10.
        for (int y = 30; y <= 630; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 630, 0));
        // onAnimationEnd is protected on View, so it is reached by reflection with setAccessible.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(swipe.getChildAt(1)); // the spinner
    }
}
