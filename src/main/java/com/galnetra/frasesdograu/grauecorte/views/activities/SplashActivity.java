/*
 * Shows the launch screen, then moves on to a user profile or to the main screen, with an optional
 * interstitial ad in between. onCreate keeps the notification extras, starts loading the ad and
 * checks the account in the background. The first onResume schedules a nine-second fallback. An ad
 * that loads while the activity is in front cancels that fallback and is shown, and closing the ad
 * navigates. Pausing cancels the timer, and a later resume navigates at once unless the ad is
 * already showing.
 */
package com.galnetra.frasesdograu.grauecorte.views.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.galnetra.frasesdograu.grauecorte.App;
import com.galnetra.frasesdograu.grauecorte.R;
import com.galnetra.frasesdograu.grauecorte.api.ApiClient;
import com.galnetra.frasesdograu.grauecorte.api.ApiService;
import com.galnetra.frasesdograu.grauecorte.model.ApiResponse;
import com.galnetra.frasesdograu.grauecorte.storage.Analytics;
import com.galnetra.frasesdograu.grauecorte.storage.PreferencesManager;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    private PreferencesManager preferences;
    private InterstitialAd interstitialAd;

    /**
     * navigated marks that navigation started or the ad is showing, so onResume schedules no
     * fallback. paused makes the next onResume navigate at once, unless navigated is set (the
     * ad's close moves on instead).
     */
    private boolean paused = false, navigated = false;
    /**
     * Created in onCreate. Once it is cancelled in onPause or onAdLoaded it accepts no new tasks,
     * and the paused and navigated flags keep onResume from scheduling on it again.
     */
    private Timer timer;

    /**
     * Read from the launch extras. notificationType is passed to the next screen as tipo; the rest
     * matter only for the profile route.
     */
    private String notificationSource, notificationUserName, notificationUserImage, notificationType;
    private int notificationUserId;

    /**
     * Sends the installed version code and the logged-in user id to the status endpoint; the id is
     * 0 when the user is not logged in. If the package lookup fails, the version stays -1 and no
     * request is made.
     */
    private void checkAccountStatus() {
        int versionCode = -1;
        try {
            versionCode = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (versionCode != -1) {
            int userId = 0;
            if (preferences.getStringPref("LOGGED") != null)
                if (preferences.getStringPref("LOGGED").equalsIgnoreCase("TRUE"))
                    userId = Integer.parseInt(preferences.getStringPref("ID_USER"));

            ApiService service = ApiClient.getClient().create(ApiService.class);
            service.checkStatus(versionCode, userId)
                    .enqueue(new Callback<ApiResponse>() {
                        @Override
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                            if (response != null && response.isSuccessful()) {
                                // A successful response is scanned entry by entry. Any entry named
                                // user with value 403 removes every stored login key and shows the
                                // disabled account message. Navigation does not wait for this
                                // call, and a failed call is ignored.
                                for (int i = 0; i < response.body().getValues().size(); i++) {
                                    if (response.body().getValues().get(i).getName().equals("user") &&
                                            response.body().getValues().get(i).getValue().equals("403")) {
                                        preferences.removePref("ID_USER");
                                        preferences.removePref("SALT_USER");
                                        preferences.removePref("TOKEN_USER");
                                        preferences.removePref("NAME_USER");
                                        preferences.removePref("TYPE_USER");
                                        preferences.removePref("USERN_USER");
                                        preferences.removePref("IMAGE_USER");
                                        preferences.removePref("LOGGED");

                                        Analytics.showMessage(SplashActivity.this, getString(R.string.account_disabled));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse> call, Throwable throwable) {
                            // Not interested to handle actions here.
                        }
                    });
        }
    }

    private void loadInterstitialAd() {

        interstitialAd.loadAd(preferences.buildAdRequest());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                navigateToNext();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shows the ad only while the activity is in front and the fallback has not fired,
                // because the timer task also sets paused. navigated is set first so a resume
                // after the ad does not navigate a second time; the ad's close does that.
                if (!paused) {
                    timer.cancel();
                    navigated = true;
                    interstitialAd.show();
                }
            }
        });
    }

    /**
     * A notification leads to UsuarioActivity only with a non-null from extra and a positive id.
     * getInt yields 0 for a missing id, so such a launch opens MainActivity. The activity finishes
     * so that Back does not return to the splash.
     */
    private void navigateToNext() {
        navigated = true;
        Intent intent;
        if (notificationSource != null && notificationUserId > 0) {
            intent = new Intent(SplashActivity.this, UsuarioActivity.class);
            intent.putExtra("id", notificationUserId);
            intent.putExtra("name", notificationUserName);
            intent.putExtra("image", notificationUserImage);
            intent.putExtra("from", "notification");
        } else intent = new Intent(SplashActivity.this, MainActivity.class);
        // MainActivity opens the tab a notification names ("dia", "populares" or "frases").
        intent.putExtra("tipo", notificationType);
        startActivity(intent);
        finish();
    }

    //<editor-fold desc="Lifecycle">
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the window lay out past the screen limits, behind the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_splash);

        //<editor-fold desc="Init">
        preferences = App.getPreferencias();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            notificationSource = extras.getString("from");
            notificationUserId = extras.getInt("id");
            notificationUserName = extras.getString("name");
            notificationUserImage = extras.getString("image");

            extras.getString("title");
            extras.getInt("userid");
            extras.getString("user");
            extras.getString("userimage");
            notificationType = extras.getString("type");
            extras.getString("original");
            extras.getInt("downloads");
            extras.getInt("views");
            extras.getString("created");
            extras.getString("local");
            extras.getInt("like");
        }
        //</editor-fold>
        //<editor-fold desc="Consent">
        com.michaelflisar.gdprdialog.GDPR.getInstance().h();
        //</editor-fold>
        //<editor-fold desc="Ads">
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        loadInterstitialAd();
        //</editor-fold>
        checkAccountStatus();

        //<editor-fold desc="Timers">
        timer = new Timer();
        //</editor-fold>
    }

    @Override
    public void onPause() {
        // Cancelling here stops the fallback from navigating while the activity is hidden; paused
        // then makes the next resume navigate at once.
        timer.cancel();
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume schedules the fallback. Any later resume follows a pause and moves on
        // immediately, unless navigation already started or the ad is showing.
        if (paused && !navigated) {
            navigateToNext();
        } else if (!navigated) {
            // Fallback navigation if no ad has been shown in time.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Fires 9000 ms after the first resume when no ad has been shown. Setting
                    // paused keeps a late onAdLoaded from showing the ad after this point. The
                    // Timer runs its tasks on its own thread, so navigation is posted to the UI
                    // thread.
                    paused = true;
                    SplashActivity.this.runOnUiThread(() -> navigateToNext());
                }
            }, 9000);
        }
    }
    //</editor-fold>
}
