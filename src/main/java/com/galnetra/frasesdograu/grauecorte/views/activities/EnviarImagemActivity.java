/*
 * Lets the signed-in user pick a gallery image, previews it, and uploads it with the stored user
 * id and token as a multipart request. onActivityResult keeps the picked Uri, and onUploadClick
 * reads it and builds the file part. Problems are shown in the texto_erro view rather than as
 * toasts, except for the success message. A 200 answer shows that message and closes the screen.
 * Anything else leaves the screen open with the error shown.
 */
package com.galnetra.frasesdograu.grauecorte.views.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.galnetra.frasesdograu.grauecorte.App;
import com.galnetra.frasesdograu.grauecorte.R;
import com.galnetra.frasesdograu.grauecorte.api.ApiClient;
import com.galnetra.frasesdograu.grauecorte.api.ApiService;
import com.galnetra.frasesdograu.grauecorte.binding.ActivityEnviarImagemBinding;
import com.galnetra.frasesdograu.grauecorte.model.ApiResponse;
import com.galnetra.frasesdograu.grauecorte.storage.Analytics;
import com.galnetra.frasesdograu.grauecorte.storage.PreferencesManager;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends an image picked from the gallery to the server, which keeps it under review.
 */
public class EnviarImagemActivity extends AppCompatActivity {

    /**
     * Request code matched in onActivityResult. Its value differs from EditarActivity's, though
     * each activity checks only its own.
     */
    private static final int PICK_IMAGE = 1558;

    private ActivityEnviarImagemBinding binding;
    private PreferencesManager preferences;
    /**
     * Looked up by id in onCreate rather than taken from the binding. showError and the pick
     * handler both toggle its visibility.
     */
    private TextView textoErro;
    private Uri imageUri;

    private void onPickClick(View view) {
        Intent photoPicker = new Intent(Intent.ACTION_PICK);
        photoPicker.setType("image/*");
        try {
            startActivityForResult(photoPicker, PICK_IMAGE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.erro_selecionar, Toast.LENGTH_SHORT).show();
        }
    }

    private void onUploadClick(View view) {
        // Uploading without a picked image only shows the error. No request is made.
        if (imageUri == null) {
            showError(getString(R.string.selecione_imagem));
            return;
        }
        MultipartBody.Part image;
        try {
            // If the picked Uri can't be read into a part, the same error is shown and nothing is
            // sent.
            image = ApiClient.imagePart(this, imageUri);
        } catch (IOException e) {
            showError(getString(R.string.selecione_imagem));
            return;
        }
        Analytics.logEvent("enviar_imagem");
        // Clears any earlier error before a new attempt.
        textoErro.setVisibility(View.GONE);
        MediaType text = MediaType.parse("text/plain");
        // ID_USER and TOKEN_USER are the values EntrarActivity.saveUser stored at sign-in.
        RequestBody user = RequestBody.create(text, preferences.getStringPref("ID_USER"));
        RequestBody key = RequestBody.create(text, preferences.getStringPref("TOKEN_USER"));

        final ProgressDialog progress = ProgressDialog.show(this, null, getString(R.string.operation_progress));
        ApiClient.getClient().create(ApiService.class).uploadImage(user, key, image)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        progress.dismiss();
                        ApiResponse body = response.body();
                        // Success needs an HTTP success status and code 200 in the body. getCode
                        // is null-checked before unboxing.
                        if (response.isSuccessful() && body != null && body.getCode() != null
                                && body.getCode() == 200) {
                            // A imagem fica em revisão antes de aparecer para todos.
                            Toast.makeText(EnviarImagemActivity.this, R.string.imagem_enviada, Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            // Uses the server's message when there is one, otherwise the
                            // no-connection text.
                            showError(body != null && body.getMessage() != null
                                    ? body.getMessage() : getString(R.string.no_connexion));
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        progress.dismiss();
                        showError(getString(R.string.no_connexion));
                    }
                });
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void showError(String message) {
        textoErro.setText(message);
        textoErro.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data keeps the previous image and preview.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imageUri = data.getData();
            Picasso.get().load(imageUri).into(binding.previaImagem);
            // A fresh pick hides any error left from an earlier attempt.
            textoErro.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEnviarImagemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferences = App.getPreferencias();
        textoErro = findViewById(R.id.texto_erro);

        binding.selecionarImagem.setOnClickListener(this::onPickClick);
        binding.fabUpload.setOnClickListener(this::onUploadClick);
        binding.imgFechar.setOnClickListener(this::onCloseClick);
    }
}
