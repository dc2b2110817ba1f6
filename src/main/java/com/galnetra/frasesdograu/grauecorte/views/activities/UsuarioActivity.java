/*
 * Shows a user's profile screen: name and picture come from the launching intent's extras, and
 * counts, verified mark, social links and follow state are fetched from the API. onCreate reads
 * the extras, then setupViews builds the binding, preferences, API service and single-page pager,
 * setListeners wires the clicks, and bindData fills the header and starts loadUserInfo. That order
 * matters because each later step reads fields set by the earlier ones. Follower and following
 * lists are fetched on demand and shown in dialogs. toggleFollow sends the follow request and
 * adjusts the shown follower count locally, using the login flag, id and token from string
 * preferences.
 */
package com.galnetra.frasesdograu.grauecorte.views.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.RequestCreator;
import com.galnetra.frasesdograu.grauecorte.App;
import com.galnetra.frasesdograu.grauecorte.R;
import com.galnetra.frasesdograu.grauecorte.adapters.UsuarioAdapter;
import com.galnetra.frasesdograu.grauecorte.api.ApiClient;
import com.galnetra.frasesdograu.grauecorte.api.ApiService;
import com.galnetra.frasesdograu.grauecorte.binding.UsuarioBinding;
import com.galnetra.frasesdograu.grauecorte.model.ApiResponse;
import com.galnetra.frasesdograu.grauecorte.model.Category;
import com.galnetra.frasesdograu.grauecorte.storage.Analytics;
import com.galnetra.frasesdograu.grauecorte.storage.PreferencesManager;
import com.galnetra.frasesdograu.grauecorte.fragments.FrasesFragment;

