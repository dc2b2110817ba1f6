/*
 * Hosts the main screen: a toolbar title, two top icons, a create button and a bottom navigation
 * bar, which swap fragments in one container. onCreate reads the optional tipo extra and checks
 * storage permission, then setupNavigation wires the listeners and selects the starting tab, which
 * loads the first fragment. The profile navigation item opens the user screen when LOGGED is TRUE
 * and the login screen otherwise, and the fragment already shown stays in place. On Android 6 and
 * later, onCreate and onResume both hand over to PermissoesActivity and finish this activity when
 * write storage permission is missing.
 */
package com.galnetra.frasesdograu.grauecorte.views.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.messaging.FirebaseMessaging;
import com.galnetra.frasesdograu.grauecorte.App;
import com.galnetra.frasesdograu.grauecorte.R;
import com.galnetra.frasesdograu.grauecorte.binding.MainBinding;
import com.galnetra.frasesdograu.grauecorte.storage.Analytics;
import com.galnetra.frasesdograu.grauecorte.storage.PreferencesManager;
import com.galnetra.frasesdograu.grauecorte.fragments.PhraseOfDayFragment;
import com.galnetra.frasesdograu.grauecorte.fragments.GrauFragment;
import com.galnetra.frasesdograu.grauecorte.fragments.OptionsBottomSheet;
import com.galnetra.frasesdograu.grauecorte.fragments.DownloadsFragment;
import com.galnetra.frasesdograu.grauecorte.fragments.CategoryFragment;
import com.galnetra.frasesdograu.grauecorte.fragments.UserFragment;

public class MainActivity extends AppCompatActivity {

    private MainBinding binding;
    private PreferencesManager preferences;
    /**
     * Set when the login screen is opened from the navigation bar or through setLoginRequested,
     * and cleared on the next onResume.
     */
    private Boolean loginRequested = false;
    /**
     * Name of the starting tab. It stays empty when no extras arrive and becomes null when the
     * extras have no tipo.
     */
    private String initialType = "";

    private void setupNavigation() {
        // Setup listeners.
        binding.imgSeguindo.setOnClickListener(this::onSubscriptionsClick);
        binding.imgPopulares.setOnClickListener(this::onPopularClick);
        binding.btnCriar.setOnClickListener(this::onAddClick);
        binding.bottomNav.setOnNavigationItemSelectedListener(this::onNavigationItemSelected);
        // setSelectedItemId fires onNavigationItemSelected, so the chosen item also loads the
        // first fragment. "dia" and "frases" both open R.id.frases, "populares" shows the Populares
        // list as its top icon does. Anything else, including null, opens recentes.
        binding.bottomNav.setSelected(false);

        // Select initial item.
        if ("dia".equalsIgnoreCase(initialType))
            binding.bottomNav.setSelectedItemId(R.id.frases);
        else if ("populares".equalsIgnoreCase(initialType))
            onPopularClick(binding.imgPopulares);
        else if ("frases".equalsIgnoreCase(initialType))
            binding.bottomNav.setSelectedItemId(R.id.frases);
        else
            binding.bottomNav.setSelectedItemId(R.id.recentes);

        // Runs after the first tab is selected, so that tab's logEvent call happens before this
        // setup.
        Analytics.setup(this, App.getPreferencias());
    }

    //<editor-fold desc="Listeners">
    private void onSubscriptionsClick(View view) {
        // Top icon handler: it sets the toolbar title and shows the subscriptions list in the
        // container, with back stack handling as in showFragment.
        Analytics.logEvent("menu_seguindo");
        binding.tituloTb.setText(R.string.subscriptons);
        Fragment fragment = new UserFragment();
        showFragment(fragment);
    }

    /**
     * setupNavigation also calls this directly for the populares start type; the view argument is
     * not read.
     */
    private void onPopularClick(View view) {
        Analytics.logEvent("imgPopular");
        binding.tituloTb.setText(R.string.menu_popular);
        Fragment fragment = new DownloadsFragment();
        showFragment(fragment);
    }

