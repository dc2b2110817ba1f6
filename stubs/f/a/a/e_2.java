// Stand-in for a styled toast library: each method returns a Toast with the given text (the
// library's styles - error, success, info... - are plain toasts here). The caller shows it.
package f.a.a;

import android.content.Context;
import android.widget.Toast;

public final class e_2 {

    private e_2() {
    }

    public static Toast b(Context context, int text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast c(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast e(Context context, int text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast f(Context context, int text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast g(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast h(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
