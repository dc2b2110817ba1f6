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

import com.michaelflisar.gdprdialog.helper.GDPRPreperationData;

import java.util.Locale;

public class GDPR {

    private static final GDPR INSTANCE = new GDPR();
    private static final String KEY_STATE = "consent";

    private SharedPreferences prefs;
    private GDPRConsent state = GDPRConsent.UNKNOWN;

    /** Implemented by the activity that asks for consent. */
    public interface IGDPRCallback {
        /** The user answered; the flag is the setup's A(boolean). */
        void onConsentInfoUpdate(GDPRConsentState consent, boolean useNonPersonalizedAdsIfPossible);

        /** The location check is done; the activity goes on with showDialog(...). */
        void onConsentNeedsToBeRequested(GDPRPreperationData location);
    }

    public static GDPR getInstance() {
        return INSTANCE;
    }

    /** Gives the manager its storage; call once from Application.onCreate. */
    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("gdpr_consent", Context.MODE_PRIVATE);
        h();
    }

    /** Re-reads the stored choice. */
    public void h() {
        if (prefs != null) state = GDPRConsent.valueOf(prefs.getString(KEY_STATE, GDPRConsent.UNKNOWN.name()));
    }

    public GDPRConsentState getConsentState() {
        return new GDPRConsentState(state);
    }

    /**
     * While no consent is given, checks the location (locally) and hands it to
     * activity.onConsentNeedsToBeRequested.
     */
    public <A extends Activity & IGDPRCallback> void checkIfNeedsToBeShown(A activity, GDPRSetup setup) {
        if (state == GDPRConsent.UNKNOWN || state == GDPRConsent.NO_CONSENT) {
            TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            String country = telephony != null ? telephony.getSimCountryIso() : null;
            if (country == null || country.isEmpty()) country = Locale.getDefault().getCountry();
            activity.onConsentNeedsToBeRequested(new GDPRPreperationData(country.toUpperCase(Locale.ROOT)));
        }
    }

    /** Asks with a dialog, stores the answer and tells activity.onConsentInfoUpdate. */
    public <A extends Activity & IGDPRCallback> void showDialog(A activity, GDPRSetup setup, String location) {
        String text = "Usamos anúncios para manter o aplicativo gratuito. Você aceita receber "
                + "anúncios personalizados?";
        if (setup.policyUrl != null) text += "\n\nPolítica de privacidade: " + setup.policyUrl;
        SpannableString message = new SpannableString(text);
        Linkify.addLinks(message, Linkify.WEB_URLS);

        AlertDialog dialog = new AlertDialog.Builder(activity, setup.theme)
                .setTitle("Sua privacidade")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Aceitar", (d, which) -> answer(activity, setup, GDPRConsent.PERSONAL_CONSENT))
                .setNegativeButton("Apenas anúncios não personalizados",
                        (d, which) -> answer(activity, setup, GDPRConsent.NON_PERSONAL_CONSENT_ONLY))
                .show();
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private <A extends Activity & IGDPRCallback> void answer(A activity, GDPRSetup setup, GDPRConsent answer) {
        state = answer;
        if (prefs != null) prefs.edit().putString(KEY_STATE, answer.name()).apply();
        activity.onConsentInfoUpdate(new GDPRConsentState(answer), setup.useNonPersonalizedAdsIfPossible);
    }
}
