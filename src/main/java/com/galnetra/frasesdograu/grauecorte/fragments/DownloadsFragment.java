/*
 * Lists phrases requested with the "downloads" argument, loading the first page into a full-screen
 * state and later pages as the user scrolls to the bottom. Both loaders append to the shared items
 * list rendered by PhraseAdapter. They insert an ad row (view type 4) after every fifth phrase,
 * and the first page also gets one at the top. loadFirstPage switches between the list, loading
 * and error layouts. loadNextPage only toggles a footer loader and shows nothing on failure. The
 * loading flag limits the automatic first load to the first view this fragment instance creates;
 * later loads come from swipe refresh, retry or scrolling.
 */
package com.galnetra.frasesdograu.grauecorte.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnetra.frasesdograu.grauecorte.adapters.PhraseAdapter;
import com.galnetra.frasesdograu.grauecorte.api.ApiClient;
import com.galnetra.frasesdograu.grauecorte.api.ApiService;
import com.galnetra.frasesdograu.grauecorte.binding.LayoutErroBinding;
import com.galnetra.frasesdograu.grauecorte.binding.PopularesBinding;
import com.galnetra.frasesdograu.grauecorte.model.Frase;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadsFragment extends Fragment {

    private PopularesBinding binding;
    private LayoutErroBinding errorBinding;
    private Activity activity;
    private final List<Frase> items = new ArrayList<>();
    private PhraseAdapter adapter;
    private LinearLayoutManager layoutManager;
    private int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * Created when the fragment object is constructed, so it exists before any view and both
     * loaders share it.
     */
    private final ApiService service = ApiClient.getClient().create(ApiService.class);
    /**
     * Next page index. Each non-empty successful response adds one, so after a first page the
     * scroll loader asks for page 1.
     */
    private Integer page = 0;
    /**
     * loading is set once the first automatic load starts and is never cleared, so a recreated
     * view skips loadFirstPage and shows the items already held. hasMore gates the scroll loader;
     * only a non-empty next page or a reset sets it again.
     */
    private boolean loading = false, hasMore = true;
    /**
     * Counts phrases since the last ad row. It carries across pages so ads stay five phrases
     * apart.
     */
    private Integer itemCounter = 0;
    /**
     * The pending next-page request, cancelled by a refresh or retry so that its rows don't land
     * in the new list.
     */
    private Call<List<Frase>> nextPageCall;

    private void bindListeners() {
        binding.swipeRefresh.setOnRefreshListener(this::reload);
        errorBinding.buttonTryAgain.setOnClickListener(this::onRetryClick);
    }

    private void setupRecycler() {
        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        adapter = new PhraseAdapter(items, activity, true);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dX, int dY) {

                if (dY > 0){

                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    if (hasMore) {
                        // Fires once the last row is visible. For example, 5 visible rows from
                        // position 10 with 15 rows total gives 5 + 10 >= 15. Clearing hasMore
                        // first stops repeated scroll events from requesting the same page twice.
                        if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                            hasMore = false;
                            loadNextPage();
                        }
                    }
                }
            }
        });
    }

    /**
     * Old rows stay in items, hidden behind the loading layout, until a new first page succeeds
     * and loadFirstPage clears them. After a failure they remain in items while the error layout
     * shows.
     */
    private void reload(){
        if (nextPageCall != null) nextPageCall.cancel();
        page = 0;
        hasMore = true;
        itemCounter = 0;
        loadFirstPage();
    }

    /**
     * Same reset as reload, wired to the try-again button in the error layout.
     */
    private void onRetryClick(View v){
        if (nextPageCall != null) nextPageCall.cancel();
        page = 0;
        hasMore = true;
        itemCounter = 0;
        loadFirstPage();
    }

    private void loadNextPage() {

        binding.relativeLayoutLoadMore.setVisibility(View.VISIBLE);

        // Kept in nextPageCall so a reset can cancel it. The first-page call in loadFirstPage is
        // not stored and cannot be cancelled this way.
        nextPageCall = service.getPhrases(page, "downloads");
        nextPageCall.enqueue(new Callback<List<Frase>>() {
            @Override
            public void onFailure(Call<List<Frase>> chamada, Throwable t) {

                // A failure only hides the footer. hasMore stays false, so scrolling loads nothing
                // more until a refresh or retry.
                binding.relativeLayoutLoadMore.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call<List<Frase>> chamada, Response<List<Frase>> resposta) {

                if (resposta.isSuccessful()) {

                    // An empty page leaves hasMore false, which ends paging for this list.
                    if (resposta.body().size() != 0) {

                        for (int i = 0; i < resposta.body().size(); i++){

                            items.add(resposta.body().get(i));
                            itemCounter++;

                            if (itemCounter.equals(5)){

                                itemCounter = 0;
                                Frase ad = new Frase();
                                ad.setViewType(4);
                                items.add(ad);
                            }
                        }

                        adapter.notifyDataSetChanged();
                        page++;
                        hasMore = true;
                    }
                }
                binding.relativeLayoutLoadMore.setVisibility(View.GONE);
            }
        });
    }

    private void loadFirstPage() {

        binding.recyclerView.setVisibility(View.GONE);
        binding.linearLayoutLoadPopular.setVisibility(View.VISIBLE);
        binding.linearLayoutPageError.setVisibility(View.GONE);
        binding.swipeRefresh.setRefreshing(true);

        service.getPhrases(page, "downloads").enqueue(new Callback<List<Frase>>() {
            @Override
            public void onFailure(Call<List<Frase>> chamada, Throwable t) {

                binding.recyclerView.setVisibility(View.GONE);
                binding.linearLayoutLoadPopular.setVisibility(View.GONE);
                binding.linearLayoutPageError.setVisibility(View.VISIBLE);
                binding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onResponse(Call<List<Frase>> chamada, Response<List<Frase>> resposta) {

                // Called only when the server answers, not on network failures.
                ApiClient.onRequestDone(getActivity());

                if (resposta.isSuccessful()) {

                    // Items are cleared only on a successful response, just before the new page is
                    // added.
                    items.clear();

                    // With itemCounter reset to 0 and 6 phrases, the rows are ad, p1..p5, ad, p6,
                    // and the next page continues at a count of 1.
                    if (resposta.body().size() != 0) {

                        Frase ad = new Frase();
                        ad.setViewType(4);
                        items.add(ad);

                        for (int i = 0; i < resposta.body().size(); i++){

                            items.add(resposta.body().get(i));
                            itemCounter++;

                            if (itemCounter.equals(5)){

                                itemCounter = 0;
                                Frase ads = new Frase();
                                ads.setViewType(4);
                                items.add(ads);
                            }
                        }

                        page++;
                        loading = true;
                    }
                    // An empty successful page still shows the empty list rather than the error
                    // layout.
                    adapter.notifyDataSetChanged();
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.linearLayoutLoadPopular.setVisibility(View.GONE);
                    binding.linearLayoutPageError.setVisibility(View.GONE);

                } else {

                    binding.recyclerView.setVisibility(View.GONE);
                    binding.linearLayoutLoadPopular.setVisibility(View.GONE);
                    binding.linearLayoutPageError.setVisibility(View.VISIBLE);
                }
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the options-menu callbacks below. The fragment adds no items, and returning
        // false leaves selections to other handlers.
        setHasOptionsMenu(true);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = PopularesBinding.inflate(inflater, container, false);
        // Attached inside the page-error container, which provides the try-again button that
        // bindListeners wires.
        errorBinding = LayoutErroBinding.inflate(inflater, binding.linearLayoutPageError, true);

        setupRecycler();
        bindListeners();
        // loading survives view recreation, so only the first view starts this automatic load.
        if (!loading) {
            loadFirstPage();
            loading = true;
        }
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }
}
