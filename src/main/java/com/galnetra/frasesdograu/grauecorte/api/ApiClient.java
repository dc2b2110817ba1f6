/*
 * Builds one Retrofit on first use and hands it to every service. Building it reads the base URL
 * through App.getInstance, so it must not run before App.onCreate. It also offers a hook that
 * screens call when a request ends, which only logs. A helper reads a content URI fully into
 * memory as a multipart image part.
 */
package com.galnetra.frasesdograu.grauecorte.api;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galnetra.frasesdograu.grauecorte.App;
import com.galnetra.frasesdograu.grauecorte.R;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSource;
import okio.Okio;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app. Its base URL is the api_url string resource, and its callbacks run
 * on the main looper.
 */
public class ApiClient {

    private static Retrofit retrofit;

    /**
     * synchronized, so two threads asking for the first time do not build two clients.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            // Callbacks are posted to the main looper, which lets Callback methods change views
            // directly, as the adapters do.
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

    /**
     * The picked image as the "image" part that the upload and profile-edit calls send.
     */
    public static MultipartBody.Part imagePart(Context context, Uri uri) throws IOException {
        // A null stream is turned into an IOException, so callers handle a single failure path.
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("sem imagem: " + uri);
        try (BufferedSource source = Okio.buffer(Okio.source(in))) {
            return MultipartBody.Part.createFormData("image", "image.jpg",
                    RequestBody.create(MediaType.parse("image/*"), source.readByteArray()));
        }
    }
}
