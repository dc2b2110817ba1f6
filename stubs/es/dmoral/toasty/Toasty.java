// Stand-in for a styled toast library: each method returns a Toast with the given text (the
// library's styles - error, success, normal - are plain toasts here). The caller shows it.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public final class Toasty {

    private Toasty() {
    }

    public static Toast error(Context context, int text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast success(Context context, int text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, int text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast normal(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
