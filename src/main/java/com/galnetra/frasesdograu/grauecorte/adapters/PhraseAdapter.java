/*
 * Shows remote phrase images as cards in a RecyclerView. Items whose view type is 4 become ad
 * rows, and if a non-empty collections list is given, position 0 becomes a horizontal strip of
 * those users. Each card loads its image and author picture with Picasso and wires open, like,
 * follow and download actions that call ApiService through Retrofit callbacks on the main thread.
 * Likes, like counts and follows made here are kept in adapter-wide sets and maps keyed by image
 * or user id rather than in the Frase objects. Server answers call notifyDataSetChanged, so every
 * card rebinds from that state. Preferences supply the signed-in flag, user id and token.
 */
package com.galnetra.frasesdograu.grauecorte.adapters;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.galnetra.frasesdograu.grauecorte.App;
import com.galnetra.frasesdograu.grauecorte.R;
import com.galnetra.frasesdograu.grauecorte.api.ApiClient;
import com.galnetra.frasesdograu.grauecorte.api.ApiService;
import com.galnetra.frasesdograu.grauecorte.binding.ItemImagemBinding;
import com.galnetra.frasesdograu.grauecorte.model.ApiResponse;
import com.galnetra.frasesdograu.grauecorte.model.Category;
import com.galnetra.frasesdograu.grauecorte.model.Frase;
import com.galnetra.frasesdograu.grauecorte.storage.Analytics;
import com.galnetra.frasesdograu.grauecorte.storage.PreferencesManager;
import com.galnetra.frasesdograu.grauecorte.views.activities.EntrarActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.ImagemActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.UsuarioActivity;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Cards of phrase images (view type 2), ad rows (view type 4) and, when collections are given, a
 * first row with those users.
 */
