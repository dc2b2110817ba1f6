/*
 * Lets the user edit a profile kept in local preferences: a display name, a username and a photo
 * picked from the gallery. onCreate fills the fields from the infos_nome, infos_usuario and
 * infos_imagem keys, then attaches the listeners, so setting the stored username does not trigger
 * validation. Every edit of the username and the save button run validateUsername, which shows an
 * error and refocuses the field when it fails. Picking a photo first asks for read storage
 * permission if it is missing. The picked image is resolved to a file path, stored at once and
 * shown through Picasso, while save writes the name and username and closes the screen.
 */
package com.galnetra.frasesdograu.grauecorte.views.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.galnetra.frasesdograu.grauecorte.App;
import com.galnetra.frasesdograu.grauecorte.R;
import com.galnetra.frasesdograu.grauecorte.binding.InformacoesBinding;
import com.galnetra.frasesdograu.grauecorte.storage.Analytics;
import com.galnetra.frasesdograu.grauecorte.storage.PreferencesManager;

import es.dmoral.toasty.Toasty;

import java.io.File;

public class InformacoesActivity extends AppCompatActivity {

    /**
     * View binding inflated in onCreate; every listener and loader reads the views through it, so
     * none of them may run before onCreate sets it.
     */
    private InformacoesBinding binding;

    /**
     * Preferences wrapper taken from App; it holds the profile keys read by loadProfile and
     * written on save and on image pick.
     */
    private PreferencesManager preferences;
    /**
     * Matched in onActivityResult so the gallery result is told apart from other activity results.
     */
    private int pickImageRequestCode = 1557;
    /**
     * File path of the image picked in this session, or null when none was picked or the path
     * could not be resolved; onSaveClick writes it only when non-null, so an image stored earlier
     * survives a save.
     */
    private String imagePath;