import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class UsuarioActivity extends AppCompatActivity
{
    /**
     * Profile owner's id, name and image URL, copied from the "id", "name" and "image" extras in
     * onCreate and passed on to the pager fragment and to the edit screen.
     */
    private int userId;
    private String userName;
    private String userImage;

    private UsuarioBinding binding;

    /**
     * Backing list for ImagesPagerAdapter, which appends to and reads from it directly;
     * fragmentTitles gets one "images" entry per fragment added.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> fragmentTitles = new ArrayList<>();

    private ApiService userService;
    private androidx.appcompat.app.AlertDialog.Builder followersDialog;
    private androidx.appcompat.app.AlertDialog.Builder followingDialog;

    /**
     * followers is appended to by loadFollowers; followings is what onFollowingClick hands to its
     * dialog adapter.
     */
    private final List<Category> followings = new ArrayList<>();
    private final List<Category> followers = new ArrayList<>();

    /**
     * Filled from the matching "facebook", "email", "instagram" and "twitter" values in
     * loadUserInfo and read later by the click handlers; until a response arrives they stay empty.
     */
    private String facebookUrl = "";
    private String email = "";
    private String instagramUrl = "";
    private String twitterUrl = "";

    /**
     * Blocking spinner shown by loadFollowers and loadFollowings and dismissed in both their
     * success and failure callbacks.
     */
    private ProgressDialog progressDialog;

    private void onInstagramClick(View v)
    {
        Analytics.logEvent("usuario_instagram");
        Analytics.openLink(this, instagramUrl);
    }

    private void onTwitterClick(View v)
    {
        Analytics.logEvent("usuario_twitter");
        Analytics.openLink(this, twitterUrl);
    }

    private void onFollowingClick(View view)
    {
        Analytics.logEvent("usuario_seguindo");
        // Builds a fresh dialog on each click from the followings field, using the same
        // item_usuarios layout and UsuarioAdapter as the network-backed dialogs below.
        followingDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        followingDialog.setTitle(getString(R.string.seguindo));
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.item_usuarios, null);
        ListView listView = dialogLayout.findViewById(R.id.user_rows);
        UsuarioAdapter adapter = new UsuarioAdapter(followings, UsuarioActivity.this);
        listView.setAdapter(adapter);
        followingDialog.setView(dialogLayout);
        followingDialog.setNegativeButton(getString(R.string.fechar), (dialog, which) -> dialog.dismiss());
        followingDialog.show();
    }

    private void onFollowersClick(View v)
    {
        loadFollowers();
    }

    private void onFollowingListClick(View v)
    {
        loadFollowings();
    }

    /**
     * Toolbar navigation goes through onBackPressed, so it follows the same MainActivity-or-pop
     * rule as the system back button.
     */
    private void onBackClick(View v)
    {
        onBackPressed();
    }

    private void onFollowButtonClick(View v)
    {
        toggleFollow();
    }

    /**
     * Registers a single FrasesFragment, so the pager has one page. The fragment receives the
     * profile's id, image and name plus type "images" as arguments; those fields must already be
     * set by onCreate.
     */
    private void setupPager(ViewPager viewPager)
    {
        ImagesPagerAdapter adapter = new ImagesPagerAdapter(getSupportFragmentManager());
        Bundle bundle = new Bundle();
        bundle.putInt("user", userId);
        bundle.putString("image", userImage);
        bundle.putString("name", userName);
        bundle.putString("type", "images");
        Fragment frasesFragment = new FrasesFragment();
        frasesFragment.setArguments(bundle);
        adapter.addFragment(frasesFragment);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * Inner class so it can share the activity's fragments list; getCount and getItem simply index
     * into it.
     */
    class ImagesPagerAdapter extends FragmentPagerAdapter
    {
        ImagesPagerAdapter(FragmentManager fragmentManager)
        {
            super(fragmentManager);
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragments.get(position);
        }

        void addFragment(Fragment fragment)
        {
            fragments.add(fragment);
            fragmentTitles.add("images");
        }
    }

    /**
     * Thresholds keyed by the smallest value each suffix covers; floorEntry picks the largest
     * threshold not above the count.
     */
    private static final NavigableMap<Long, String> SUFFIXES = new TreeMap<>();
    static
    {
        SUFFIXES.put(1_000L, "k");
        SUFFIXES.put(1_000_000L, "M");
        SUFFIXES.put(1_000_000_000L, "G");
        SUFFIXES.put(1_000_000_000_000L, "T");
        SUFFIXES.put(1_000_000_000_000_000L, "P");
        SUFFIXES.put(1_000_000_000_000_000_000L, "E");
    }

    /**
     * Abbreviates a count to at most one decimal and a suffix. Example 1234: floorEntry gives
     * 1000/"k", truncated = 1234 / 100 = 12, 1.2 differs from 1, so the result is "1.2k". For
     * 15000, truncated = 150, which is not below 100, so the result is "15k". For 1000, truncated
     * = 10 and 1.0 equals 1, so the result is "1k".
     */
    public static String formatCount(long count)
    {
        // Negating Long.MIN_VALUE overflows back to itself, so the call shifts it by one first;
        // the result is "-9.2E".
        if (count == Long.MIN_VALUE) return formatCount(Long.MIN_VALUE + 1);
        if (count < 0) return "-" + formatCount(-count);
        if (count < 1000) return Long.toString(count); //deal with easy case

        Map.Entry<Long, String> e = SUFFIXES.floorEntry(count); Long divideBy = e.getKey(); String suffix = e.getValue();
        // Dividing by a tenth of the threshold keeps one extra digit, so the decimal can be tested
        // without floating-point rounding of the count itself.
        long truncated = count / (divideBy / 10); //the number part of the output times 10
        // A decimal is shown only when the leading part is a single digit and the tenths digit is
        // non-zero, for example 9.2k but not 92k or 5.0k.
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return (hasDecimal) ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    private String fromActivity;
    private PreferencesManager preferencias;
    /**
     * Requests the profile values, sending the signed-in user's id so the server can report the
     * "follow" state. Each response entry is a name/value pair matched against fixed keys, so
     * order and unknown names do not matter.
     */
    private void loadUserInfo()
    {
        // Holds -1 when signed out and is sent as the second id.
        int callerId = -1;
        if("TRUE".equalsIgnoreCase(preferencias.getStringPref("LOGGED")))
        {
            // While signed in, the follow button stays disabled until the request finishes; both
            // callbacks enable it again.
            binding.btnSeguir.setEnabled(false);
            callerId = Integer.parseInt(preferencias.getStringPref("ID_USER"));
        }
        Call<ApiResponse> call = userService.getUserInfo(this.userId, callerId);
        call.enqueue(new Callback<ApiResponse>()
        {
            @Override
            public void onResponse(final Call<ApiResponse> call, retrofit2.Response<ApiResponse> response)
            {
                // Called before the success check, so it runs for any HTTP response but not on
                // onFailure.
                ApiClient.onRequestDone(UsuarioActivity.this);

                if (response.isSuccessful())
                {
                    for(int i = 0; i < response.body().getValues().size(); i++)
                    {
                        if(response.body().getValues().get(i).getName().equals("trusted"))
                        {
                            if(response.body().getValues().get(i).getValue().equals("true")) binding.statusVerifiedImage.setVisibility(View.VISIBLE);
                            else binding.statusVerifiedImage.setVisibility(View.GONE);
                        }

                        if(response.body().getValues().get(i).getName().equals("followers"))
                        {

                            // Counts arrive as decimal strings and are parsed as int, then
                            // abbreviated by formatCount. The follower label is later read back by
                            // toggleFollow.
                            binding.followersCount.setText(formatCount(Integer.parseInt(response.body().getValues().get(i).getValue())));
                        }
                        if(response.body().getValues().get(i).getName().equals("followings"))
                        {
                            binding.followingCount.setText(formatCount(Integer.parseInt(response.body().getValues().get(i).getValue())));
                        }
                        if(response.body().getValues().get(i).getName().equals("status"))
                        {
                            binding.statusCount.setText(formatCount(Integer.parseInt(response.body().getValues().get(i).getValue())));
                        }
                        if(response.body().getValues().get(i).getName().equals("facebook"))
                        {
                            facebookUrl = response.body().getValues().get(i).getValue();
                            if(facebookUrl != null && !facebookUrl.isEmpty() && (facebookUrl.startsWith("http://") || facebookUrl.startsWith("https://")))
                            {
                                binding.imageFacebook.setVisibility(View.VISIBLE);
                            }
                        }
                        if(response.body().getValues().get(i).getName().equals("twitter"))
                        {
                            twitterUrl = response.body().getValues().get(i).getValue();
                            if(twitterUrl != null && !twitterUrl.isEmpty() && (twitterUrl.startsWith("http://") || twitterUrl.startsWith("https://")))
                            {
                                binding.imageTwitter.setVisibility(View.VISIBLE);
                            }
                        }
                        if(response.body().getValues().get(i).getName().equals("instagram"))
                        {
                            instagramUrl = response.body().getValues().get(i).getValue();
                            if(instagramUrl != null && !instagramUrl.isEmpty() && (instagramUrl.startsWith("http://") || instagramUrl.startsWith("https://")))
                            {
                                binding.imageInstagram.setVisibility(View.VISIBLE);
                            }
                        }
                        if(response.body().getValues().get(i).getName().equals("email"))
                        {
                            email = response.body().getValues().get(i).getValue();
                            if(email != null && !email.isEmpty())
                            {
                                binding.imageEmail.setVisibility(View.VISIBLE);
                            }
                        }
                        // The "follow" value is "true" when the caller already follows this
                        // profile; it picks the button's unfollow or follow label.
                        if(response.body().getValues().get(i).getName().equals("follow"))
                        {
                            if(response.body().getValues().get(i).getValue().equals("true"))
                            {
                                binding.btnSeguir.setText(getString(R.string.deixar_de_seguir));
                            }
                            else
                            {
                                binding.btnSeguir.setText(getString(R.string.seguir));
                            }
                        }
                    }
                }
                else
                {
                    // For a non-successful HTTP status, an indefinite snackbar offers a retry that
                    // calls loadUserInfo again.
                    Snackbar snackbar = Snackbar.make(binding.contentRoot, getResources().getString(R.string.no_connexion), Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction(getResources().getString(R.string.retry), this::retryLoadOnFailure);
                    snackbar.setActionTextColor(Color.RED);
                    View snackView = snackbar.getView();
                    TextView snackTextView = snackView.findViewById(R.id.snackbar_text);
                    snackTextView.setTextColor(Color.YELLOW);
                    snackbar.show();
                }

                binding.btnSeguir.setEnabled(true);
            }

            @Override
            public void onFailure(final Call<ApiResponse> call, Throwable t)
            {
                binding.btnSeguir.setEnabled(true);
                // Network or parsing failure: the button is enabled first, then the same
                // indefinite retry snackbar is shown.
                Snackbar snackbar = Snackbar.make(binding.contentRoot, getResources().getString(R.string.no_connexion), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(getResources().getString(R.string.retry), this::retryLoad);
                snackbar.setActionTextColor(Color.RED);
                View snackView = snackbar.getView();
                TextView snackTextView = snackView.findViewById(R.id.snackbar_text);
                snackTextView.setTextColor(Color.YELLOW);
                snackbar.show();
            }

            private void retryLoad(View view) { loadUserInfo(); }
            private void retryLoadOnFailure(View view) { loadUserInfo(); }
        });
    }

    private void setListeners()
    {
        binding.imageEmail.setOnClickListener(this::onEmailClick);
        binding.imageFacebook.setOnClickListener(this::onFacebookClick);
        binding.imageInstagram.setOnClickListener(this::onInstagramClick);
        binding.imageTwitter.setOnClickListener(this::onTwitterClick);
        binding.layoutFollowing.setOnClickListener(this::onFollowingClick);
        binding.layoutFollowers.setOnClickListener(this::onFollowersClick);
        binding.layoutFollowing.setOnClickListener(this::onFollowingListClick);
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        binding.btnSeguir.setOnClickListener(this::onFollowButtonClick);
        binding.buttonEditUser.setOnClickListener(this::onEditClick);
    }

    /**
     * Must run first in onCreate, because it creates binding, preferencias and userService, which
     * setListeners, bindData and the network calls all use.
     */
    private void setupViews()
    {
        // Binding
        binding = UsuarioBinding.inflate(getLayoutInflater());
        // Binding root becomes the content view, so findViewById below resolves views from this
        // same layout.
        setContentView(binding.getRoot());

        preferencias = App.getPreferencias();

        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);

        // Habilitar o botão voltar
        if(getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ViewPager viewPager = findViewById(R.id.main_view_pager);

        userService = ApiClient.getClient().create(ApiService.class);

        // ViewPager
        setupPager(viewPager);
    }

    /**
     * The name and image come from the intent extras. Picasso loads the image URL, or the logo
     * when it is empty; the logo also serves as a placeholder while loading and the profile
     * drawable is shown on error.
     */
    private void bindData()
    {
        binding.profileName.setText(userName);

        RequestCreator requestCreator;

        if(!userImage.isEmpty()) requestCreator = com.squareup.picasso.Picasso.get().load(userImage);
        else requestCreator = com.squareup.picasso.Picasso.get().load(R.drawable.logo);

        requestCreator.placeholder(R.drawable.logo);
        requestCreator.error(R.drawable.profile);
        requestCreator.into(binding.profileImage);

        // When the signed-in id equals the profile id, the follow button is swapped for the edit
        // button. When signed out, neither visibility is changed here.
        if("TRUE".equalsIgnoreCase(preferencias.getStringPref("LOGGED")))
        {
            int callerId = Integer.parseInt(preferencias.getStringPref("ID_USER"));
            if(this.userId == callerId)
            {
                binding.btnSeguir.setVisibility(View.GONE);
                binding.buttonEditUser.setVisibility(View.VISIBLE);
            }
            else
            {
                binding.btnSeguir.setVisibility(View.VISIBLE);
                binding.buttonEditUser.setVisibility(View.GONE);
            }
        }

        loadUserInfo();
    }

    private void onEmailClick(View v)
    {
        Analytics.logEvent("usuario_email");
        // The mailto: selector limits the chooser to email apps, while the ACTION_SEND intent
        // carries the recipient and subject.
        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
        selectorIntent.setData(Uri.parse("mailto:"));

        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Vim pelo Criador Maloka");
        emailIntent.setSelector(selectorIntent);

        // startActivity throws when no activity can handle the intent; the exception is only
        // printed, so the tap does nothing.
        try
        {
            startActivity(Intent.createChooser(emailIntent, "Enviar e-mail..."));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void onFacebookClick(View v)
    {
        Analytics.logEvent("usuario_facebook");
        Analytics.openLink(this, facebookUrl);
    }

    private void onEditClick(View v)
    {
        Analytics.logEvent("usuario_editar");
        // Passes the same id, name and image extras this screen received to the edit screen.
        Intent intent = new Intent(UsuarioActivity.this, EditarActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("name", userName);
        intent.putExtra("image", userImage);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without extras, the id stays 0 and the strings stay null; fromActivity is non-null only
        // when a "from" extra was supplied.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            fromActivity = bundle.getString("from");
            userId = bundle.getInt("id");
            userName = bundle.getString("name");
            userImage = bundle.getString("image");
        }

        setupViews();
        setListeners();
        bindData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            // When the screen was opened with a "from" extra, going up starts MainActivity and
            // finishes this activity instead of popping back.
            if(fromActivity != null)
            {
                Intent intent = new Intent(UsuarioActivity.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
                finish();
            }
            else
            {
                super.onBackPressed();
                overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a spinner, fetches this profile's followers and, on success, appends them to the
     * followers field. The dialog lists the response body directly. On a non-successful status or
     * failure, only the spinner is closed.
     */
    public void loadFollowers()
    {
        progressDialog = ProgressDialog.show(this,null, getResources().getString(R.string.operation_progress), true);
        Call<List<Category>> call = userService.getFollowers(userId);
        call.enqueue(new Callback<List<Category>>()
        {
            @Override
            public void onResponse(final Call<List<Category>> call, retrofit2.Response<List<Category>> response)
            {
                if(response.isSuccessful())
                {
                    for(int i = 0; i < response.body().size(); i++)
                    {
                        followers.add(response.body().get(i));
                    }

                    followersDialog = new androidx.appcompat.app.AlertDialog.Builder(UsuarioActivity.this);
                    followersDialog.setTitle(getString(R.string.seguidores));
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.item_usuarios, null);
                    ListView listView = dialogLayout.findViewById(R.id.user_rows);
                    UsuarioAdapter adapter = new UsuarioAdapter(response.body(), UsuarioActivity.this);
                    listView.setAdapter(adapter);
                    followersDialog.setView(dialogLayout);
                    followersDialog.setNegativeButton(getString(R.string.fechar), (dialog, which) -> dialog.dismiss());
                    followersDialog.show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(final Call<List<Category>> call, Throwable t)
            {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Same flow as loadFollowers for the users this profile follows, except that the response is
     * shown in the dialog without being stored in the followings field.
     */
    public void loadFollowings()
    {
        progressDialog = ProgressDialog.show(this,null, getResources().getString(R.string.operation_progress), true);
        Call<List<Category>> call = userService.getFollowings(userId);
        call.enqueue(new Callback<List<Category>>()
        {
            @Override
            public void onResponse(final Call<List<Category>> call, retrofit2.Response<List<Category>> response)
            {
                if(response.isSuccessful())
                {
                    followingDialog = new androidx.appcompat.app.AlertDialog.Builder(UsuarioActivity.this);
                    followingDialog.setTitle(getString(R.string.seguindo));
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.item_usuarios, null);
                    ListView listView = dialogLayout.findViewById(R.id.user_rows);
                    UsuarioAdapter adapter = new UsuarioAdapter(response.body(), UsuarioActivity.this);
                    listView.setAdapter(adapter);
                    followingDialog.setView(dialogLayout);
                    followingDialog.setNegativeButton(getString(R.string.fechar), (dialog, which) -> dialog.dismiss());
                    followingDialog.show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(final Call<List<Category>> call, Throwable t)
            {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Signed-out users are sent to the login screen. Otherwise the button shows the loading label
     * and stays disabled until the follow call for this profile, made with the caller's id and
     * session token, returns.
     */
    public void toggleFollow()
    {
        if("TRUE".equalsIgnoreCase(preferencias.getStringPref("LOGGED")))
        {
            binding.btnSeguir.setText(getResources().getString(R.string.loading));
            binding.btnSeguir.setEnabled(false);

            String token_session = preferencias.getStringPref("TOKEN_USER");
            int callerId = Integer.parseInt(preferencias.getStringPref("ID_USER"));

            Call<ApiResponse> call = userService.follow(this.userId, callerId, token_session);
            call.enqueue(new Callback<ApiResponse>()
            {
                @Override
                public void onResponse(final Call<ApiResponse> call, retrofit2.Response<ApiResponse> response)
                {
                    if (response.isSuccessful())
                    {
                        // Code 200 means the caller now follows the profile and 202 means they
                        // unfollowed; each case updates the label and adjusts the follower count
                        // by one.
                        if(response.body().getCode().equals(200))
                        {
                            binding.btnSeguir.setText(getString(R.string.deixar_de_seguir));
                            String countFSeguidores = binding.followersCount.getText().toString();
                            // Abbreviated counts (e.g. 1.2k) are left unchanged
                            if(countFSeguidores.matches("\\d+"))
                            {
                                countFSeguidores = String.valueOf(Integer.parseInt(countFSeguidores) + 1);
                            }
                            binding.followersCount.setText(countFSeguidores);
                        }
                        else if(response.body().getCode().equals(202))
                        {
                            binding.btnSeguir.setText(getString(R.string.seguir));
                            String countFSeguidores = binding.followersCount.getText().toString();
                            // The count only changes when the label is plain digits, so an
                            // abbreviated value such as "1.2k" is left as is.
                            if(countFSeguidores.matches("\\d+")) binding.followersCount.setText((Integer.parseInt(countFSeguidores) - 1) + "");
                        }
                    }

                    // Re-enabled after any HTTP response; onFailure below does the same for
                    // network errors.
                    binding.btnSeguir.setEnabled(true);
                }

                @Override
                public void onFailure(final Call<ApiResponse> call, Throwable t)
                {
                    binding.btnSeguir.setEnabled(true);
                }
            });
        }
        else
        {
            Intent intent = new Intent(this, EntrarActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Same rule as the toolbar's up button: a "from" extra leads back to a new MainActivity,
        // otherwise normal back navigation runs. Both paths use the back_enter/back_exit
        // transition.
        if(fromActivity != null)
        {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            finish();
        }
        else
        {
            super.onBackPressed();
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
        }
    }
}