public class PhraseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds: 2 is a card, 3 the users strip and 4 an ad. The 4 matches the ad value that
     * Frase.getViewType returns, which FraseAdapter checks as well.
     */
    private static final int TYPE_CARD = 2, TYPE_COLLECTIONS = 3, TYPE_AD = 4;

    private final List<Frase> items;
    private final Activity activity;
    /**
     * Shows the follow button on the cards. The following feed passes false, as its authors are
     * already followed; a user's own list and the category list leave it off too.
     */
    private final boolean showFollow;
    /**
     * Users for the strip; an empty list means there is no strip, and the two shorter constructors
     * pass one.
     */
    private final List<Category> collections;
    /**
     * One service per adapter, built from the shared Retrofit client of ApiClient.
     */
    private final ApiService apiService = ApiClient.getClient().create(ApiService.class);
    private final PreferencesManager preferences = App.getPreferencias();

    /**
     * What changed here since the list was loaded: liked images, their like counts, followed
     * authors. Recycled cards read them back.
     */
    private final Set<Integer> liked = new HashSet<>();
    /**
     * Keyed by image id. A missing key means the count the Frase was loaded with still holds.
     */
    private final Map<Integer, Integer> likeCounts = new HashMap<>();
    /**
     * Keyed by author id; each card reads it to choose between the follow and unfollow text.
     */
    private final Set<Integer> followed = new HashSet<>();

    public PhraseAdapter(List<Frase> items, Activity activity) {
        this(items, activity, false);
    }

    public PhraseAdapter(List<Frase> items, Activity activity, boolean showFollow) {
        this(items, activity, showFollow, new ArrayList<>());
    }

    public PhraseAdapter(List<Frase> items, Activity activity, boolean showFollow, List<Category> collections) {
        this.items = items;
        this.activity = activity;
        this.showFollow = showFollow;
        this.collections = collections;
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final ItemImagemBinding binding;
        /**
         * Picasso keeps targets weakly, so the download target is held here.
         */
        Target target;

        CardHolder(ItemImagemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        /**
         * The container that children are added to. For the users strip this is the LinearLayout
         * inside the HorizontalScrollView root, not the root itself.
         */
        final LinearLayout row;

        RowHolder(View view, LinearLayout row) {
            super(view);
            this.row = row;
        }
    }

    /**
     * An ad row: a banner that stays empty until an ad loads.
     */
    static RecyclerView.ViewHolder newAdHolder(Context context) {
        // The container also serves as the holder's root, so the same view is passed twice to
        // RowHolder.
        LinearLayout container = new LinearLayout(context);
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The banner's place (50 dp) is kept while empty: a list whose first row has no height
        // counts as scrolled, and pull-to-refresh would never start.
        container.setMinimumHeight(Math.round(50 * context.getResources().getDisplayMetrics().density));
        // The banner is built and its load started when the holder is created, not when it is
        // bound, so a recycled ad row keeps whatever ad it already shows.
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.m);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // The request comes from the shared preferences manager through App, so App.onCreate must
        // have run before any ad row is created.
        adView.loadAd(App.getPreferencias().buildAdRequest());
        container.addView(adView);
        return new RowHolder(container, container);
    }

    /**
     * Shared by cards, the users strip and UsuarioAdapter, so every path opens UsuarioActivity
     * with the same id, name and image extras.
     */
    static void openUser(Activity activity, Integer id, String name, String image) {
        Intent intent = new Intent(activity, UsuarioActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("image", image);
        activity.startActivity(intent);
    }

    private static int orZero(Integer value) {
        // Server numbers may be absent, and this helper reads a missing value as 0 for display and
        // for the local keys.
        return value == null ? 0 : value;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 belongs to the strip whenever collections has users. The count stays
        // items.size(), so the item at index 0 is then never shown as a card.
        if (position == 0 && !collections.isEmpty()) {
            return TYPE_COLLECTIONS;
        }
        // Anything that is not an ad becomes a card, whatever other view type the item carries.
        return items.get(position).getViewType() == TYPE_AD ? TYPE_AD : TYPE_CARD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            return newAdHolder(activity);
        }
        if (viewType == TYPE_COLLECTIONS) {
            // The strip is built in code: a horizontal scroller wrapping a LinearLayout that
            // onBindViewHolder fills with one row_colecao view per user.
            HorizontalScrollView scroll = new HorizontalScrollView(activity);
            scroll.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout row = new LinearLayout(activity);
            scroll.addView(row);
            return new RowHolder(scroll, row);
        }
        return new CardHolder(ItemImagemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Cards are recognised by their holder class. Ad rows fall through both branches, because
        // their banner was set up at creation.
        if (holder instanceof CardHolder) {
            bindCard((CardHolder) holder, items.get(position));
        } else if (getItemViewType(position) == TYPE_COLLECTIONS) {
            LinearLayout row = ((RowHolder) holder).row;
            // The row is cleared first, because a rebound strip would otherwise keep the previous
            // user views and add the same users again.
            row.removeAllViews();
            for (Category user : collections) {
                View item = LayoutInflater.from(activity).inflate(R.layout.row_colecao, row, false);
                Picasso.get().load(user.getImage()).placeholder(R.drawable.profile).error(R.drawable.profile)
                        .into((ImageView) item.findViewById(R.id.row_imagem));
                ((TextView) item.findViewById(R.id.row_nome)).setText(user.getName());
                ((TextView) item.findViewById(R.id.row_label)).setText(user.getLabel());
                // The lambda captures this loop's user, so each tile opens its own profile.
                item.setOnClickListener(v -> openUser(activity, user.getId(), user.getName(), user.getImage()));
                row.addView(item);
            }
        }
    }

    private void bindCard(final CardHolder holder, final Frase frase) {
        final ItemImagemBinding b = holder.binding;
        // A null id is read as 0 for the local sets and maps.
        final int id = orZero(frase.getId());
        final Integer userId = frase.getUserId();

        // The same transparent drawable is used while loading and on error, so a failed image
        // leaves the card blank instead of showing a broken image.
        Picasso.get().load(frase.getOriginal()).placeholder(R.drawable.bg_transparant).error(R.drawable.bg_transparant).into(b.imagem);
        Picasso.get().load(frase.getUserImage()).placeholder(R.drawable.profile).error(R.drawable.profile).into(b.imgUsuario);
        b.tvUsuario.setText(frase.getUser());
        b.tvDownloads.setText(String.valueOf(orZero(frase.getDownloads())));
        // A count changed in this adapter takes precedence over the loaded one. For example, a
        // card loaded with 10 likes and liked once here holds 11 in the map and still shows 11
        // after it is recycled.
        Integer likes = likeCounts.get(id);
        b.txtCurtidas.setText(ImagemActivity.formatCount(likes != null ? likes : orZero(frase.getLike())));
        b.rvStatus.setVisibility(Boolean.TRUE.equals(frase.getReview()) ? View.VISIBLE : View.GONE);
        // Overlays are reset on every bind, because a recycled holder may still show the remove or
        // progress overlay left over from another card.
        b.rvRemover.setVisibility(View.GONE);
        b.rvProgresso.setVisibility(View.GONE);

        // A card is the viewer's own only when LOGGED is true and the author id, turned into text,
        // equals the stored ID_USER; a null author id is compared as the text "null".
        boolean own = "TRUE".equalsIgnoreCase(preferences.getStringPref("LOGGED"))
                && String.valueOf(userId).equals(preferences.getStringPref("ID_USER"));
        // The follow button shows only when the adapter asked for it and the author is someone
        // else.
        b.tvSeguir.setVisibility(showFollow && !own ? View.VISIBLE : View.GONE);
        // It is re-enabled here because toggleFollow disables it while its call runs. The text
        // comes from the followed set, so a rebind also replaces the loading text.
        b.tvSeguir.setEnabled(true);
        b.tvSeguir.setText(followed.contains(userId) ? R.string.deixar_de_seguir : R.string.seguir);

        // Listeners are replaced on every bind, so a recycled card always acts on the Frase bound
        // now.
        b.getRoot().setOnClickListener(v -> {
            Intent intent = new Intent(activity, ImagemActivity.class);
            intent.putExtra("id", frase.getId());
            intent.putExtra("title", frase.getTitle());
            intent.putExtra("userid", userId);
            intent.putExtra("user", frase.getUser());
            intent.putExtra("userimage", frase.getUserImage());
            intent.putExtra("original", frase.getOriginal());
            intent.putExtra("downloads", frase.getDownloads());
            // The like extra carries the local count when there is one, so the detail screen opens
            // with the same number the card shows.
            intent.putExtra("like", likeCounts.containsKey(id) ? likeCounts.get(id) : frase.getLike());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
        });
        // The author picture and the author name share one listener that opens the author's
        // profile.
        View.OnClickListener onUser = v -> openUser(activity, userId, frase.getUser(), frase.getUserImage());
        b.imgUsuario.setOnClickListener(onUser);
        b.tvUsuario.setOnClickListener(onUser);

        // The liked state comes from this adapter's set, not from the Frase, so a like made here
        // survives recycling.
        b.btnCurtir.setLiked(liked.contains(id));
        b.btnCurtir.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                Analytics.logEvent("imagem_curtir");
                // The set is updated before the request goes out, so a rebind during the call
                // already shows the new state.
                liked.add(id);
                like(b, frase, apiService.likeImage(id), 1);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                Analytics.logEvent("imagem_descurtir");
                liked.remove(id);
                like(b, frase, apiService.unlikeImage(id), -1);
            }
        });

        b.tvSeguir.setOnClickListener(v -> {
            Analytics.logEvent("imagem_seguir");
            // The tap is logged before the sign-in check, so taps by signed-out users are logged
            // too.
            toggleFollow(b, userId);
        });
        b.imgBaixar.setOnClickListener(v -> {
            Analytics.logEvent("imagem_baixar");
            download(holder, frase);
        });
    }

    /**
     * Shows the count changed by step at once, then the server's count.
     */
    private void like(final ItemImagemBinding b, Frase frase, Call<Integer> call, int step) {
        // The step starts from the local count if there is one, otherwise from the loaded count.
        // For example, loaded 10: a like gives 11, and an unlike after it gives 10.
        final int id = frase.getId();
        Integer current = likeCounts.get(id);
        likeCounts.put(id, (current != null ? current : orZero(frase.getLike())) + step);
        // The new number is shown at once, before the server answers.
        b.txtCurtidas.setText(ImagemActivity.formatCount(likeCounts.get(id)));
        call.enqueue(new Callback<Integer>() {
            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                // A successful answer replaces the local number with the server's count and
                // rebinds all rows. A failed or empty answer leaves the local number in place.
                if (response.isSuccessful() && response.body() != null) {
                    likeCounts.put(id, response.body());
                    notifyDataSetChanged();
                }
            }
        });
    }

    private void toggleFollow(final ItemImagemBinding b, final Integer userId) {
        // Following needs a signed-in user; otherwise the sign-in screen opens and no request is
        // sent.
        if (!"TRUE".equalsIgnoreCase(preferences.getStringPref("LOGGED"))) {
            activity.startActivity(new Intent(activity, EntrarActivity.class));
            return;
        }
        // The button shows the loading text and stays disabled until an answer comes. Both
        // callbacks call notifyDataSetChanged, which re-enables the button and resets its text
        // from the followed set.
        b.tvSeguir.setText(R.string.loading);
        b.tvSeguir.setEnabled(false);
        // ID_USER is parsed as an int, so it must hold a number whenever LOGGED is true.
        apiService
                .follow(userId, Integer.parseInt(preferences.getStringPref("ID_USER")), preferences.getStringPref("TOKEN_USER"))
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // On a network failure the followed set is unchanged, so the rebind
                        // restores the button's previous text.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        // 200: now following; 202: no longer following.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getCode().equals(200)) {
                                followed.add(userId);
                            } else if (response.body().getCode().equals(202)) {
                                followed.remove(userId);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * Fetches the image and saves it under Pictures/Frases do Grau, as ImagemActivity does. Taps
     * while the progress shows are ignored.
     */
    private void download(final CardHolder holder, final Frase frase) {
        final ItemImagemBinding b = holder.binding;
        // The visible progress overlay is the busy flag for this card.
        if (b.rvProgresso.getVisibility() == View.VISIBLE) {
            return;
        }
        b.rvProgresso.setVisibility(View.VISIBLE);
        // The target is stored on the holder so it stays reachable until Picasso calls back; a
        // later tap replaces it.
        holder.target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // saveImage runs in the Picasso callback, so the file is written before the
                // progress overlay is hidden.
                saveImage(bitmap, frase);
                b.rvProgresso.setVisibility(View.GONE);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                b.rvProgresso.setVisibility(View.GONE);
                es.dmoral.toasty.Toasty.normal(App.getInstance(), "Erro ao salvar imagem").show();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // The full original is downloaded again here; the card's own image load does not hand its
        // bitmap over.
        Picasso.get().load(frase.getOriginal()).into(holder.target);
    }

    private void saveImage(Bitmap image, Frase frase) {
        // The download is reported before the write, so it is counted even if saving fails.
        registerShare(frase.getId());
        ContentResolver resolver = activity.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, frase.getTitle());
        contentValues.put(MediaStore.MediaColumns.TITLE, frase.getTitle());
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // The file name and title both come from the phrase title, and the file goes under the
        // Pictures directory in a Frases do Grau folder.
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Frases do Grau");
        // saved becomes true only when the row was created, a stream was opened and compress
        // reported success. Any null or exception along the way leads to the error toast instead.
        boolean saved = false;
        try {
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (uri != null) {
                // try-with-resources closes the stream, which completes the write before the
                // result is checked.
                try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                    saved = outputStream != null && image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (saved) {
            es.dmoral.toasty.Toasty.normal(App.getInstance(), activity.getString(R.string.imagem_salva)).show();
        } else {
            es.dmoral.toasty.Toasty.normal(App.getInstance(), "Erro ao salvar imagem").show();
        }
    }

    /**
     * Tells the server of the download once per image, keyed "<id>_share" as in ImagemActivity.
     */
    private void registerShare(Integer imageId) {
        // These defaults of 0 and an empty token are sent when nobody is signed in.
        int idCaller = 0;
        String tokenCaller = "";
        if ("TRUE".equalsIgnoreCase(preferences.getStringPref("LOGGED"))) {
            idCaller = Integer.parseInt(preferences.getStringPref("ID_USER"));
            tokenCaller = preferences.getStringPref("TOKEN_USER");
        }
        // The flag is written before the call, so even a failed request is not repeated on a later
        // download of the same image.
        if (!"true".equals(preferences.getStringPref(imageId + "_share"))) {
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

    @Override
    public int getItemCount() {
        // The strip, when present, takes position 0 without adding an extra row to the count.
        return items.size();
    }
}
