package com.galnetra.frasesdograu.grauecorte.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galnetra.frasesdograu.grauecorte.App;
import com.galnetra.frasesdograu.grauecorte.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app. Its base URL is the api_url string resource, and its callbacks run
 * on the main looper.
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(App.getInstance().getString(R.string.api_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }

    /**
     * Called by a screen when one of its requests has answered. The activity is null when the
     * fragment that asked has already left it.
     */
    public static void onRequestDone(Activity activity) {
        if (activity != null) {
            Log.d("ApiClient", "request done: " + activity.getLocalClassName());
        }
    }
}
