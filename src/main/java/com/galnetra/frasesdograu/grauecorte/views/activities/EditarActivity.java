/*
 * Loads the signed-in user's current profile from the server into editable fields, lets the user
 * pick a new photo, and posts the edited fields plus the optional photo back as one multipart
 * request. onCreate reads the extras, wires the buttons and starts loadUserInfo. onActivityResult
 * stores the picked photo in imageUri, and onSaveClick reads it from there. On a 200 answer the
 * returned name, username and image are written to preferences, so screens opened later see the
 * new values, and the screen closes.
 */
package com.galnetra.frasesdograu.grauecorte.views.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.squareup.picasso.Picasso;
import com.galnetra.frasesdograu.grauecorte.App;
import com.galnetra.frasesdograu.grauecorte.R;
import com.galnetra.frasesdograu.grauecorte.api.ApiClient;
import com.galnetra.frasesdograu.grauecorte.api.ApiService;
import com.galnetra.frasesdograu.grauecorte.binding.ActivityEditarBinding;
import com.galnetra.frasesdograu.grauecorte.model.ApiResponse;
import com.galnetra.frasesdograu.grauecorte.model.NameValue;
import com.galnetra.frasesdograu.grauecorte.storage.Analytics;
import com.galnetra.frasesdograu.grauecorte.storage.PreferencesManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the signed-in user's profile on the server. UsuarioActivity passes "id", "name" and
 * "image".
 */
public class EditarActivity extends AppCompatActivity {

    /**
     * Request code that lets onActivityResult tell the picker's result apart. Any int works as
     * long as both the start and the check use this constant.
     */
    private static final int PICK_IMAGE = 1559;

    private ActivityEditarBinding binding;
    private PreferencesManager preferences;
    private ApiService apiService;
    /**
     * Set from the "id" extra and stays 0 when no extras arrive. It is sent to getUserInfo and as
     * the "id" field on save.
     */
    private int userId;
    /**
     * Null until a picture is picked. While it is null, the save request goes out with no image
     * part.
     */
    private Uri imageUri;

