/*
 * Shows one phrase per day together with a native ad. On view creation, refreshPhraseOfDay
 * compares the stored date with today formatted as dd/MM/yyyy. The same day reuses the stored
 * phrase. A new day advances the stored index by one and lets updatePhraseOfDay pick the "dia"
 * entry at that index, store it and show it. Date, phrase and index persist in PreferencesManager
 * between launches. loadNativeAd requests one ad, and its callback showNativeAd fills a layout and
 * swaps it into the placeholder. The held ad is destroyed when replaced and in onDestroy. onCreate
 * also subscribes to the "frasedodia" messaging topic.
 */
package com.galnetra.frasesdograu.grauecorte.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.galnetra.frasesdograu.grauecorte.App;
import com.galnetra.frasesdograu.grauecorte.R;
import com.galnetra.frasesdograu.grauecorte.binding.FragmentDiaBinding;
import com.galnetra.frasesdograu.grauecorte.storage.Analytics;
import com.galnetra.frasesdograu.grauecorte.storage.PreferencesManager;
import com.galnetra.frasesdograu.grauecorte.views.activities.CriarActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhraseOfDayFragment extends Fragment {
    /**
     * Host activity captured in onCreate and used as context for the ad loader, the layout
     * inflater and intents.
     */
    private Activity activity;
    private FragmentDiaBinding binding;
    /**
     * The ad currently on screen, kept so it can be destroyed when replaced or when the fragment
     * goes away.
     */
    private UnifiedNativeAd nativeAd;
    /**
     * Assigned in onCreateView, so every method that reads it must run after that, as those called
     * from onViewCreated do.
     */
    private PreferencesManager preferences;

    /**
     * Reads every string of the "dia" array into a list, then chooses the entry at the stored
     * index. If the JSON fails to parse, the list holds only the entries read before the error.
     */
    private void updatePhraseOfDay(Date today, SimpleDateFormat dateFormat) {
        List<String> frases = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(Analytics.readDailyPhrasesJson(activity));
            JSONArray jFrases = json.getJSONArray("dia");
            for (int p = 0; p < jFrases.length(); p++) {
                frases.add(jFrases.getString(p));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // refreshPhraseOfDay has already advanced the index when the day changed, so this is the
        // new day's entry.
        final String frasedodia = frases.get(preferences.getIdFrase());
        // An empty stored date means no phrase was ever stored. Today's date is saved first, so
        // even when the chosen entry is empty, later calls the same day show the stored or default
        // phrase.
        if ("".equals(preferences.getData())) {
            preferences.setData(dateFormat.format(today));
            if (!frasedodia.isEmpty()) {
                preferences.setFraseDoDia(frasedodia);
                binding.txtFraseDia.setText(frasedodia);
            }
        } else {
            if (preferences.getData().equals(dateFormat.format(today))) {
                binding.txtFraseDia.setText(preferences.getFraseDoDia());
            } else {
                // Saving today's date makes the next call on the same day stop early in
                // refreshPhraseOfDay.
                preferences.setData(dateFormat.format(today));
                if (!frasedodia.isEmpty()) {
                    preferences.setFraseDoDia(frasedodia);
                    binding.txtFraseDia.setText(frasedodia);
                }
            }
        }
    }

    /**
     * The card and the button both open CriarActivity carrying the phrase currently shown.
     */
    private void setListeners() {
        binding.cardDia.setOnClickListener(this::onCriarClick);
        binding.usarFrase.setOnClickListener(this::onUsarFraseClick);
    }

    /**
     * Builds a loader for one unified native ad with video starting muted. The request comes from
     * PreferencesManager.buildAdRequest, which sets the "npa" extra. A failed load runs the empty
     * listener, so nothing replaces the placeholder's contents.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this.activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Each loaded ad is delivered to showNativeAd.
        builder.forUnifiedNativeAd(this::showNativeAd);

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.setStartMuted(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(optionsBuilder.build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        // The count argument 1 asks for a single ad.
        builder.build().loadAds(App.getPreferencias().buildAdRequest(), 1);

    }

    private void onCriarClick(View view) {
        Intent intent = new Intent(this.activity, CriarActivity.class);
        // TextView.getText returns a CharSequence, so the phrase is put under "frase" as a
        // CharSequence extra.
        intent.putExtra("frase", binding.txtFraseDia.getText());
        startActivity(intent);
        this.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Does exactly what onCriarClick does, for the separate "use phrase" button.
     */
    private void onUsarFraseClick(View view) {
        Intent intent = new Intent(this.activity, CriarActivity.class);
        intent.putExtra("frase", binding.txtFraseDia.getText());
        startActivity(intent);
        this.activity.overridePendingTransition(R.anim.enter, R.anim.exit);

    }

    /**
     * If there is an earlier ad, destroy() is called on it before the reference is replaced. The
     * placeholder is cleared, so it only ever holds the newest ad view.
     */
    private void showNativeAd(UnifiedNativeAd ad) {
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        nativeAd = ad;
        // Inflated with no parent, so the root of R.layout.ad_dia must be a UnifiedNativeAdView or
        // the cast fails.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_dia, null);
        // Filled before being added, so the placeholder never shows an empty ad layout.
        populateAdView(ad, adView);
        binding.flAdplaceholder.removeAllViews();
        binding.flAdplaceholder.addView(adView);
    }

    /**
     * Registers each asset view with adView, then fills or hides it depending on whether the ad
     * supplies that asset. Body, price, store, rating and advertiser become INVISIBLE and keep
     * their space. The icon becomes GONE and frees its space.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Let images inside the media view keep their aspect ratio and fill the area.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView image = (ImageView) child;
                    image.setAdjustViewBounds(true);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
        // Registering the asset views tells the SDK which views show which parts of the ad.
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing body hides its view but keeps the layout from shifting.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        // GONE rather than INVISIBLE, so a missing icon takes up no room.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // The rating arrives as a Double and is narrowed to float for the RatingBar.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after every asset view is filled and registered.
        adView.setNativeAd(nativeAd);

        com.google.android.gms.ads.VideoController videoController = nativeAd.getVideoController();

        // Lifecycle callbacks are attached only when the ad carries video.
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Example: if the stored date equals today, the stored phrase is shown and the method returns.
     * If the stored date differs, an index of 0 becomes 1 and entry 1 is chosen. If the stored
     * date is empty, the index stays 0 and entry 0 is chosen. Both dates are formatted in the
     * default locale.
     */
    private void refreshPhraseOfDay() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        final Date today = Calendar.getInstance().getTime();

        if (!preferences.getData().equals("")) {
            if (preferences.getData().equals(dateFormat.format(today))) {
                binding.txtFraseDia.setText(preferences.getFraseDoDia());
                // Returning here skips reading the JSON on a day whose phrase is already stored.
                return;
            } else {
                // The index moves at most once per new day, because updatePhraseOfDay then stores
                // today's date.
                preferences.incrementIdFrase();
            }
        }

        updatePhraseOfDay(today, dateFormat);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs binding and preferences, both set in onCreateView, which runs earlier.
        refreshPhraseOfDay();
        setListeners();
        loadNativeAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Runs again each time the fragment is created.
        FirebaseMessaging.getInstance().subscribeToTopic("frasedodia");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDiaBinding.inflate(inflater, container, false);
        // Must be set before onViewCreated reaches refreshPhraseOfDay.
        preferences = App.getPreferencias();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Releases the last ad shown; earlier ones were destroyed in showNativeAd.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
