/*
 * Signs the user in with the first device account of a given type, posting the account's name and
 * a type label to the server's login call. On a 200 answer, saveUser copies the reply's name/value
 * pairs into preferences, sets LOGGED to "TRUE", and the screen closes. Any other answer shows the
 * server's message and leaves the screen open. The ID_USER and TOKEN_USER values written here are
 * what EditarActivity and EnviarImagemActivity later send as user and key.
 */
package com.galnetra.frasesdograu.grauecorte.views.activities;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galnetra.frasesdograu.grauecorte.App;
import com.galnetra.frasesdograu.grauecorte.R;
import com.galnetra.frasesdograu.grauecorte.api.ApiClient;
import com.galnetra.frasesdograu.grauecorte.api.ApiService;
import com.galnetra.frasesdograu.grauecorte.binding.ActivityEntrarBinding;
import com.galnetra.frasesdograu.grauecorte.model.ApiResponse;
import com.galnetra.frasesdograu.grauecorte.model.NameValue;
import com.galnetra.frasesdograu.grauecorte.storage.Analytics;
import com.galnetra.frasesdograu.grauecorte.storage.PreferencesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in screen. The Google and Facebook buttons take the device's account of that kind and sign
 * in to the server with it.
 */
public class EntrarActivity extends AppCompatActivity {

    private ActivityEntrarBinding binding;
    /**
     * Shared preferences store from App. It is set in onCreate, before any button can call
     * saveUser.
     */
    private PreferencesManager preferences;

    private void onGoogleClick(View view) {
        Analytics.logEvent("entrar_google");
        // The first argument is the AccountManager account type to look up. The second is the
        // label the server receives as the login type.
        signIn("com.google", "google");
    }

    private void onFacebookClick(View view) {
        Analytics.logEvent("entrar_facebook");
        signIn("com.facebook.auth.login", "facebook");
    }

    private void onPrivacyClick(View view) {
        Analytics.logEvent("entrar_politica");
        // The event is logged before the link opens, so it is counted even if no browser handles
        // the link.
        Analytics.openLink(this, "https://privacy-policy.example/");
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Usa a primeira conta do tipo pedido que existe no aparelho.
     */
    private void signIn(String accountType, String type) {
        Account[] accounts = AccountManager.get(this).getAccountsByType(accountType);
        // getAccountsByType returns an empty array when the device has no account of that type, so
        // no request is made.
        if (accounts.length == 0) {
            Toast.makeText(this, R.string.conta_nao_encontrada, Toast.LENGTH_SHORT).show();
            return;
        }
        final ProgressDialog progress = ProgressDialog.show(this, null, getString(R.string.progress_login));
        // Only the name of the first account returned is sent. Any other accounts of the same type
        // are ignored.
        ApiClient.getClient().create(ApiService.class).login(accounts[0].name, type)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        progress.dismiss();
                        ApiResponse body = response.body();
                        // The null check on getCode comes before the comparison because unboxing a
                        // null Integer would throw.
                        if (response.isSuccessful() && body != null && body.getCode() != null
                                && body.getCode() == 200) {
                            // Preferences are written before finish, so the screen that comes back
                            // into view can read the new session.
                            saveUser(body);
                            finish();
                        } else {
                            // Login recusado: mostra a mensagem do servidor, se houver.
                            String message = body != null && body.getMessage() != null
                                    ? body.getMessage() : getString(R.string.no_connexion);
                            Toast.makeText(EntrarActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        progress.dismiss();
                        Toast.makeText(EntrarActivity.this, R.string.no_connexion, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void saveUser(ApiResponse body) {
        // Names outside these cases are ignored. A key missing from the reply keeps its earlier
        // stored value.
        for (NameValue value : body.getValues()) {
            switch (value.getName()) {
                case "id": preferences.putString("ID_USER", value.getValue()); break;
                case "salt": preferences.putString("SALT_USER", value.getValue()); break;
                case "token": preferences.putString("TOKEN_USER", value.getValue()); break;
                case "name": preferences.putString("NAME_USER", value.getValue()); break;
                case "type": preferences.putString("TYPE_USER", value.getValue()); break;
                case "username": preferences.putString("USERN_USER", value.getValue()); break;
                case "image": preferences.putString("IMAGE_USER", value.getValue()); break;
            }
        }
        // LOGGED is set after the loop whatever keys arrived, so only the 200 check guards it.
        preferences.putString("LOGGED", "TRUE");
        Analytics.logEvent("entrar_sucesso");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEntrarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferences = App.getPreferencias();

        binding.btnGoogle.setOnClickListener(this::onGoogleClick);
        binding.btnFacebook.setOnClickListener(this::onFacebookClick);
        binding.politica.setOnClickListener(this::onPrivacyClick);
        binding.imgFechar.setOnClickListener(this::onCloseClick);
    }
}
