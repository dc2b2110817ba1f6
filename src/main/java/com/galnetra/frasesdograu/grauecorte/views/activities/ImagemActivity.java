/*
 * Shows one image with its creator's profile, counters and actions for liking, following,
 * reporting, sharing and downloading. onCreate copies the image and user details from the intent
 * extras into fields, wires the listeners, loads both pictures with Picasso and starts API calls
 * whose callbacks update the bound views. Share and download both go through runWithInterstitial,
 * which may show an interstitial ad first; loadAndShareImage then fetches the bitmap, and
 * saveImage writes it to the public Pictures folder and can open a share chooser. The ad click
 * counter and per-image flags live in shared preferences, so a view or share is reported only
 * while that image's flag is unset.
 */
package com.galnetra.frasesdograu.grauecorte.views.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.galnetra.frasesdograu.grauecorte.App;
import com.galnetra.frasesdograu.grauecorte.R;
import com.galnetra.frasesdograu.grauecorte.api.ApiClient;
import com.galnetra.frasesdograu.grauecorte.api.ApiService;
import com.galnetra.frasesdograu.grauecorte.binding.ActivityImagemBinding;
import com.galnetra.frasesdograu.grauecorte.model.ApiResponse;
import com.galnetra.frasesdograu.grauecorte.storage.Analytics;
import com.galnetra.frasesdograu.grauecorte.storage.PreferencesManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImagemActivity extends AppCompatActivity {

    /**
     * Kept in a TreeMap so formatCount can call floorEntry and get the largest threshold not above
     * a value. Each key is 1000 times the previous one, from 1_000 (k) to 10^18 (E), and 10^18
     * still fits in a long.
     */
    private static final NavigableMap<Long, String> SUFFIXES = new TreeMap<>();

    static {
        SUFFIXES.put(1_000L, "k");
        SUFFIXES.put(1_000_000L, "M");
        SUFFIXES.put(1_000_000_000L, "G");
        SUFFIXES.put(1_000_000_000_000L, "T");
        SUFFIXES.put(1_000_000_000_000_000L, "P");
        SUFFIXES.put(1_000_000_000_000_000_000L, "E");
    }

    private PreferencesManager preferences;

    private InterstitialAd interstitialAd;

    /**
     * Changed only through setProgressVisible. While it is TRUE, loadAndShareImage ignores further
     * share or download requests, so a second tap during a load starts nothing.
     */
    private Boolean progressVisible = Boolean.FALSE;

    /** Held here because Picasso keeps its target only weakly. */
    private Target imageTarget;

    /**
     * Built once per activity instance when the field is initialised. Every API call in this class
     * goes through it, and the callbacks write their results back to the bound views.
     */
    private ApiService apiService = ApiClient
            .getClient()
            .create(ApiService.class);

    /**
     * Inflated in onCreate before anything touches the views. The listeners and API callbacks all
     * reach the screen through it.
     */
    private ActivityImagemBinding binding;

    /**
     * Imagem
     */
    private String origin;
    /**
     * Read from the "id" extra. It keys the like, unlike, share, view and report calls and the
     * per-image preference flags.
     */
    private int imageId;
    /**
     * Used as the saved file's name and as its MediaStore title.
     */
    private String title;
    private String userName;
    private String userImage;
    /**
     * Set to originalUrl in onCreate and used only as the source of the bitmap that is saved or
     * shared.
     */
    private String imageUrl;
    private String originalUrl;
    private int downloads;
    private int views;
    private String createdDate;
    /**
     * Changed locally before each like or unlike request and replaced by the server's count when
     * that request succeeds.
     */
    private int likeCount;
    /**
     * When present, loadImages shows the file at this path instead of downloading originalUrl.
     */
    private String localPath;

    /**
     * Usuario
     */
    private int userId;

    /**
     * 90006 is the code that dispatchShareType maps to saving the image and then opening the share
     * chooser.
     */
    private void onShareClick(View v) {
        runWithInterstitial(90006);
        Analytics.logEvent("imagem_compartilhar");
    }

    /**
     * 90007 maps to saving the image without opening the chooser.
     */
    private void onDownloadClick(View v) {
        runWithInterstitial(90007);
        Analytics.logEvent("imagem_baixar");
    }

    /**
     * Reads the field's text at the moment of the tap, so an empty field is still sent as an empty
     * report.
     */
    private void onReportSendClick(EditText editText, Dialog dialog, View v) {
        sendReport(imageId, editText.getText().toString(), dialog);
    }

    private void onReportClick(View v) {
        Analytics.logEvent("imagem_reportar");
        showReportDialog();
    }

    private void onFollowClick(View v) {
        Analytics.logEvent("imagem_seguir");
        toggleFollow();
    }

    private void onUserClick(View v) {
        Analytics.logEvent("imagem_ver_usuario");
        // Passes the creator's id, name and picture to the profile screen under the keys "id",
        // "name" and "image".
        Intent i = new Intent(this, UsuarioActivity.class);
        i.putExtra("id", userId);
        i.putExtra("name", userName);
        i.putExtra("image", userImage);
        startActivity(i);
    }

    /**
     * Configura todos os listeners dos elementos da tela
     */
    private void setupListeners() {
        binding.imgDenunciar.setOnClickListener(this::onReportClick);
        binding.btnSeguir.setOnClickListener(this::onFollowClick);
        binding.dialogTopLayout.setOnClickListener(this::onUserClick);

        binding.likeBottonShareActivityImage.setOnClickListener(this::onShareClick);
        binding.likeButtonDownloadActivityImage.setOnClickListener(this::onDownloadClick);

        // The like button flips its own state. liked sends a like request and unLiked sends an
        // unlike request, so each tap enqueues one call for imageId.
        binding.btnCurtir.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                likeImage(imageId);
                Analytics.logEvent("imagem_curtir");
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                Analytics.logEvent("imagem_descurtir");
                unlikeImage(imageId);
            }
        });
    }

    //Processo de compartilhamento

    public void runWithInterstitial(final Integer shareType) {
        // The count of share and download clicks is kept in preferences, so it carries across
        // screens and restarts. For example, at 2 the action runs and the count becomes 3, and at
        // 3 it becomes 4. On the next click, if an ad is loaded, the count resets to 0 and the ad
        // is shown first.
        PreferencesManager preferencias = App.getPreferencias();
        // Called on every click so that an ad is requested if none is loaded yet.
        loadInterstitialAd();

        // A cada 4 cliques o anuncio intersticial e exibido antes da acao
        if (4 <= preferencias.getIntPref("ADMOB_INTERSTITIAL_COUNT_CLICKS")) {
            if (interstitialAd.isLoaded()) {
                preferencias.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 0);
                interstitialAd.show();
                // The action runs only from this callback, after the ad's onAdClosed() is invoked, and the
                // next ad is preloaded there as well.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        loadInterstitialAd();
                        dispatchShareType(shareType);
                    }
                });
            } else {
                // The ad is not loaded, so the action runs at once and the counter is left as
                // it is.
                dispatchShareType(shareType);
            }
        } else {
            // Below the threshold the action runs first and the counter is then raised by one.
            dispatchShareType(shareType);
            preferencias.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", preferencias.getIntPref("ADMOB_INTERSTITIAL_COUNT_CLICKS") + 1);
        }
    }

    /**
     * Realiza a chamada da funcao de compartilhamento de acordo com o tipo
     */
    public void dispatchShareType(Integer action) {
        String type;
        // Switching on an Integer unboxes it, so a null code would throw before any case is
        // checked.
        switch (action) {
            case 90006:
                type = "com.android.all";
                break;
            case 90007:
                type = "com.android.download";
                break;
            // Any other code does nothing: no image is loaded and no progress is shown.
            default:
                return;
        }
        // Type "com.android.all" later makes saveImage open the share chooser, while
        // "com.android.download" only saves.
        loadAndShareImage(type);
    }

    /**
     * The ad object is created once and reused. A new request is sent only when no ad is loaded,
     * so repeated calls never replace an ad that is ready.
     */
    private void loadInterstitialAd() {
        //Carrega o AdmobInterstitial
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(getApplicationContext());
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        }

        if (!interstitialAd.isLoaded()) {
            final AdRequest adRequest = new AdRequest.Builder()
                    .build();

            interstitialAd.loadAd(adRequest);
        }
    }

    private void loadAndShareImage(final String type) {
        if (!progressVisible) {
            setProgressVisible(Boolean.TRUE);
            // Loads imageUrl, which onCreate sets from the "original" extra, even when the screen
            // is showing a local file.
            Picasso.get()
                    .load(imageUrl)
                    .into(imageTarget = new Target() {
                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }

                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            // Only "com.android.all" (case ignored) asks saveImage to share. A
                            // true result adds this success toast on top of the one saveImage
                            // shows.
                            if (saveImage(bitmap, type.equalsIgnoreCase("com.android.all")))
                                es.dmoral.toasty.Toasty.success(ImagemActivity.this, R.string.imagem_salva).show();
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            // On a failed download the spinner is hidden, so the next share or
                            // download tap is accepted again.
                            setProgressVisible(Boolean.FALSE);
                        }
                    });
        }
    }

    /**
     * Keeps the spinner and the guard flag in step. Every path that ends a save must call this
     * with FALSE, or later share and download taps are ignored.
     */
    public void setProgressVisible(Boolean visible) {
        binding.progressLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        progressVisible = visible;
    }

    /**
     * Salva a imagem na pasta de imagens do aparelho e, se pedido, abre o compartilhamento
     * (answers whether the image was written)
     */
    private boolean saveImage(Bitmap image, Boolean share) {
        // The share is reported before writing starts, whether or not the write succeeds.
        // registerShare itself sends only while the image's share flag is unset.
        registerShare();
        try {

            OutputStream outputStream = null;
            // Android 10 and later write through MediaStore with a relative path. Older versions
            // write a file directly into the public Pictures directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, title);
                contentValues.put(MediaStore.MediaColumns.TITLE, title);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                // Places the file under Pictures/Frases do Grau on shared storage.
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Frases do Grau");
                // insert returns null when the row cannot be created. In that case no stream is
                // opened and the method falls through to return false.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                if (uri != null) {
                    outputStream = resolver.openOutputStream(uri);
                    // The scan callback is empty; the scan only makes the new file visible to
                    // other apps.
                    MediaScannerConnection.scanFile(this, new String[]{uri.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
                    if (share) {
                        String link = getResources().getString(R.string.download_more_from_link);
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, link);
                        // The MediaStore URI itself is attached as the stream, and the link text
                        // goes alongside it.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(shareIntent, getString(R.string.compartilhar)));
                    }
                }

            } else {
                // The path is the public Pictures directory plus "Frases do Grau". mkdir creates
                // only that last level, and its result is not checked.
                String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "Frases do Grau";
                File imageFolder = new File(root);
                if (!imageFolder.exists()) {
                    imageFolder.mkdir();
                }

                // The file name is the title plus ".jpeg". FileOutputStream truncates an existing
                // file, so two images with the same title write to the same file and the later one
                // replaces the earlier.
                String imageName = title + ".jpeg";
                File imageFile = new File(root, imageName);
                outputStream = new FileOutputStream(imageFile);
                MediaScannerConnection.scanFile(this, new String[]{imageFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {

                    }
                });
                if (share) {
                    // FileProvider turns the file into a content URI under the authority
                    // "<package>.provider". That authority must match a provider declared for this
                    // package.
                    Uri contentUri = FileProvider.getUriForFile(this, App.getInstance().getPackageName() + ".provider", imageFile);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    String link = getResources().getString(R.string.download_more_from_link);
                    shareIntent.setType("image/jpeg");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, link);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.compartilhar)));
                }

            }


            if (outputStream != null) {
                // Compresses to JPEG at quality 100. Both outcomes hide the spinner and show a
                // toast, and the compress result is what the method returns.
                boolean compressed = image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                if (compressed) {
                    es.dmoral.toasty.Toasty.normal(App.getInstance(), getString(R.string.imagem_salva)).show();
                    setProgressVisible(Boolean.FALSE);
                } else {
                    es.dmoral.toasty.Toasty.normal(App.getInstance(), "Erro ao salvar imagem").show();
                    setProgressVisible(Boolean.FALSE);
                }

                // Flush and close run only after compress. An exception here skips the return and
                // is handled by the catch below.
                outputStream.flush();
                outputStream.close();
                return compressed;
            }

        } catch (Exception e) {
            // Any storage or stream error hides the spinner and makes the method return false.
            e.printStackTrace();
            setProgressVisible(Boolean.FALSE);
        }
        return false;
    }

    private String encodeBase64(String text) {
        // Encodes the UTF-8 bytes. With Base64.DEFAULT the output ends with a line terminator.
        byte[] data = text.getBytes(StandardCharsets.UTF_8);

        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    /**
     * Verifica se a permissão para salvar imagens foi concedida; se não, abre a tela de permissões
     */
    public void checkStoragePermission() {
        // On Android 6.0 and later, a missing write-storage grant sends the user to
        // PermissoesActivity and closes this screen. Earlier versions grant at install time, so
        // nothing is checked there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                Intent newIntent;
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                    newIntent = new Intent(getApplicationContext(), PermissoesActivity.class);
                } else {
                    newIntent = new Intent(getApplicationContext(), PermissoesActivity.class);
                }

                startActivity(newIntent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // finish only schedules the close, so when this is called from onCreate the rest
                // of the setup still runs.
                finish();
            }
        }
    }

    /**
     * Carrega a imagem e informacoes sobre o usuário
     */
    private void loadImages() {
        RequestCreator imageRequest;
        // A local file takes priority over the network copy of the image.
        if (localPath != null) {
            File imageFile = new File(localPath);
            imageRequest = Picasso.get().load(imageFile);
        } else {
            imageRequest = Picasso.get().load(originalUrl);
        }
        // The same transparent drawable is shown while loading and on error, so a failed load
        // leaves the area blank.
        imageRequest
                .placeholder(R.drawable.bg_transparant);
        imageRequest
                .error(R.drawable.bg_transparant);
        imageRequest
                .into(binding.imageViewActivityImageOriginal);
        // The creator's picture falls back to the default profile drawable while loading or on
        // failure.
        RequestCreator profileImageRequest = Picasso.get().load(userImage);
        profileImageRequest
                .placeholder(R.drawable.profile);
        profileImageRequest
                .error(R.drawable.profile);
        profileImageRequest
                .into(binding.circleImageViewItemImageUser);

        binding.textViewItemImageNameUser.setText(userName);
        // Shows the like count from the extras until a like or unlike response replaces it.
        binding.txtCurtidas.setText(formatCount(likeCount));
    }

    /**
     * Salva a curtida do usuário para a imagem
     */
    public void updateLikeCount() {
        // Writes "like" under reaction_<imageId> and refreshes the label. onCreate calls this on
        // every open, and likeImage calls it after each successful like.
        String key = "reaction_" + imageId;
        String action = "like";

        preferences.putString(key, action);
        binding.txtCurtidas.setText(formatCount(this.likeCount));
    }

    //Chamadas de API

    /**
     * Dá like em uma imagem
     */
    public void likeImage(Integer id) {
        // The local count is raised first, but the label changes only when a successful response
        // brings the server's count.
        this.likeCount++;
        apiService.likeImage(id).enqueue(new Callback<Integer>() {
            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    // The body is unboxed into the int field, and the server's value replaces the
                    // locally raised one.
                    ImagemActivity.this.likeCount = response.body();
                    binding.txtCurtidas.setText(formatCount(ImagemActivity.this.likeCount));
                    // updateLikeCount stores the reaction and sets the label again with the same
                    // count.
                    updateLikeCount();
                }
            }
        });
    }

    /**
     * Remove o like de uma imagem
     */
    public void unlikeImage(Integer id) {
        // Works like likeImage: the count is lowered locally, then replaced by the server's count
        // on success. No preference is written here.
        this.likeCount--;
        apiService.unlikeImage(id).enqueue(new Callback<Integer>() {
            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    ImagemActivity.this.likeCount = response.body();
                    binding.txtCurtidas.setText(formatCount(ImagemActivity.this.likeCount));
                }
            }
        });
    }

    /**
     * Registra que a imagem foi compartilhada
     */
    public void registerShare() {
        // Anonymous users send 0 and an empty token. Logged-in users send their stored id and
        // token, and ID_USER goes through Integer.parseInt, so it must be decimal text whenever
        // LOGGED is "TRUE".
        int idCaller = 0;
        String tokenCaller = "";
        if ("TRUE".equalsIgnoreCase(preferences.getStringPref("LOGGED"))) {
            idCaller = Integer.parseInt(preferences.getStringPref("ID_USER"));
            tokenCaller = preferences.getStringPref("TOKEN_USER");
        }

        // The "<imageId>_share" flag is set before the request is sent, so a failed request is not
        // retried. This check is case-sensitive, unlike the one in registerView.
        if (!preferences.getStringPref(imageId + "_share").equals("true")) {
            preferences.putString(imageId + "_share", "true");
            apiService.shareImage(imageId, idCaller, tokenCaller).enqueue(new Callback<Integer>() {
                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                }

                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                }
            });
        }
    }

    /**
     * Registra que a imagem foi visualizada
     */
    public void registerView() {
        int idCaller = 0;
        String tokenCaller = "";

        if ("TRUE".equalsIgnoreCase(preferences.getStringPref("LOGGED"))) {
            idCaller = Integer.parseInt(preferences.getStringPref("ID_USER"));
            tokenCaller = preferences.getStringPref("TOKEN_USER");
        }

        // Follows the same one-time pattern as registerShare, using the "<imageId>_view" flag with
        // a case-insensitive check.
        String viewedFlag = preferences.getStringPref(imageId + "_view");
        if (!"true".equalsIgnoreCase(viewedFlag)) {
            preferences.putString(imageId + "_view", "true");
            // The parenthesised sum is computed as an int and turned into decimal text. That text
            // is what gets Base64-encoded and sent in place of the raw id.
            String imageIdBase64 = encodeBase64((imageId + 55463937 + 1) + "");
            apiService.viewImage(imageIdBase64, idCaller, tokenCaller).enqueue(new Callback<Integer>() {
                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                }

                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                }
            });
        }
    }

    /**
     * Verifica e atualiza no servidor se o usuário está seguindo o outro
     */
    public void toggleFollow() {
        // Only logged-in users can follow. Others are sent to the sign-in screen, and nothing is
        // requested.
        if ("TRUE".equalsIgnoreCase(preferences.getStringPref("LOGGED"))) {
            // The button shows loading text and stays disabled until a callback re-enables it, so
            // repeated taps cannot send overlapping follow requests.
            binding.btnSeguir.setText(getResources().getString(R.string.loading));
            binding.btnSeguir.setEnabled(false);

            String idCaller = preferences.getStringPref("ID_USER");
            String tokenCaller = preferences.getStringPref("TOKEN_USER");
            apiService
                    .follow(userId, Integer.parseInt(idCaller), tokenCaller)
                    .enqueue(new Callback<ApiResponse>() {
                        @Override
                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                            binding.btnSeguir.setEnabled(true);
                        }

                        @Override
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                            if (response.isSuccessful()) {
                                // The server's code gives the new state. 200 means the user now
                                // follows the creator, so the button offers unfollowing; 202 means
                                // the user does not, so it offers following.
                                if (response.body().getCode().equals(200)) {
                                    binding.btnSeguir.setText(getString(R.string.deixar_de_seguir));
                                } else if (response.body().getCode().equals(202)) {
                                    binding.btnSeguir.setText(getString(R.string.seguir));
                                }
                            }
                            binding.btnSeguir.setEnabled(true);
                        }
                    });
        } else {
            startActivity(new Intent(this, EntrarActivity.class));
        }
    }

    /**
     * Carrega as informações do usuário criador da imagem
     */
    private void loadProfileInfo() {
        // -1 stands for an anonymous caller. For a logged-in caller the button is disabled until
        // the profile response arrives.
        int callerId = -1;
        if ("TRUE".equalsIgnoreCase(preferences.getStringPref("LOGGED"))) {
            binding.btnSeguir.setEnabled(false);
            callerId = Integer.parseInt(preferences.getStringPref("ID_USER"));
        }

        // The follow button appears only when the viewer is not the image's creator. For an
        // anonymous viewer, -1 differs from any creator id other than -1.
        if (callerId != userId) {
            binding.btnSeguir.setVisibility(View.VISIBLE);
        }

        apiService
                .getUserInfo(userId, callerId)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        binding.btnSeguir.setEnabled(true);
                    }

                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.isSuccessful()) {
                            // The values are name/value pairs matched by name, so their order does
                            // not matter and unknown names are skipped.
                            for (int i = 0; i < response.body().getValues().size(); i++) {
                                if (response.body().getValues().get(i).getName().equals("trusted")) {
                                    if (response.body().getValues().get(i).getValue().equals("true")) {
                                        binding.imageViewStatusVerified.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.imageViewStatusVerified.setVisibility(View.GONE);
                                    }
                                }
                                if (response.body().getValues().get(i).getName().equals("followers")) {
                                    if (response.body().getValues().get(i).getValue() != null) {
                                        int followers = Integer.parseInt(response.body().getValues().get(i).getValue());
                                        // formatCount returns "0" only for zero, so only zero
                                        // followers shows the invitation text. For example, 1500
                                        // followers shows as "1.5k seguidores".
                                        if (formatCount(followers).equalsIgnoreCase("0")) {
                                            binding.txtSeguidores.setText(getString(R.string.seja_primeiro));
                                        } else {
                                            String followersLabel = formatCount(Integer.parseInt(response.body().getValues().get(i).getValue())) + " seguidores";
                                            binding.txtSeguidores.setText(followersLabel);
                                        }
                                    }
                                }
                                if (response.body().getValues().get(i).getName().equals("follow")) {
                                    if (response.body().getValues().get(i).getValue().equals("true")) {
                                        binding.btnSeguir.setText(getString(R.string.deixar_de_seguir));
                                    } else {
                                        binding.btnSeguir.setText(getString(R.string.seguir));
                                    }
                                }
                            }
                        }
                        // Re-enabled whether or not the response was successful, as in the failure
                        // callback.
                        binding.btnSeguir.setEnabled(true);
                    }
                });

    }

    /**
     * Formata o número com o sufixo correspondente (k, M, G, T, P, E)
     */
    public static String formatCount(long value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return formatCount(Long.MIN_VALUE + 1);
        // Negative values are formatted by their magnitude with a minus sign in front, so -1234
        // gives "-1.2k".
        if (value < 0) return "-" + formatCount(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        // Every value of 1000 or more has a floor entry, so the null case below does not occur
        // from here. For example, 1_234_567 maps to 1_000_000 and "M".
        Map.Entry<Long, String> e = SUFFIXES.floorEntry(value);
        Long divideBy = null;
        String suffix = "";
        if (e != null) {
            divideBy = e.getKey();
            suffix = e.getValue();
        }

        // Dividing by a tenth of the threshold keeps one extra digit: 1_234 / 100 = 12 and 15_000
        // / 100 = 150.
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // A decimal appears only below ten units and only when the tenths digit is not zero. So 12
        // gives "1.2k", 10 gives "1k" and 150 gives "15k", and because of truncation 1_999 gives
        // "1.9k".
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    /**
     * Abre o dialog para reportar a imagem
     */
    private void showReportDialog() {
        // Uses the app's dialog theme and has no title bar.
        final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp;
        if (window != null) {
            wlp = window.getAttributes();

            getWindow()
                    .setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            // Anchors the dialog to the bottom of the screen and removes the dim behind it.
            wlp.gravity = Gravity.BOTTOM;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(wlp);
        }

        // This overrides the earlier setCancelable(true), so the dialog ends up non-cancelable.
        // The back key is handled by the key listener below instead.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_reportar);

        final Button btnConfirmar = dialog.findViewById(R.id.buttun_send_report);

        //Button cancel
        final Button btnCancelar = dialog.findViewById(R.id.button_cancel);
        btnCancelar.setOnClickListener(v -> dialog.dismiss());

        final EditText editText = dialog.findViewById(R.id.edit_text_feed_back);

        // The send button passes the current text and this dialog to sendReport, which dismisses
        // the dialog when the request finishes.
        btnConfirmar.setOnClickListener(v -> onReportSendClick(editText, dialog, v));

        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
            }
            // Only back is consumed; other keys reach the text field.
            return keyCode == KeyEvent.KEYCODE_BACK;
        });

        dialog.show();
    }

    /**
     * Envia o report da imagem para o servidor
     */
    private void sendReport(int id, String reportText, final Dialog dialog) {
        // A progress dialog covers the screen until either callback dismisses it.
        final ProgressDialog progress = ProgressDialog.show(this, null, getString(R.string.progress_login));

        apiService.reportImage(id, reportText).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                //Erro
                progress.dismiss();
                // Both outcomes close the progress and report dialogs; only the toast differs. A
                // server error shows the same no-connection message as a network failure.
                dialog.dismiss();
                es.dmoral.toasty.Toasty.error(getApplicationContext(), getString(R.string.no_connexion), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    es.dmoral.toasty.Toasty.success(getApplicationContext(), getResources().getString(R.string.message_sended), Toast.LENGTH_SHORT).show();
                } else {
                    es.dmoral.toasty.Toasty.error(getApplicationContext(), getString(R.string.no_connexion), Toast.LENGTH_SHORT).show();
                }
                progress.dismiss();
                dialog.dismiss();
            }
        });
    }


    public void loadBanner() {
        loadBannerAd();
    }

    public void loadBannerAd() {
        // The banner is built in code and added to the container whose id is adView.
        LinearLayout adContainer = findViewById(R.id.adView);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.m);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        final AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        adContainer.addView(adView);

        // The banner is made visible only when the listener's onAdLoaded() runs.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // origin comes from the "from" extra. When it is set, back opens MainActivity and finishes
        // this screen instead of returning to the previous one.
        if (origin != null) {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            finish();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImagemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Also runs in onResume, so the grant is checked again whenever the screen returns to the
        // front.
        checkStoragePermission();

        Bundle extras = getIntent().getExtras();
        // Without extras every field keeps its default value: ids and counts are 0 and strings are
        // null.
        if (extras != null) {
            /*
            Imagem
             */
            this.origin         = extras.getString("from");
            this.imageId        = extras.getInt("id");
            this.title          = extras.getString("title");
            /*
            Usuário
             */
            this.userId         = extras.getInt("userid");
            this.userName       = extras.getString("user");
            this.userImage      = extras.getString("userimage");

            extras.getString("type");
            this.originalUrl   = extras.getString("original");
            this.downloads  = extras.getInt("downloads", 0);
            this.views       = extras.getInt("views");
            this.createdDate  = extras.getString("created");
            this.localPath  = extras.getString("local");
            this.likeCount     = extras.getInt("like");
        }
        // Share and download always fetch the original URL, even when localPath is the one
        // displayed.
        this.imageUrl = originalUrl;

        // Must be set before the calls below that read it, such as loadProfileInfo,
        // updateLikeCount and registerView.
        preferences = App.getPreferencias();
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        loadInterstitialAd();

        binding.txtData.setText(Analytics.formatDate(createdDate));
        binding.txtViews.setText(Analytics.formatCountLabel(views+"", " visualizações"));
        // The downloads extra is shown as the share count.
        binding.txtCompartilhamentos.setText(String.valueOf(downloads));

        // Listeners are attached before the network requests start, so the buttons respond while
        // data is loading.
        setupListeners();
        loadImages();
        loadProfileInfo();
        updateLikeCount();
        loadBanner();
        registerView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow follows the same rule as the back key.
        if (item.getItemId() == android.R.id.home) {
            //close activity when backpressed
            if (origin != null) {
                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
                finish();
            } else {
                super.onBackPressed();
                overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkStoragePermission();
    }
}
