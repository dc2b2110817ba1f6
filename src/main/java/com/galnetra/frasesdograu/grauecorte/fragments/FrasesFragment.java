/*
 * Shows a paged, vertically scrolling list of phrases for one profile user, fetched through
 * Retrofit from the API service. onCreateView reads the profile id from the arguments and the
 * stored user id, builds the views, wires the listeners and starts loadPhrases for page 0.
 * Scrolling down to the end calls loadNextPage, which appends the following page. Swipe-to-refresh
 * and the error panel's retry button both reset the shared list, page counter and insertion
 * counter before loading again. Both loaders share items, page, itemsSinceAd and hasMore, and
 * hasMore decides whether the scroll listener may start another request.
 */
package com.galnetra.frasesdograu.grauecorte.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnetra.frasesdograu.grauecorte.App;
import com.galnetra.frasesdograu.grauecorte.R;
import com.galnetra.frasesdograu.grauecorte.adapters.PhraseAdapter;
import com.galnetra.frasesdograu.grauecorte.api.ApiClient;
import com.galnetra.frasesdograu.grauecorte.api.ApiService;
import com.galnetra.frasesdograu.grauecorte.binding.FragmentUsuarioBinding;
import com.galnetra.frasesdograu.grauecorte.binding.LayoutErroBinding;
import com.galnetra.frasesdograu.grauecorte.model.Frase;
import com.galnetra.frasesdograu.grauecorte.storage.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FrasesFragment extends Fragment {

    /**
     * Cached in onCreate and used as the context for the layout manager, the adapter and the
     * category string read by both loaders.
     */
    private Activity activity;

    /**
     * Stored user id parsed from preferences, or -1 when the value is missing or not numeric.
     */
    private int userId;
    /**
     * Index of the next page to request. It starts at 0, rises by one only after a page that
     * returned rows, and goes back to 0 in reload and retry.
     */
    private Integer page = 0;

    /**
     * Only its size is read here: when it is not empty, loadPhrases adds one item of view type 10
     * before the page's rows.
     */
    private final List<Frase> pinnedItems = new ArrayList<>();
    /**
     * Backs the adapter and holds the phrases plus the inserted items of view types 4 and 10, so
     * adapter positions are not phrase positions. It is changed in place and the adapter is
     * notified after each change.
     */
    private final List<Frase> items = new ArrayList<>();
    private PhraseAdapter adapter;
    /**
     * Cleared by the scroll listener just before loadNextPage and set again only when a page
     * returns rows. After an empty, unsuccessful or failed page, paging therefore stays off until
     * reload or retry.
     */
    private boolean hasMore = true;
    private LinearLayoutManager layoutManager;
    /**
     * Values from the latest downward scroll event, used only inside the scroll listener.
     */
    private int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * Phrases added since the last view-type-4 item. It carries across pages: with 3 left over
     * from page 0, the second phrase of page 1 brings it to 5 and triggers the insertion.
     */
    private Integer itemsSinceAd = 0;
    /**
     * Profile user taken from the "user" argument; it stays null when the fragment has no
     * arguments.
     */
    private Integer profileUserId;
    /**
     * The pending next-page request, cancelled by a refresh or retry so that its rows don't land
     * in the new list.
     */
    private Call<List<Frase>> nextPageCall;

    private final ApiService api = ApiClient.getClient().create(ApiService.class);

    public FrasesFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because setupRecycler and loadPhrases use this reference.
        activity = getActivity();
    }

    private FragmentUsuarioBinding binding;
    private LayoutErroBinding errorBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PreferencesManager pref = App.getPreferencias();

        if (getArguments() != null) {
            // Bundle.getInt gives 0 when the arguments exist but hold no "user" key.
            profileUserId = getArguments().getInt("user");
        }

        try {
            userId = Integer.parseInt(pref.getStringPref("ID_USER"));
        } catch (Exception e) {
            userId = -1;
        }

        binding = FragmentUsuarioBinding.inflate(inflater, container, false);
        // Attached inside linearLayoutPageError so that the retry button exists before
        // setupListeners runs.
        errorBinding = LayoutErroBinding.inflate(inflater, binding.linearLayoutPageError, true);

        // Order matters here: the adapter and layout manager must exist before loadPhrases'
        // callbacks use them, and errorBinding must exist before setupListeners.
        setupRecycler();
        setupListeners();
        loadPhrases();

        return binding.getRoot();
    }

    private void loadPhrases() {
        // When the argument equals the stored user id, the user's own phrases are requested; for
        // any other user, that user's phrases of the category, sorted by "created".
        Call<List<Frase>> call = profileUserId == userId
                ? api.getPhrasesByUser(page, profileUserId)
                : api.getPhrases("created", activity.getString(R.string.categoria), profileUserId, page);

        binding.swipeRefreshlSearchFragment.setRefreshing(true);

        call.enqueue(new Callback<List<Frase>>() {
            @Override
            public void onResponse(Call<List<Frase>> call, Response<List<Frase>> response) {
                // This runs on every response, including unsuccessful ones, so the view-type-10
                // item comes before the page's rows.
                if (pinnedItems.size() > 0) {
                    Frase frase = new Frase();
                    frase.setViewType(10);
                    items.add(frase);
                    adapter.notifyDataSetChanged();
                }

                if (response.isSuccessful()) {
                    // An empty body leaves page and hasMore unchanged but still shows the list.
                    // Example: 12 phrases on page 0 give 14 items, with a type-4 item after the
                    // 5th and the 10th phrase; itemsSinceAd ends at 2 and page becomes 1.
                    if (response.body().size() != 0) {
                        for (int i = 0; i < response.body().size(); i++) {
                            items.add(response.body().get(i));
                            itemsSinceAd++;

                            // every fifth phrase is followed by an extra item of view type 4
                            if (itemsSinceAd.equals(5)) {
                                itemsSinceAd = 0;
                                Frase frase = new Frase();
                                frase.setViewType(4);
                                items.add(frase);
                            }
                        }

                        adapter.notifyDataSetChanged();
                        page++;
                        hasMore = true;
                    }

                    binding.recyclerViewSearchFragment.setVisibility(View.VISIBLE);
                    binding.linearLayoutLoadSearchFragment.setVisibility(View.GONE);
                    binding.linearLayoutPageError.setVisibility(View.GONE);

                } else {
                    // An unsuccessful HTTP status replaces the list with the error panel.
                    binding.recyclerViewSearchFragment.setVisibility(View.GONE);
                    binding.linearLayoutLoadSearchFragment.setVisibility(View.GONE);
                    binding.linearLayoutPageError.setVisibility(View.VISIBLE);
                }

                binding.swipeRefreshlSearchFragment.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<List<Frase>> call, Throwable t) {
                // A network or conversion failure shows the same error panel as an unsuccessful
                // status.
                binding.recyclerViewSearchFragment.setVisibility(View.GONE);
                binding.linearLayoutLoadSearchFragment.setVisibility(View.GONE);
                binding.linearLayoutPageError.setVisibility(View.VISIBLE);

                binding.swipeRefreshlSearchFragment.setRefreshing(false);
            }
        });
    }

    /**
     * Requests the page at page with the same query as loadPhrases and shows the bottom loading
     * view meanwhile. Its callbacks never touch the error panel or the refresh indicator, so a
     * failed page only hides the loading view. The call is kept in nextPageCall so that reload and
     * retry can cancel it.
     */
    private void loadNextPage() {
        binding.linearLayoutLoadSearchFragment.setVisibility(View.VISIBLE);

        nextPageCall = profileUserId == userId
                ? api.getPhrasesByUser(page, profileUserId)
                : api.getPhrases("created", activity.getString(R.string.categoria), profileUserId, page);

        nextPageCall.enqueue(new Callback<List<Frase>>() {
            @Override
            public void onResponse(Call<List<Frase>> call, Response<List<Frase>> response) {
                if (response.isSuccessful()) {
                    if (response.body().size() != 0) {
                        for (int i = 0; i < response.body().size(); i++) {
                            items.add(response.body().get(i));
                            itemsSinceAd++;

                            // every fifth phrase is followed by an extra item of view type 4
                            if (itemsSinceAd.equals(5)) {
                                itemsSinceAd = 0;
                                Frase frase = new Frase();
                                frase.setViewType(4);
                                items.add(frase);
                            }
                        }

                        adapter.notifyDataSetChanged();
                        page++;
                        hasMore = true;
                    }
                }
                // Hidden after every response, whether successful or not.
                binding.linearLayoutLoadSearchFragment.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<Frase>> call, Throwable t) {
                binding.linearLayoutLoadSearchFragment.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Starts in the loading state: the list is hidden, and the loading view and refresh spinner
     * are shown until loadPhrases' first callback.
     */
    private void setupRecycler() {
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        adapter = new PhraseAdapter(items, activity);

        binding.recyclerViewSearchFragment.setHasFixedSize(true);
        binding.recyclerViewSearchFragment.setAdapter(adapter);
        binding.recyclerViewSearchFragment.setLayoutManager(layoutManager);

        binding.recyclerViewSearchFragment.setVisibility(View.GONE);
        binding.linearLayoutLoadSearchFragment.setVisibility(View.VISIBLE);
        binding.linearLayoutPageError.setVisibility(View.GONE);
        binding.swipeRefreshlSearchFragment.setRefreshing(true);
    }

    /**
     * The pending next-page call is cancelled before the list is cleared, so a late page cannot
     * append old rows to the fresh list. Resetting page, itemsSinceAd and hasMore makes the reload
     * start from page 0 with the type-4 spacing counted again.
     */
    private void reload() {
        if (nextPageCall != null) nextPageCall.cancel();
        pinnedItems.clear();
        items.clear();
        adapter.notifyDataSetChanged();

        page = 0;
        itemsSinceAd = 0;
        hasMore = true;

        loadPhrases();
    }

    /**
     * Does the same reset as reload. It takes the clicked View so that it fits the click-listener
     * method reference.
     */
    private void retry(View v) {
        if (nextPageCall != null) nextPageCall.cancel();
        pinnedItems.clear();
        items.clear();
        adapter.notifyDataSetChanged();

        page = 0;
        itemsSinceAd = 0;
        hasMore = true;

        loadPhrases();
    }

    public void setupListeners() {
        binding.swipeRefreshlSearchFragment.setOnRefreshListener(this::reload);

        errorBinding.buttonTryAgain.setOnClickListener(this::retry);

        // loads the next page once the end of the list is reached while scrolling down
        binding.recyclerViewSearchFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Upward scrolls and layout passes with dy of 0 never trigger paging.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    if (hasMore) {
                        // True once the last adapter position is on screen. For example, 5
                        // children shown from position 20 out of 25 items gives 25 >= 25.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // Cleared before the request, so later scroll events during the
                            // request do not start a second one.
                            hasMore = false;
                            loadNextPage();
                        }
                    }
                }
            }
        });
    }
}
