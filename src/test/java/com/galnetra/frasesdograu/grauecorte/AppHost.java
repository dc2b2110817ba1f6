/*
 * Starts the server replacement and then drives the app screen by screen. It builds each requested
 * activity, waits for the app to ask for the next one, and prints and captures every screen and
 * its dialog. The loop follows the intents the app itself starts, up to six screens. When a screen
 * starts nothing but shows an alert dialog, the positive button is pressed, and whatever that
 * starts becomes the next screen. Captures are named with the screen number and class, for example
 * "1-ConsentActivity.png".
 */
package com.galnetra.frasesdograu.grauecorte;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.galnetra.frasesdograu.grauecorte.views.activities.ConsentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import server.FrasesServer;

/**
 * The start of the app here, run by the README's start command. It starts the server replacement,
 * launches ConsentActivity and then does only the host's part: it starts each activity the app
 * asks for. For every screen it prints the visible text and writes a PNG under target/screens/.
 * The one user action it takes is accepting the consent dialog on the first launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppHost {

    @Test
    public void run() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        FrasesServer server = Host.start();
        // As `adb install -g` does, the storage permissions the app asks for are granted.
        Host.grantStorage();
        File dir = new File("target/screens");
        // mkdirs is a no-op when the folder already exists.
        dir.mkdirs();
        try {
            Intent next = new Intent(app, ConsentActivity.class);
            ActivityController<? extends Activity> previous = null;
            // The loop ends when the app asks for no further activity, or after six screens,
            // whichever comes first.
            for (int screen = 1; next != null && screen <= 6; screen++) {
                // The class to build is read from the intent's component name, so the app decides
                // every screen after the first.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                if (previous != null) {
                    // A screen that called finish is destroyed. Any other screen is only stopped,
                    // as it would be left on a back stack.
                    if (previous.get().isFinishing()) previous.pause().stop().destroy();
                    else previous.pause().stop();
                }
                // setup runs create, start and resume, so the screen is fully shown before
                // capture.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
                previous = controller;
                // The wait comes before the capture, so network answers posted to the looper are
                // already on screen when it is printed and drawn.
                next = waitForNextActivity(controller.get());
                Activity activity = controller.get();
                System.out.println("=== " + screen + ". " + type.getSimpleName());
                // The latest dialog may belong to an earlier screen, so it is only captured while
                // it is still showing.
                Dialog dialog = ShadowDialog.getLatestDialog();
                printText(activity.getWindow().getDecorView());
                writePng(activity.getWindow().getDecorView(), new File(dir, screen + "-" + type.getSimpleName() + ".png"));
                if (dialog != null && dialog.isShowing()) {
                    printText(dialog.getWindow().getDecorView());
                    writePng(dialog.getWindow().getDecorView(), new File(dir, screen + "-" + type.getSimpleName() + "-dialog.png"));
                }
                // The dialog is accepted only when the screen started nothing on its own, such as
                // a consent dialog waiting for an answer.
                if (next == null && dialog != null && dialog.isShowing() && dialog instanceof AlertDialog) {
                    System.out.println("(usuário toca em \"" + ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).getText() + "\")");
                    ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                    next = waitForNextActivity(activity);
                }
            }
        } finally {
            // The server is stopped even when building or capturing a screen throws.
            server.stop();
        }
    }

    /**
     * Runs the main looper (network answers and timers post to it) until the app asks for another
     * activity, or 15 s pass.
     */
    private static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda hand the found intent back out.
        Intent[] next = new Intent[1];
        Host.waitFor(() -> (next[0] = shadowOf(activity.getApplication()).getNextStartedActivity()) != null);
        // If the first wait ends with nothing, the wait is run once more before giving up and
        // returning null.
        if (next[0] == null) Host.waitFor(() -> (next[0] = shadowOf(activity.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void printText(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden group skips its
        // whole subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void writePng(View view, File file) throws Exception {
        // Views not yet laid out are skipped, because Bitmap.createBitmap rejects a zero width or
        // height.
        if (view.getWidth() == 0 || view.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  -> " + file);
    }
}
