/*
 * Asks for read and write external storage when the user taps the allow button, and goes back to
 * MainActivity once both are granted. Below Android 6 the tap does nothing. A denial keeps this
 * screen open so the user can tap again.
 */
package com.galnetra.frasesdograu.grauecorte.views.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.galnetra.frasesdograu.grauecorte.binding.PermissoesBinding;

public class PermissoesActivity extends AppCompatActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback {

    private PermissoesBinding binding;

    private void requestStoragePermissions() {
        // Marshmallow+ Permission APIs
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both permissions go in one request, so the result arrays hold the read result first
            // and the write result second.
            ActivityCompat.requestPermissions(PermissoesActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0x312);
        }
    }

    private void onGrantClick(View view) {
        requestStoragePermissions();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding = PermissoesBinding.inflate(getLayoutInflater())).getRoot());
        binding.allowPermissionButton.setOnClickListener(this::onGrantClick);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0x312 pairs this callback with the request above; index 1 holds the write permission
        // result.
        if (requestCode == 0x312) {
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            }
        }
    }
}
