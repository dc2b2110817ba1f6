/*
 * Builds a shareable picture: a phrase card carrying the user's name, user text and profile image,
 * laid over a background chosen from the gallery, which can be edited, dragged, recoloured and
 * saved as a JPEG. onCreate reads the phrase from the "frase" extra, fills the card from
 * PreferencesManager, starts the banner and interstitial loads, attaches the listeners, asks the
 * API whether the logged-in user is trusted and creates the first rewarded ad. Choosing a
 * background takes two activity results: the gallery pick launches a square crop with request code
 * 69, and the crop result fills imgfundo. Saving can show an interstitial first, then renders
 * rlImagem to a bitmap, writes it to the shared Pictures folder and opens SalvoActivity. The seal
 * imgVerificado is shown either by the trusted-user check or by the rewarded-ad flow.
 */
package com.galnetra.frasesdograu.grauecorte.views.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.button.MaterialButton;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.galnetra.frasesdograu.grauecorte.App;
import com.galnetra.frasesdograu.grauecorte.R;
import com.galnetra.frasesdograu.grauecorte.api.ApiClient;
import com.galnetra.frasesdograu.grauecorte.api.ApiService;
import com.galnetra.frasesdograu.grauecorte.binding.ActivityCriarBinding;
import com.galnetra.frasesdograu.grauecorte.model.ApiResponse;
import com.galnetra.frasesdograu.grauecorte.storage.Analytics;
import com.galnetra.frasesdograu.grauecorte.storage.PreferencesManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CriarActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Created by loadInterstitialAd, which is first called from carregarActivity. SalvarImagem
     * reads it directly, so carregarActivity must have run before the save button is tapped.
     */
    private InterstitialAd interstitialAd;
    /**
     * First assigned at the end of onCreate and replaced with a newly loading instance each time a
     * shown ad closes.
     */
    private com.google.android.gms.ads.rewarded.RewardedAd rewardedAd;
    private ActivityCriarBinding binding;
    /**
     * Request code for the gallery pick. It must differ from 69, the crop request code, so that
     * onActivityResult can tell the two results apart.
     */
    private int pickImageRequestCode = 1557;
    /**
     * onCreate overwrites this with the "frase" extra or the default string, and carregarActivity
     * then writes it into fraseTexto.
     */
    private String frase = "";
    /**
     * Assigned in carregarActivity. onResume checks it for null before reading it.
     */
    private PreferencesManager preferencias;
    /**
     * InfoActivity and AbrirInformacoes set this flag, so onResume refreshes the card on return.
     */
    private boolean retornouDaInfoActivity = false;

    /**
     * Metodo para realizar o OnCLik do botão Liberar Selo
     */
    private void OnClickLiberarSelo(View v) {

        Analytics.logEvent("btn_selo");

        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.liberar_selo));

        // Define a mensagem
        alertDialog.setMessage(getString(R.string.liberar_selo_texto));

        // Evento do botão yes
        alertDialog.setPositiveButton(getString(R.string.liberar_selo_posi), (dialog, which) -> {
            // When rewardedAd.isLoaded() is false, the seal is shown straight away without any ad.
            if (rewardedAd.isLoaded()) {

                com.google.android.gms.ads.rewarded.RewardedAdCallback rewardedAdCallback = new com.google.android.gms.ads.rewarded.RewardedAdCallback() {
                    @Override
                    public void onRewardedAdClosed() {
                        // The closed ad is swapped for a new one from createRewardedAd, which
                        // starts loading immediately. A later tap therefore shows an ad only if
                        // that load has finished.
                        rewardedAd = createRewardedAd();
                    }

                    @Override
                    public void onRewardedAdOpened() {
                    }

                    // The seal is revealed from both onRewardedAdFailedToShow and
                    // onUserEarnedReward, so it appears on either callback path.
                    @Override
                    public void onRewardedAdFailedToShow(com.google.android.gms.ads.AdError adError) {
                        binding.imgVerificado.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem rewardItem) {
                        binding.imgVerificado.setVisibility(View.VISIBLE);
                    }
                };
                // show() hands control to the ad. The seal appears later from one of the
                // callbacks, not from this line.
                rewardedAd.show(CriarActivity.this, rewardedAdCallback);
            } else {
                binding.imgVerificado.setVisibility(View.VISIBLE);
            }
        });

        // Evento do botão não
        alertDialog.setNegativeButton("Cancelar", null);

        androidx.appcompat.app.AlertDialog dialogok = alertDialog.create();
        // Mostra
        dialogok.show();
    }

    /**
     * Metodo para realizar o OnCLik do botão de tema da frase
     */
    private void OnClickBtnTemaFrase(View v) {

        Analytics.logEvent("btn_tema");

        // The list index arrives as which: 0 is "Claro" with light colours from resources, and 1
        // is "Escuro" with fixed dark colours.
        String[] items = {"Claro", "Escuro"};
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.cor_da_frase));

        // Colours change on each tap, not on Apply. Both buttons have null listeners and only
        // dismiss the dialog, so Cancel leaves any tapped theme in place.
        alertDialog.setSingleChoiceItems(items, 2, (dialog, which) -> {
            switch (which) {
                case 1:
                    binding.cardviewFrase.setCardBackgroundColor(Color.parseColor("#dd16202a"));
                    binding.textoUsuario.setTextColor(Color.parseColor("#92a0ab"));
                    binding.fraseTexto.setTextColor(Color.parseColor("#f4f9fd"));
                    binding.textoNome.setTextColor(Color.parseColor("#fdfdfd"));
                    break;
                case 0:
                    binding.cardviewFrase.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_fundo_trans));
                    binding.textoUsuario.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_text_logo));
                    binding.fraseTexto.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_nome));
                    binding.textoNome.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_nome));
                    break;
            }
        });

        // Evento do botão yes
        alertDialog.setPositiveButton(getString(R.string.aplicar), null);

        // Evento do botão não
        alertDialog.setNegativeButton("Cancelar", null);

        androidx.appcompat.app.AlertDialog dialogok = alertDialog.create();
        // Mostra
        dialogok.show();

    }


    /**
     * Metodo para Fechar a Activity
     */
    private void FecharActivity(View v) {
        finish();
    }

    /**
     * Metodo para checar a permissão
     */
    private Boolean checkPermissionWRITE_EXTERNAL_STORAGE() {
        // Below API 23 the permission comes with installation, so true is returned without asking.
        // On 23 and above, a missing grant fires the system request with code 300 and returns
        // false. onRequestPermissionsResult handles only code 0, so after granting, the user must
        // tap save again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Se não tem a permissão do usuario
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                // Solicita a permissão
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 300);

                return false;
            }
        }

        return true;
    }

    /**
     * Método para carregar um anuncio intesticial
     */
    private void loadInterstitialAd() {
        // Built once with the application context and reused. Later calls only reload it.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(this.getApplicationContext());
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        }
        // A new request is sent only when interstitialAd.isLoaded() is false.
        if (!interstitialAd.isLoaded()) {
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Metodo para salvar a imagem
     */
    private void salvarImagem(View view) {

        // A false result ends the save before anything is captured or written.
        if (!checkPermissionWRITE_EXTERNAL_STORAGE())
            return;

        // Captura a view como imagem
        Bitmap b = captureView(view);

        Calendar date = Calendar.getInstance();
        String nomeImagem;

        // Millisecond time keeps names distinct between saves, for example
        // appdograu-<millis>.jpeg.
        nomeImagem = "appdograu" + "-" + date.getTimeInMillis() + ".jpeg";

        // From API 29 the image goes through MediaStore into Pictures/Frases do Grau. Older
        // versions write a file straight into the public Pictures directory and scan it
        // afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri imageCollection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, nomeImagem);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Frases do Grau");
            ContentResolver resolver = getContentResolver();
            // insert returns the content URI that the JPEG bytes are streamed into. The same URI
            // is updated and then handed to SalvoActivity.
            Uri imageUri = resolver.insert(imageCollection, contentValues);
            Intent intent;
            try (OutputStream outputStream = resolver.openOutputStream(imageUri)) {
                // Quality is 100 in this branch and 90 in the pre-Q branch.
                b.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // IS_PENDING is reset to 0 and SalvoActivity opens only when the image was written.
            contentValues.clear();
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(imageUri, contentValues, null, null);

            intent = new Intent(this, SalvoActivity.class);
            // SalvoActivity receives the MediaStore content URI as a string under "imagem".
            intent.putExtra("imagem", imageUri.toString());
            startActivity(intent);
        } else {
            // The mkdirs result is ignored. If the folder cannot be made, FileOutputStream throws
            // and the catch returns without opening SalvoActivity.
            File caminhoImagemPublica = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/Frases do Grau");
            if (!caminhoImagemPublica.exists())
                //noinspection ResultOfMethodCallIgnored
                caminhoImagemPublica.mkdirs();

            String caminhoImagem = caminhoImagemPublica + "/" + nomeImagem;
            File file = new File(caminhoImagem);
            Intent intent;
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                b.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                outputStream.flush();
                outputStream.close();
                // The scan makes the new file visible to gallery apps. Its completion callback
                // does nothing.
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{caminhoImagem}, null,
                        (path, uri) -> {

                        });

            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // SalvoActivity gets a content URI from the FileProvider authority, once the file is
            // written.
            intent = new Intent(CriarActivity.this, SalvoActivity.class);
            intent.putExtra("imagem", FileProvider.getUriForFile(this, "com.galnetra.frasesdograu.grauecorte.provider", file).toString());
            startActivity(intent);
        }
    }

    /**
     * Método para carregar o status de usuario confiável
     */
    private void carregarStatusUsuarioConfiavel() {

        // Runs only when LOGGED equals "TRUE", ignoring case. Calling equalsIgnoreCase on the
        // literal makes a missing preference count as not logged. ID_USER must then hold an
        // integer string, or parseInt throws.
        boolean logged = "TRUE".equalsIgnoreCase(preferencias.getStringPref("LOGGED"));
        if (logged) {
            int userId = Integer.parseInt(preferencias.getStringPref("ID_USER"));

            // The same user id is passed as both arguments of getUserStatus.
            Call<ApiResponse> call = ApiClient.getClient().create(ApiService.class).getUserStatus(userId, userId);

            call.enqueue(new retrofit2.Callback<ApiResponse>() {
                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    binding.imgVerificado.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    // onRequestDone runs for every response, successful or not, but not from
                    // onFailure.
                    ApiClient.onRequestDone(CriarActivity.this);
                    if (response.isSuccessful()) {
                        // Varre a apiResponse pela contagem de valores
                        for (int i = 0; i < response.body().getValues().size(); i++) {

                            // Each value named "trusted" sets the seal: "true" shows it and any
                            // other text hides it. If no value has that name, the visibility is
                            // left unchanged.
                            if (response.body().getValues().get(i).getName().equals("trusted")) {

                                if (response.body().getValues().get(i).getValue().equals("true")) {
                                    binding.imgVerificado.setVisibility(View.VISIBLE);
                                } else {
                                    binding.imgVerificado.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        binding.imgVerificado.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Método para obter a captura da imagem
     *
     * @param view View a ser capturada
     * @return Bitmap - Imagem
     */
    private Bitmap captureView(View view) {
        // The bitmap takes the view's current size, so the view must already be laid out.
        // ARGB_8888 uses 4 bytes per pixel; for example, 1080x1080 needs about 4.7 MB.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        return b;
    }

    /**
     * Método para abrir a galeria
     */
    private void pickImage() {
        // Without read permission the request is made with code 0. onRequestPermissionsResult
        // calls pickImage again on a grant, and that call then reaches the picker.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        } else {
            PackageManager packageManager = getPackageManager();
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // Confirms that at least one app handles an image ACTION_PICK before starting it,
            // since starting an intent no app can handle throws.
            List<ResolveInfo> activities = packageManager.queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            boolean isIntentSafe = activities.size() > 0;
            if (isIntentSafe) {
                startActivityForResult(intent, pickImageRequestCode);
            } else {
                es.dmoral.toasty.Toasty.error(App.getInstance(), R.string.erro_selecionar).show();
            }
        }
    }

    /**
     * Método para exibir o aplicador de frase
     */
    private void aplicarFrase() {

        // Inflated without a parent and used as the whole content of the bottom-sheet-styled
        // dialog.
        View viewFrase = getLayoutInflater().inflate(R.layout.layout_frase, null);
        EditText edit_frase = viewFrase.findViewById(R.id.edit_frase);
        TextView txt_ad = viewFrase.findViewById(R.id.txt_ad);
        MaterialButton btn_aplicar = viewFrase.findViewById(R.id.btn_aplicar);
        MaterialButton btn_fechar = viewFrase.findViewById(R.id.btn_fechar);
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.Theme_BottomSheet);
        alertDialog.setView(viewFrase);
        androidx.appcompat.app.AlertDialog dialogFrase = alertDialog.create();
        dialogFrase.show();

        btn_fechar.setOnClickListener(v -> dialogFrase.dismiss());

        // A non-empty entry replaces the phrase but leaves the dialog open. Only btn_fechar
        // dismisses it.
        btn_aplicar.setOnClickListener(v -> {
            if (edit_frase.getText() != null && edit_frase.getText().length() > 0)
                binding.fraseTexto.setText(edit_frase.getText());
            else
                es.dmoral.toasty.Toasty.error(this, R.string.frase_vazia).show();
        });

        txt_ad.setOnClickListener(v -> {
            Analytics.logEvent("criar_apps");
            Analytics.openLink(this, "https://play.google.com/store/apps/developer?id=Example+Developer");
        });
    }

    /**
     * Método para carregar as informações da Activity
     */
    private void carregarActivity() {

        // Assigned first because every following line and onResume read the stored profile through
        // it.
        preferencias = App.getPreferencias();

        binding.fraseTexto.setText(frase);
        binding.textoNome.setText(preferencias.getStringPref("infos_nome"));
        binding.textoUsuario.setText(preferencias.getStringPref("infos_usuario"));

        com.squareup.picasso.RequestCreator requestCreator;

        // A stored path loads that file, and otherwise the default icon is used. The same
        // placeholder, 200x200 resize and centre crop apply to both.
        if (preferencias.getStringPref("infos_imagem") != null) {
            File file = new File(preferencias.getStringPref("infos_imagem"));
            requestCreator = com.squareup.picasso.Picasso.get().load(file);
        } else {
            requestCreator = com.squareup.picasso.Picasso.get().load(R.drawable.criar_icone);
        }

        requestCreator.placeholder(R.drawable.criar_icone);
        requestCreator.resize(200, 200);
        requestCreator.centerCrop();

        requestCreator.into(binding.imgPerfil);

        // Carrega o Banner
        loadBannerAd();

        // Carreg o anuncio intesticial
        loadInterstitialAd();
    }

    /**
     * Método para carregar os Listeners
     */
    @SuppressLint("ClickableViewAccessibility")
    private void carregarListeners() {

        // AplicarFrase and EditarFrase open the same phrase dialog and differ only in the event
        // they log. InfoActivity and AbrirInformacoes both open InformacoesActivity.
        findViewById(R.id.btn_info).setOnClickListener(this::InfoActivity);
        binding.textoNome.setOnClickListener(this::AbrirInformacoes);
        binding.fraseTexto.setOnClickListener(this::AplicarFrase);
        binding.btnImagem.setOnClickListener(this::AbrirGaleria);
        binding.btnFrase.setOnClickListener(this::EditarFrase);
        binding.btnBaixar.setOnClickListener(this::SalvarImagem);
        binding.btnSelo.setOnClickListener(this::OnClickLiberarSelo);
        binding.btnEscuro.setOnClickListener(this::OnClickBtnTemaFrase);

        // Returning true consumes every touch, so the card keeps the whole gesture. On ACTION_MOVE
        // the card's top is set to the raw Y minus half its height, which centres it on the
        // finger. Example: card height 300 and raw Y 500 give tamanho 150 and setY(350), but only
        // while 500 is below rlImagem's height.
        binding.cardviewFrase.setOnTouchListener((v, event) -> {
            //Verfifica Se esta em cima da imagem de fundo
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float cord = event.getRawY();
                int tamanho = binding.cardviewFrase.getHeight() / 2;
                // Verifica se está dentro do quadrado da imagem
                if (cord < binding.rlImagem.getHeight()) {
                    // The raw screen Y is compared with rlImagem's height. Moves past that
                    // value are ignored.
                    binding.cardviewFrase.setY(event.getRawY() - tamanho);
                }
            }
            return true;
        });
    }

    /**
     * Método para realizar o OnClick da frase
     *
     * @param v View que foi clicada
     */
    private void AplicarFrase(View v) {

        // Opens the phrase dialog and logs "editar_frase".
        aplicarFrase();
        Analytics.logEvent("editar_frase");
    }

    /**
     * Método para realizar o OnClick do botão Editar Frase
     *
     * @param v View que foi clicada
     */
    private void EditarFrase(View v) {

        aplicarFrase();
        Analytics.logEvent("btn_editarfrase");
    }

    /**
     * Método para realizar o OnCLik do botão Info
     */
    private void InfoActivity(View v) {
        // Set before starting the screen so that onResume reloads the card when the user returns.
        retornouDaInfoActivity = true;
        Analytics.logEvent("criar_info");
        Intent intentInfo = new Intent(this, InformacoesActivity.class);

        // Inicia a Activity
        startActivity(intentInfo);
    }

    /**
     * Método para realizar o OnClick do nome, abrindo as informações
     */
    private void AbrirInformacoes(View v) {
        retornouDaInfoActivity = true;
        startActivity(new Intent(this, InformacoesActivity.class));
        Analytics.logEvent("criar_info");
    }

    /**
     * Método para realizar o OnCLik de abrir a Galeria
     */
    private void AbrirGaleria(View v) {

        pickImage();

        Analytics.logEvent("selecionar_imagem");
    }

    /**
     * Método para realizar o OnCLik de Salvar Imagem
     */
    private void SalvarImagem(View v) {

        // The save runs either at once or from the listener's onAdClosed() after the ad, never on both
        // paths.
        Analytics.logEvent("btn_baixar_imagem");

        // Se o anuncio já estiver carregado exibe ele
        if (interstitialAd.isLoaded()) {
            // Exibe o anuncio
            interstitialAd.show();

            // The listener is attached after show(). onAdClosed first starts loading the next
            // interstitial and then saves.
            interstitialAd.setAdListener(
                    new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Carrega o anuncio
                            loadInterstitialAd();

                            // rlImagem is the captured region, so the background together with the
                            // card placed on it becomes the saved picture.
                            salvarImagem(binding.rlImagem);
                        }
                    }
            );
        } else
            salvarImagem(binding.rlImagem);
    }

    /**
     * Método para carregar o Banner e anexar no layout
     */
    public void loadBannerAd() {
        // Obtém o layout real
        LinearLayout adContainer = this.findViewById(R.id.adView);
        // Cria o anúncio programaticamente
        final AdView adView = new AdView(this);

        adView.setAdSize(com.google.android.gms.ads.AdSize.m);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        com.google.android.gms.ads.AdRequest adRequest =
                new com.google.android.gms.ads.AdRequest.Builder()
                        .build();
        adView.loadAd(adRequest);
        // The view is added before the listener is set. It is made VISIBLE only inside onAdLoaded().
        adContainer.addView(adView);

        // Define que se o Ad for carregado, deve atualizar o layout.
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // Código a ser executado quando um anúncio for carregado
                super.onAdLoaded();
                // Visibility is set only after a successful load, so a failed load changes nothing
                // here.
                adView.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Método para carregar o anuncio do tipo Recompensa
     */
    public com.google.android.gms.ads.rewarded.RewardedAd createRewardedAd() {
        // Loading starts at once. Both load callbacks are empty, so readiness is seen only through
        // isLoaded() in OnClickLiberarSelo.
        com.google.android.gms.ads.rewarded.RewardedAd rewardedAd = new com.google.android.gms.ads.rewarded.RewardedAd(this,
                "YOUR_REWARDED_AD_UNIT_ID");
        com.google.android.gms.ads.rewarded.RewardedAdLoadCallback adLoadCallback = new com.google.android.gms.ads.rewarded.RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onRewardedAdLoaded() {
            }
        };
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        rewardedAd.loadAd(adRequest, adLoadCallback);
        return rewardedAd;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 69 is the crop result. On RESULT_OK, a non-null cropped URI is loaded into
        // imgfundo, with the profile drawable as both placeholder and error image.
        if (requestCode == 69) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {

                Uri imageSelectedUri = result.getUri();
                if (imageSelectedUri != null) {
                    com.squareup.picasso.RequestCreator requestCreator = com.squareup.picasso.Picasso.get().load(imageSelectedUri);
                    requestCreator.placeholder(R.drawable.profile);
                    requestCreator.error(R.drawable.profile);
                    requestCreator.into(binding.imgfundo);
                }
            }
        }

        // CHECK IF THE PICK IMAGE REQUEST IS SUCCESSFULL
        if (requestCode == pickImageRequestCode && resultCode == RESULT_OK && data != null) {

            // Abre o recorte da imagem selecionada
            CropImage.ActivityBuilder cropImage = CropImage.activity(data.getData());
            // A padding ratio of 0 makes the first crop window cover the whole picture, and the
            // 1:1 ratio forces a square. The crop returns with code 69 to the branch above.
            cropImage.setInitialCropWindowPaddingRatio(0F);
            cropImage.setAspectRatio(1, 1);
            startActivityForResult(cropImage.getIntent(this), 69);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so that back_enter and back_exit replace the default closing
        // animation.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCriarBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        Bundle bundle = getIntent().getExtras();

        // Extras supply the phrase. Without any extras, the default editing prompt string is
        // shown.
        if (bundle != null) {
            frase = bundle.getString("frase");
        } else
            frase = getString(R.string.editar_texto);

        binding.imgFechar.setOnClickListener(this::FecharActivity);

        // carregarActivity assigns preferencias and creates interstitialAd, so it must come before
        // carregarStatusUsuarioConfiavel, which reads preferences, and before any tap on the save
        // button.
        carregarActivity();

        // Chama o método para carregar os Listeners
        carregarListeners();

        // Chama o método para carregar o status de usuario confiável
        carregarStatusUsuarioConfiavel();

        // Created last so the first rewarded ad starts loading once the screen is fully set up.
        rewardedAd = createRewardedAd();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 0, the read permission asked by pickImage, is handled, and a grant reopens the
        // picker. The write request made with code 300 has no follow-up here.
        if (requestCode == 0
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickImage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume but reloads only after an info screen was opened. The flag is
        // cleared only when preferencias exists. Unlike carregarActivity, a missing image path
        // keeps the current picture instead of loading the default icon.
        if (retornouDaInfoActivity) {
            if (preferencias != null) {
                binding.textoNome.setText(preferencias.getStringPref("infos_nome"));
                binding.textoUsuario.setText(preferencias.getStringPref("infos_usuario"));

                if (preferencias.getStringPref("infos_imagem") != null) {
                    File file = new File(preferencias.getStringPref("infos_imagem"));
                    com.squareup.picasso.RequestCreator requestCreator = com.squareup.picasso.Picasso.get().load(file);
                    requestCreator.placeholder(R.drawable.criar_icone);
                    requestCreator.resize(200, 200);
                    requestCreator.centerCrop();

                    requestCreator.into(binding.imgPerfil);
                }

                retornouDaInfoActivity = false;
            }
        }
    }
}
