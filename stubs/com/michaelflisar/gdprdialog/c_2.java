// Stand-in for the GDPR consent dialog library: the consent manager. It keeps the user's choice
// in SharedPreferences and asks with a dialog while the choice is unknown.
package com.michaelflisar.gdprdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import com.michaelflisar.gdprdialog.m.h_2;

import java.util.Locale;

public class c_2 {

    private static final c_2 INSTANCE = new c_2();
    private static final String KEY_STATE = "consent";

    private SharedPreferences prefs;
    private d_2 state = d_2.UNKNOWN;

    /** Implemented by the activity that asks for consent. */
    public interface c_3 {
        /** The user answered; the flag is the setup's A(boolean). */
        void f(e_2 consent, boolean useNonPersonalizedAdsIfPossible);

        /** The location check is done; the activity goes on with j(...). */
        void l(h_2 location);
    }

    public static c_2 e() {
        return INSTANCE;
    }

    /** Gives the manager its storage; call once from Application.onCreate. */
    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("gdpr_consent", Context.MODE_PRIVATE);
        h();
    }

    /** Re-reads the stored choice. */
    public void h() {
        if (prefs != null) state = d_2.valueOf(prefs.getString(KEY_STATE, d_2.UNKNOWN.name()));
    }

    public e_2 d() {
        return new e_2(state);
    }

    /** While no consent is given, checks the location (locally) and hands it to activity.l. */
    public <A extends Activity & c_3> void b(A activity, GDPRSetup setup) {
        if (state == d_2.UNKNOWN || state == d_2.NO_CONSENT) {
            TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            String country = telephony != null ? telephony.getSimCountryIso() : null;
            if (country == null || country.isEmpty()) country = Locale.getDefault().getCountry();
            activity.l(new h_2(country.toUpperCase(Locale.ROOT)));
        }
    }

    /** Asks with a dialog, stores the answer and tells activity.f. */
    public <A extends Activity & c_3> void j(A activity, GDPRSetup setup, String location) {
        String text = "Usamos anúncios para manter o aplicativo gratuito. Você aceita receber "
                + "anúncios personalizados?";
        if (setup.policyUrl != null) text += "\n\nPolítica de privacidade: " + setup.policyUrl;
        SpannableString message = new SpannableString(text);
        Linkify.addLinks(message, Linkify.WEB_URLS);

        AlertDialog dialog = new AlertDialog.Builder(activity, setup.theme)
                .setTitle("Sua privacidade")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Aceitar", (d, which) -> answer(activity, setup, d_2.PERSONAL_CONSENT))
                .setNegativeButton("Apenas anúncios não personalizados",
                        (d, which) -> answer(activity, setup, d_2.NON_PERSONAL_CONSENT_ONLY))
                .show();
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private <A extends Activity & c_3> void answer(A activity, GDPRSetup setup, d_2 answer) {
        state = answer;
        if (prefs != null) prefs.edit().putString(KEY_STATE, answer.name()).apply();
        activity.f(new e_2(answer), setup.useNonPersonalizedAdsIfPossible);
    }
}
