/*
 * Displays an image whose Uri string arrives in the "imagem" extra and sends it on through
 * ACTION_SEND. The general share button goes through a chooser. The other three buttons aim the
 * same intent at one fixed package and show a toast when that package can't take it. The toolbar's
 * up arrow acts as back.
 */
package com.galnetra.frasesdograu.grauecorte.views.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.galnetra.frasesdograu.grauecorte.R;
import com.galnetra.frasesdograu.grauecorte.binding.SalvoBinding;
import com.galnetra.frasesdograu.grauecorte.storage.Analytics;

/**
 * Shows the image CriarActivity saved ("imagem" extra, a Uri string) and sends it to other apps.
 * The ad placeholder stays empty.
 */
public class SalvoActivity extends AppCompatActivity {

    private SalvoBinding binding;
    /**
     * Set only when the "imagem" extra is present.
     */
    private Uri imageUri;

    private Intent shareIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // Grants the receiving app read access to the content Uri, which it couldn't otherwise
        // open.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private void onShareClick(View view) {
        Analytics.logEvent("salvo_compartilhar");
        // The chooser lets the user pick any app that accepts an image/jpeg ACTION_SEND.
        startActivity(Intent.createChooser(shareIntent(), getString(R.string.compartilhar)));
    }

    /**
     * Envia a imagem direto para o aplicativo do pacote dado, avisando quando ele não está
     * instalado.
     */
    private void shareWith(String packageName) {
        Intent intent = shareIntent();
        // setPackage limits the intent to that one app. resolveActivity returns null when that app
        // isn't installed or can't take the intent.
        intent.setPackage(packageName);
        try {
            if (intent.resolveActivity(getPackageManager()) == null) {
                // Throwing here sends a missing app into the same catch as a failure inside
                // startActivity, so both cases show the same toast.
                throw new ActivityNotFoundException(packageName);
            }
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.app_nao_instalado, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each of these three handlers logs its own event and shares to one fixed package through
     * shareWith.
     */
    private void onFacebookClick(View view) {
        Analytics.logEvent("salvo_facebook");
        shareWith("com.facebook.katana");
    }

    private void onInstagramClick(View view) {
        Analytics.logEvent("salvo_instagram");
        shareWith("com.instagram.android");
    }

    private void onWhatsappClick(View view) {
        Analytics.logEvent("salvo_whatsapp");
        shareWith("com.whatsapp");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SalvoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        // getSupportActionBar is null-checked before enabling the up arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        String imagem = getIntent().getStringExtra("imagem");
        if (imagem != null) {
            imageUri = Uri.parse(imagem);
            Picasso.get().load(imageUri).into(binding.verImage);
        }

        binding.shareButton.setOnClickListener(this::onShareClick);
        binding.facebookButton.setOnClickListener(this::onFacebookClick);
        binding.instagramButton.setOnClickListener(this::onInstagramClick);
        binding.whatsappButton.setOnClickListener(this::onWhatsappClick);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like the back button and returns true to mark the item handled.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