    /**
     * Shows the options sheet as a cancellable, frameless dialog through the fragment manager and
     * not through showFragment, so the current screen stays in place under it.
     */
    private void onAddClick(View view) {
        Analytics.logEvent("fab_mais");
        OptionsBottomSheet bottomSheetFragment = new OptionsBottomSheet();
        bottomSheetFragment.setCancelable(true);
        bottomSheetFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_BottomSheet);
        bottomSheetFragment.show(getSupportFragmentManager(), "");
    }

    //<editor-fold desc="Bottom Navigation">
    private boolean onNavigationItemSelected(MenuItem menuItem) {
        // Maps a bottom item to a toolbar title, an analytics event and a new fragment. For
        // menu_populares it starts another activity and leaves fragment null, so showFragment
        // keeps the current screen. An unknown id falls back to the recentes screen without
        // logging an event.
        Fragment fragment;
        switch (menuItem.getItemId()) {
            case R.id.recentes:
                Analytics.logEvent("menu_recentes");
                binding.tituloTb.setText(R.string.menu_latest);
                fragment = new CategoryFragment();
                break;
            case R.id.categorias:
                Analytics.logEvent("menu_frases");
                binding.tituloTb.setText(R.string.app_name);
                fragment = new GrauFragment();
                break;
            case R.id.menu_populares:
                Analytics.logEvent("img_perfil");
                // ID_USER is parsed as an int, so when LOGGED is TRUE it must hold a number or
                // parseInt throws.
                if ("TRUE".equalsIgnoreCase(preferences.getStringPref("LOGGED"))) {
                    Analytics.logEvent("menu_perfil");
                    Intent usuarioActivity = new Intent(getApplicationContext(), UsuarioActivity.class);
                    usuarioActivity.putExtra("id", Integer.parseInt(preferences.getStringPref("ID_USER")));
                    usuarioActivity.putExtra("image", preferences.getStringPref("IMAGE_USER"));
                    usuarioActivity.putExtra("name", preferences.getStringPref("NAME_USER"));
                    startActivity(usuarioActivity);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    Intent entrarActivity = new Intent(MainActivity.this, EntrarActivity.class);
                    startActivity(entrarActivity);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    loginRequested = true;
                }
                fragment = null;
                break;
            case R.id.frases:
                Analytics.logEvent("menu_frasedia");
                binding.tituloTb.setText(R.string.frases);
                fragment = new PhraseOfDayFragment();
                break;
            default:
                binding.tituloTb.setText(R.string.menu_latest);
                fragment = new CategoryFragment();
        }

        // The item is checked here by hand, and the method returns false below, which tells the
        // navigation view not to select the item itself.
        menuItem.setChecked(true);
        showFragment(fragment);

        return false;
    }

    /**
     * Null means keep the current screen. Every replacement of a shown screen is pushed on the back
     * stack, so Back steps through earlier screens before leaving from the first one.
     */
    private void showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.ll_content_container, fragment);
            if (fragmentManager.findFragmentById(R.id.ll_content_container) != null)
                transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Called from onCreate and from every onResume. On Android 6 and later, a missing write
     * permission opens PermissoesActivity with a fade and finishes this activity. Below Android 6
     * nothing happens.
     */
    public void requireStoragePermission() {
        // Marshmallow+ Permission APIs
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionStatus = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
                        Manifest.permission.READ_CONTACTS)) {
                    Intent permissao = new Intent(getApplicationContext(), PermissoesActivity.class);
                    startActivity(permissao);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                } else {
                    Intent permissao = new Intent(getApplicationContext(), PermissoesActivity.class);
                    startActivity(permissao);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                }
            }
        }
    }

    /**
     * Sets the same flag that the login branch of the navigation sets; onResume clears it.
     */
    public void setLoginRequested() {
        loginRequested = true;
    }
    //</editor-fold>
    //</editor-fold>


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding = MainBinding.inflate(getLayoutInflater())).getRoot());

        //<editor-fold desc="Init">
        preferences = App.getPreferencias();

        // Init FIAM
        final FirebaseInAppMessaging inAppMessage = FirebaseInAppMessaging.getInstance();
        // Turns on data collection for in-app messaging and lets its messages be displayed.
        inAppMessage.setAutomaticDataCollectionEnabled(true);
        inAppMessage.setMessagesSuppressed(false);

        // Get initial type.
        Bundle extras = getIntent().getExtras();
        // SplashActivity puts the notification type here under tipo, and setupNavigation uses it
        // to choose the first tab.
        if (extras != null) initialType = extras.getString("tipo");
        //</editor-fold>
        //<editor-fold desc="Permissions">
        requireStoragePermission();
        //</editor-fold>
        //<editor-fold desc="Navigation">
        setupNavigation();
        //</editor-fold>

        FirebaseMessaging.getInstance().subscribeToTopic("FrasesDoGrau");
        Analytics.start(this);
    }

    //<editor-fold desc="Lifecycle">
    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every return, so a permission revoked while the app was away sends the
        // user back to PermissoesActivity.
        requireStoragePermission();

        if ("TRUE".equalsIgnoreCase(preferences.getStringPref("LOGGED"))) {
            preferences.getStringPref("TYPE_USER");
        }

        // Only resets the flag; nothing else follows a requested login here.
        if (loginRequested) {
            loginRequested = false;
        }
    }
    //</editor-fold>
}