    /**
     * Without the read permission this only requests it, with request code 0.
     * onRequestPermissionsResult calls back here once it is granted, and that second call reaches
     * the gallery intent. The picked image then arrives in onActivityResult.
     */
    private void openImagePicker() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE) !=
                android.content.pm.PackageManager.PERMISSION_GRANTED) {

            androidx.core.app.ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                    0);

        } else {
            Intent photoPicker = new Intent(Intent.ACTION_PICK);
            photoPicker.setType("image/*");
            startActivityForResult(photoPicker, pickImageRequestCode);
        }
    }

    /**
     * Forwards edits of the wrapped view to validateUsername; the id check limits this to the
     * username field, so the watcher does nothing if it is attached to another view.
     */
    private class UsernameWatcher implements TextWatcher {
        private View view;

        private UsernameWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (view.getId() == R.id.edit_usuario) {
                validateUsername();
            }
        }
    }

    /**
     * Returns true when no character of text appears in the set below, comparing each character as
     * a one-character string. For example "maria_silva" passes, because letters, underscore, dot
     * and at-sign are not in the set, while "maria silva" fails because the space is. A null text
     * throws on length().
     */
    public static boolean hasNoSpecialChars(String text) {
        int amountOfCheckedChars = text.length();
        String[] checkString;

        int specialCharCount = 0;
        checkString = new String[amountOfCheckedChars];
        for (int i = 0; i < text.length(); i++) {
            checkString[i] = Character.toString(text.charAt(i));
        }
        // A space is in the set, so validateUsername rejects any username that contains a space.
        String compareWith = " !#$%&'()*+,-/:;<=>?[]^`{|}~";

        for (String s : checkString) {
            if (compareWith.contains(s)) {
                specialCharCount = specialCharCount + 1;
            }
        }
        return specialCharCount == 0;
    }

    private void onSaveClick(View view) {
        if (!validateUsername()) {
            return;
        }
        preferences.putString("infos_nome", binding.editNome.getText() + "");
        String user = binding.editUsuario.getText() + "";
        if (user.contains("@"))
            preferences.putString("infos_usuario", user.trim());
        else
            preferences.putString("infos_usuario", "@" + user.trim());
        // The picked path was already stored in onActivityResult, so this write repeats it; a null
        // path leaves the stored image untouched.
        if (imagePath != null)
            preferences.putString("infos_imagem", imagePath);
        Toasty.success(this, R.string.informacoes_salvas, Toast.LENGTH_LONG).show();
        finish();
    }

    private void onPickImageClick(View view) {
        openImagePicker();
    }

    private void onPickImageButtonClick(View view) {
        openImagePicker();
    }

    private void onCancelClick(View view) {
        finish();
    }

    /**
     * Keeps the keyboard shown only when the field actually took focus.
     */
    private void focusUsernameField(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Runs after every edit through UsernameWatcher and again before saving. It fails when the
     * trimmed text is empty or the raw text is shorter than three characters, and then when a
     * listed special character is present or Analytics.isBlocked rejects the text. Each failure
     * sets its error and refocuses the field. For example "ab" fails as too short and "abc!" fails
     * on the special character. A null Editable counts as valid.
     */
    private boolean validateUsername() {
        if (binding.editUsuario.getText() != null) {
            if (binding.editUsuario.getText().toString().trim().isEmpty() || binding.editUsuario.getText().length() < 3) {
                binding.editUsuario.setError(getString(R.string.error_short_value));
                focusUsernameField(binding.editUsuario);
                return false;
            } else if (!hasNoSpecialChars(binding.editUsuario.getText().toString()) || Analytics.isBlocked(binding.editUsuario.getText().toString())) {
                binding.editUsuario.setError(getString(R.string.error_usuario));
                focusUsernameField(binding.editUsuario);
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Called after loadProfile, so the watcher added here does not see the stored username being
     * set. The photo and its edit button open the same picker, and the close image ends the screen
     * without saving.
     */
    public void setupListeners() {
        binding.editUsuario.addTextChangedListener(new UsernameWatcher(binding.editUsuario));
        binding.btnSalvar.setOnClickListener(view -> {
            onSaveClick(view);
        });
        binding.imagemEditar.setOnClickListener(view -> {
            onPickImageClick(view);
        });
        binding.editarImagem.setOnClickListener(view -> {
            onPickImageButtonClick(view);
        });
        binding.imgFechar.setOnClickListener(view -> {
            onCancelClick(view);
        });
    }

    /**
     * Stored values are set as they are. The image loads only when an image path key exists, and
     * the profile drawable is shown while it loads and when the file cannot be read.
     */
    public void loadProfile() {
        binding.editNome.setText(preferences.getStringPref("infos_nome"));
        binding.editUsuario.setText(preferences.getStringPref("infos_usuario"));
        if (preferences.getStringPref("infos_imagem") != null) {
            File imgFile = new File(preferences.getStringPref("infos_imagem"));
            RequestCreator request = Picasso.get().load(imgFile);
            request.placeholder(R.drawable.profile);
            request.error(R.drawable.profile);
            request.into(binding.imagemEditar);
        }
    }

    //<editor-fold desc="Lifecycle">
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery result with data is handled; a cancelled pick or another
        // request code leaves imagePath and the preferences unchanged.
        if (requestCode == pickImageRequestCode && resultCode == RESULT_OK && data != null) {
            String filePath = null;
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            if (selectedImage != null) {
                // Resolves the picked content URI to a file path through the MediaStore DATA
                // column. The path stays null when the provider returns no cursor, no row or no
                // such column.
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);

                if (cursor != null) {
                    boolean hasRow = cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (hasRow && columnIndex >= 0) filePath = cursor.getString(columnIndex);
                    cursor.close();
                }
            }
            // imagePath is overwritten even with null, so a failed resolution clears an earlier
            // pick from this session.
            imagePath = filePath;
            if (imagePath != null) {
                File imgFile = new File(imagePath);
                // The path is stored right away, so the new photo stays saved even when the screen
                // is closed without Save.
                preferences.putString("infos_imagem", imagePath);
                RequestCreator request = Picasso.get().load(imgFile);
                request.placeholder(R.drawable.profile);
                request.error(R.drawable.profile);
                request.into(binding.imagemEditar);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before loadProfile and setupListeners, because both read views
        // through it.
        setContentView((binding = InformacoesBinding.inflate(getLayoutInflater())).getRoot());

        //<editor-fold desc="Init">
        preferences = App.getPreferencias();
        //</editor-fold>
        //<editor-fold desc="Setup">
        loadProfile();
        setupListeners();
        //</editor-fold>

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button acts like Back.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    //</editor-fold>

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 pairs this with openImagePicker. After a grant the picker opens right
        // away; a denial does nothing.
        if (requestCode == 0) {
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker();
            }
        }
    }
}
