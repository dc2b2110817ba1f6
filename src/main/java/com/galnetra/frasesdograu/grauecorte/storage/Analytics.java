/*
 * Groups static helpers that the screens share: event logging tagged with the current user, links,
 * toasts, the blocked-user check, date formatting and reading the bundled phrase JSON files. The
 * only state is the user string. setup writes it from preferences and logEvent reads it, so setup
 * must run again after sign-in or sign-out for later events to carry the right user.
 */
package com.galnetra.frasesdograu.grauecorte.storage;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.galnetra.frasesdograu.grauecorte.App;
import com.galnetra.frasesdograu.grauecorte.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens: event log, links, messages, dates and the phrase assets.
 */
public class Analytics {
    private static final String TAG = "Analytics";
    /**
     * Starts as anonimo, so events logged before setup carry no user id.
     */
    private static String user = "anonimo";

    /**
     * Writes the event to the log together with the user recorded by setup.
     */
    public static void logEvent(String event) {
        // Events go only to the Android log at info level; nothing is sent anywhere.
        Log.i(TAG, event + " (usuario: " + user + ")");
    }

    /**
     * Records the signed-in user, or "anonimo" when nobody is logged in, for later events.
     */
    public static void setup(Context context, PreferencesManager preferences) {
        // A null preferences object is treated the same as being signed out.
        if (preferences != null && "TRUE".equalsIgnoreCase(preferences.getStringPref("LOGGED"))) {
            user = preferences.getStringPref("ID_USER");
        } else {
            user = "anonimo";
        }
    }

    public static void start(Activity activity) {
        // Only logs app_open; the activity argument is not used.
        logEvent("app_open");
    }

    public static void showMessage(Activity activity, String message) {
        // Uses the long duration so longer server messages stay readable.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    public static void openUrl(Activity activity, String url) {
        // Delegates to openLink, so the same empty-URL and no-app handling applies.
        openLink(activity, url);
    }

    /**
     * Opens the page in a browser. An empty URL is ignored, and a URL no app can open is only
     * logged.
     */
    public static void openLink(Context context, String url) {
        if (url == null || url.trim().isEmpty()) return;
        // The URL is trimmed before parsing, so surrounding spaces do not break the Uri.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise the platform throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "Nenhum app abre " + url, e);
        }
    }

    /**
     * True when the username, without a leading "@" and ignoring case, is in
     * R.array.usuarios_bloqueados.
     */
    public static boolean isBlocked(String username) {
        if (username == null) return false;
        String name = username.trim();
        // Only one leading @ is removed, so "@@name" is compared as "@name".
        if (name.startsWith("@")) name = name.substring(1);
        for (String blocked : App.getInstance().getResources().getStringArray(R.array.usuarios_bloqueados)) {
            // Entries are trimmed as well, so spaces in the resource do not hide a match.
            if (blocked.trim().equalsIgnoreCase(name)) return true;
        }
        return false;
    }

    /**
     * Turns the server's "yyyy-MM-dd HH:mm:ss" into "dd/MM/yyyy"; null or unparsable gives "".
     */
    public static String formatDate(String created) {
        if (created == null) return "";
        try {
            // Locale.US keeps parsing and digits independent of the device language. Both formats
            // use the device time zone, so the date part passes through unchanged. A value that
            // has only the date part does not parse and gives an empty string.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(created);
            return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    public static String formatCountLabel(String count, String label) {
        // Plain concatenation with no space in between, so the label has to carry its own
        // separator.
        return count + label;
    }

    public static String readGrauPhrasesJson(Context context) {
        return readAsset(context, "frases_grau.json");
    }

    public static String readDailyPhrasesJson(Context context) {
        return readAsset(context, "frases_dia.json");
    }

    /**
     * Reads an asset as UTF-8. A read error gives "{}", so the caller's JSON lookup fails.
     */
    private static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks until read returns -1, so the whole asset is copied before
            // decoding.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding only after the full read keeps multi-byte UTF-8 characters intact across
            // chunk boundaries.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "Erro ao ler " + name, e);
            return "{}";
        }
    }
}