    private void onPickImageClick(View view) {
        Intent photoPicker = new Intent(Intent.ACTION_PICK);
        photoPicker.setType("image/*");
        // If no installed app handles ACTION_PICK for images, startActivityForResult throws
        // ActivityNotFoundException. The catch turns that into a toast instead of a crash.
        try {
            startActivityForResult(photoPicker, PICK_IMAGE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.erro_selecionar, Toast.LENGTH_SHORT).show();
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onSaveClick(View view) {
        // A failed check leaves its error on the username field and sends nothing.
        if (!validateUsername()) {
            return;
        }
        MultipartBody.Part image = null;
        if (imageUri != null) {
            // If the picked image can't be read, the whole save is abandoned rather than sent
            // without the photo.
            try {
                image = ApiClient.imagePart(this, imageUri);
            } catch (IOException e) {
                Toast.makeText(this, R.string.selecione_imagem, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Analytics.logEvent("editar_salvar");
        // Every field travels as a text/plain part. "key" is the TOKEN_USER value that
        // EntrarActivity.saveUser stores at sign-in.
        Map<String, RequestBody> fields = new HashMap<>();
        fields.put("id", text(String.valueOf(userId)));
        fields.put("key", text(preferences.getStringPref("TOKEN_USER")));
        fields.put("name", text(binding.editInputName));
        fields.put("username", text(binding.editUsuario));
        fields.put("email", text(binding.editInputEmail));
        fields.put("facebook", text(binding.editInputFacebook));
        fields.put("instagram", text(binding.editInputInstragram));

        // The modal dialog blocks further taps while the request runs. It is dismissed in both
        // onResponse and onFailure, so it can't stay on screen.
        final ProgressDialog progress = ProgressDialog.show(this, null, getString(R.string.operation_progress));
        apiService.editUser(fields, image).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                progress.dismiss();
                ApiResponse body = response.body();
                // Success needs both an HTTP success status and code 200 in the body. getCode is
                // checked for null first because unboxing a null Integer in == would throw.
                if (response.isSuccessful() && body != null && body.getCode() != null && body.getCode() == 200) {
                    // Only name, username and image are copied into preferences. Any other names
                    // in the reply are ignored.
                    for (NameValue value : body.getValues()) {
                        switch (value.getName()) {
                            case "name": preferences.putString("NAME_USER", value.getValue()); break;
                            case "username": preferences.putString("USERN_USER", value.getValue()); break;
                            case "image": preferences.putString("IMAGE_USER", value.getValue()); break;
                        }
                    }
                    Toast.makeText(EditarActivity.this, R.string.informacoes_salvas, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // Falls back to the no-connection text when there is no parsed body or it
                    // carries no message.
                    String message = body != null && body.getMessage() != null
                            ? body.getMessage() : getString(R.string.no_connexion);
                    Toast.makeText(EditarActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(EditarActivity.this, R.string.no_connexion, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static RequestBody text(String value) {
        // A null value is sent as an empty text part instead of being passed on as null.
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    private static RequestBody text(TextInputEditText field) {
        // Concatenating with "" turns the field's Editable into a plain String.
        return text(field.getText() + "");
    }

    /**
     * Mesma regra de InformacoesActivity: ao menos 3 caracteres, sem caracteres especiais e sem
     * palavras bloqueadas.
     */
    private boolean validateUsername() {
        String user = binding.editUsuario.getText() + "";
        // Emptiness is judged after trimming, but length before it. So "  a" (length 3) passes
        // this check and is left to the character rule below.
        if (user.trim().isEmpty() || user.length() < 3) {
            binding.editUsuario.setError(getString(R.string.error_short_value));
            binding.editUsuario.requestFocus();
            return false;
        } else if (!InformacoesActivity.hasNoSpecialChars(user) || Analytics.isBlocked(user)) {
            binding.editUsuario.setError(getString(R.string.error_usuario));
            binding.editUsuario.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Preenche os campos com os dados atuais do usuário.
     */
    private void loadUserInfo() {
        // The same id is passed for both arguments.
        apiService.getUserInfo(userId, userId).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // onRequestDone runs on every HTTP answer, good or bad, but not in onFailure.
                ApiClient.onRequestDone(EditarActivity.this);
                if (!response.isSuccessful() || response.body() == null || response.body().getValues() == null) {
                    Toast.makeText(EditarActivity.this, R.string.no_connexion, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only fields whose names appear in the reply are filled. The others keep whatever
                // they held.
                for (NameValue value : response.body().getValues()) {
                    switch (value.getName()) {
                        case "name": binding.editInputName.setText(value.getValue()); break;
                        case "username": binding.editUsuario.setText(value.getValue()); break;
                        case "email": binding.editInputEmail.setText(value.getValue()); break;
                        case "facebook": binding.editInputFacebook.setText(value.getValue()); break;
                        case "instagram": binding.editInputInstragram.setText(value.getValue()); break;
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Toast.makeText(EditarActivity.this, R.string.no_connexion, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data keeps the previously picked imageUri.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imageUri = data.getData();
            // This is only a preview. The file is read and uploaded only when save is tapped.
            Picasso.get().load(imageUri).placeholder(R.drawable.profile).into(binding.imageViewEditActivityUserProfile);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferences = App.getPreferencias();
        apiService = ApiClient.getClient().create(ApiService.class);

        Bundle extras = getIntent().getExtras();
        String image = null;
        if (extras != null) {
            userId = extras.getInt("id");
            binding.textViewNameUser.setText(extras.getString("name"));
            image = extras.getString("image");
        }
        // A missing or empty image extra leaves the layout's default picture in place.
        if (image != null && !image.isEmpty()) {
            Picasso.get().load(image).placeholder(R.drawable.profile).error(R.drawable.profile)
                    .into(binding.imageViewEditActivityUserProfile);
        }

        binding.imageViewEditActivityUserProfile.setOnClickListener(this::onPickImageClick);
        binding.imageViewEditActivityNameEditPhoto.setOnClickListener(this::onPickImageClick);
        binding.editButton.setOnClickListener(this::onSaveClick);
        binding.imgFechar.setOnClickListener(this::onCloseClick);

        // Called last, after the binding exists, because the callback writes into the binding's
        // fields.
        loadUserInfo();
    }
}
