/*
 * Shows the phrase feed from getFollowingPhrases for the logged-in user, with an optional
 * collections row at the top. setupRecycler reads the login flag and user id from preferences and
 * chooses which of two layouts is visible. Loading runs in a fixed order: loadCollections adds the
 * collections row when there is one and then always calls loadFirstPage. After that, the scroll
 * listeners call loadMore for later pages. items holds phrases, the collections placeholder (view
 * type 2) and ad rows (view type 4) placed after every fifth phrase. collections holds the
 * categories shown by that placeholder, and both lists are passed to PhraseAdapter.
 */
package com.galnetra.frasesdograu.grauecorte.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnetra.frasesdograu.grauecorte.App;
import com.galnetra.frasesdograu.grauecorte.adapters.PhraseAdapter;
import com.galnetra.frasesdograu.grauecorte.api.ApiClient;
import com.galnetra.frasesdograu.grauecorte.api.ApiService;
import com.galnetra.frasesdograu.grauecorte.binding.FragmentSeguindoBinding;
import com.galnetra.frasesdograu.grauecorte.binding.LayoutErroBinding;
import com.galnetra.frasesdograu.grauecorte.model.Category;
import com.galnetra.frasesdograu.grauecorte.model.Frase;
import com.galnetra.frasesdograu.grauecorte.storage.PreferencesManager;
import com.galnetra.frasesdograu.grauecorte.views.activities.EntrarActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserFragment extends Fragment {

    private FragmentSeguindoBinding binding;
    private LayoutErroBinding errorBinding;
    private LinearLayoutManager layoutManager;
    private final List<Frase> items = new ArrayList<>();
    private final List<Category> collections = new ArrayList<>();
    private PhraseAdapter adapter;
    private int visibleItemCount, totalItemCount, firstVisibleItem;
    private ApiService service;
    private PreferencesManager preferences;
    /**
     * userId is set only when the user is logged in; otherwise it stays null and is sent as is to
     * getCollections and getFollowingPhrases. page is the next page index.
     */
    private Integer userId, page = 0;
    /**
     * Set when the automatic load in onViewCreated starts, and again by each non-empty first page.
     * A recreated view therefore keeps its items instead of loading again.
     */
    private Boolean firstLoad = false;
    /**
     * Scroll-load gate. It is cleared when loadMore starts and set again by a non-empty page or a
     * reset.
     */
    private boolean hasMore = true;
    private Activity activity;
    /**
     * Counts phrases since the last ad row and carries across pages. For example, 3 left over
     * means the next ad follows 2 more phrases.
     */
    private Integer itemCounter = 0;
    /**
     * The pending next-page request, cancelled by a refresh or retry so that its rows don't land
     * in the new list.
     */
    private Call<List<Frase>> nextPageCall;

    private void bindListeners() {

        // This listener and the one added in setupRecycler run the same check on each scroll.
        // Because hasMore is cleared before loadMore, only one of them sends a request for a given
        // page.
        binding.recycleViewFollowFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dX, int dY) {
                if (dY > 0) {

                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // Verifica se deve-se carregar mais frases
                    if (hasMore){
                        // Last row visible: for example, 6 visible rows from position 14 with 20
                        // rows total gives 6 + 14 >= 20.
                        if (visibleItemCount + firstVisibleItem >= totalItemCount){

                            hasMore = false;
                            loadMore();
                        }
                    }
                }
            }
        });
        binding.swipeRefreshlFollowFragment.setOnRefreshListener(this::reload);
        errorBinding.buttonTryAgain.setOnClickListener(this::onRetryClick);
        binding.buttonLoginNavFollowFragment.setOnClickListener(this::onLoginClick);
    }

    private void setupRecycler() {

        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        // The collections list handed to the adapter here is the same field that loadCollections
        // fills for the view type 2 row.
        adapter = new PhraseAdapter(items, activity, false, collections);
        binding.recycleViewFollowFragment.setHasFixedSize(true);
        binding.recycleViewFollowFragment.setAdapter(adapter);
        binding.recycleViewFollowFragment.setLayoutManager(layoutManager);
        binding.recycleViewFollowFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dX, int dY) {
                if (dY > 0) {

                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // Verifica se deve-se carregar mais frases
                    if (hasMore){
                        if (visibleItemCount + firstVisibleItem >= totalItemCount){

                            hasMore = false;
                            loadMore();
                        }
                    }
                }
            }
        });
        // Checked on each view creation. The stored flag matches "true" in any letter case.
        if ("TRUE".equalsIgnoreCase(preferences.getStringPref("LOGGED"))) {

            // Integer.parseInt throws NumberFormatException if the stored id is missing or not a
            // decimal integer.
            userId = Integer.parseInt(preferences.getStringPref("ID_USER"));
            binding.linearLayoutFollowFragmentMe.setVisibility(View.GONE);
            binding.relativeLayoutFollowFragment.setVisibility(View.VISIBLE);

        } else {

            binding.linearLayoutFollowFragmentMe.setVisibility(View.VISIBLE);
            binding.relativeLayoutFollowFragment.setVisibility(View.GONE);
        }
    }

    /**
     * Full reset from the swipe gesture. It cancels the pending page, empties both lists and
     * restarts at loadCollections so the collections row comes back first.
     */
    private void reload(){

        if (nextPageCall != null) nextPageCall.cancel();
        page = 0;
        itemCounter = 0;
        hasMore = true;

        items.clear();
        collections.clear();
        adapter.notifyDataSetChanged();
        loadCollections();
    }

    /**
     * Same reset as reload, from the try-again button in the error layout.
     */
    private void onRetryClick(View v){

        if (nextPageCall != null) nextPageCall.cancel();
        page = 0;
        itemCounter = 0;
        hasMore = true;
        items.clear();
        collections.clear();
        adapter.notifyDataSetChanged();
        loadCollections();
    }

    /**
     * The cast requires the host activity to be a MainActivity, otherwise it throws. It flags the
     * login request before starting EntrarActivity.
     */
    private void onLoginClick (View v){
        ((MainActivity)activity).setLoginRequested();
        startActivity(new Intent(activity, EntrarActivity.class));
    }

    /**
     * Runs before loadFirstPage so the collections row lands at position 0, ahead of the phrases.
     * A network failure or an unsuccessful HTTP response still moves on to the phrases without the
     * row.
     */
    private void loadCollections() {
        service.getCollections(userId).enqueue(new Callback<List<Category>>() {
            @Override
            public void onFailure(Call<List<Category>> chamada, Throwable t) {

                loadFirstPage();
            }

            @Override
            public void onResponse(Call<List<Category>> chamada, Response<List<Category>> resposta) {

                if (resposta.isSuccessful()) {

                    // An empty collection list adds no placeholder, so the first phrase lands at
                    // position 0.
                    if (resposta.body().size() > 0) {

                        // Adiciona um item com viewType 2 para exibir as coleções
                        Frase followItem = new Frase();
                        followItem.setViewType(2);
                        items.add(followItem);
                        collections.addAll(resposta.body());
                    }
                }
                loadFirstPage(); // Carregar primeira página após caregar as coleções
            }
        });
    }

    private void loadMore(){

        binding.relativeLayoutLoadMore.setVisibility(View.VISIBLE);

        nextPageCall = service.getFollowingPhrases(page, userId);
        nextPageCall.enqueue(new Callback<List<Frase>>() {
            @Override
            public void onFailure(Call<List<Frase>> chamada, Throwable t) {

                // A failure only hides the footer. hasMore stays false, so paging stops until a
                // refresh or retry.
                binding.relativeLayoutLoadMore.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call<List<Frase>> chamada, Response<List<Frase>> resposta) {

                if (resposta.isSuccessful()) {

                    // An empty page leaves hasMore false, which ends paging.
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

    /**
     * Does not clear items, so a collections row added just before stays above the phrases. Every
     * caller empties the lists before the chain starts.
     */
    private void loadFirstPage() {

        binding.linearLayoutPageError.setVisibility(View.GONE);
        binding.swipeRefreshlFollowFragment.setRefreshing(true);

        service.getFollowingPhrases(page, userId).enqueue(new Callback<List<Frase>>() {
            @Override
            public void onFailure(Call<List<Frase>> chamada, Throwable t) {

                binding.recycleViewFollowFragment.setVisibility(View.GONE);
                binding.linearLayoutPageError.setVisibility(View.VISIBLE);
                binding.imageViewEmptyFollow.setVisibility(View.GONE);
                binding.swipeRefreshlFollowFragment.setRefreshing(false);

                // Also tells the adapter about a collections row that loadCollections added
                // without notifying it.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(Call<List<Frase>> chamada, Response<List<Frase>> resposta) {

                if (resposta.isSuccessful()) {

                    // An empty first page shows the empty-state image and hides the list,
                    // including any collections row already added.
                    if (resposta.body().size() == 0) {

                        binding.recycleViewFollowFragment.setVisibility(View.GONE);
                        binding.linearLayoutPageError.setVisibility(View.GONE);
                        binding.imageViewEmptyFollow.setVisibility(View.VISIBLE);

                    } else {

                        // Unlike the other feeds there is no leading ad. With itemCounter at 0 and
                        // 5 phrases, the rows are p1..p5 then an ad, and the counter returns to 0.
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
                        // page becomes 1, so the first loadMore asks for page 1.
                        page++;
                        firstLoad = true;

                        binding.recycleViewFollowFragment.setVisibility(View.VISIBLE);
                        binding.linearLayoutPageError.setVisibility(View.GONE);
                        binding.imageViewEmptyFollow.setVisibility(View.GONE);
                    }
                } else {
                    binding.recycleViewFollowFragment.setVisibility(View.GONE);
                    binding.linearLayoutPageError.setVisibility(View.VISIBLE);
                    binding.imageViewEmptyFollow.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                binding.swipeRefreshlFollowFragment.setRefreshing(false);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Runs only for the first view of this fragment instance. firstLoad is set right after the
        // request starts, so a view recreated before the answer arrives does not start another.
        // onCreateView has already run setupRecycler, so userId is read by this point.
        if (!firstLoad) {

            page = 0;
            hasMore = true;
            items.clear();
            collections.clear();
            loadCollections();
            firstLoad = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        service = ApiClient.getClient().create(ApiService.class);
        // These preferences are read later in setupRecycler for the login flag and user id.
        preferences = App.getPreferencias();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentSeguindoBinding.inflate(inflater, container, false);
        errorBinding = LayoutErroBinding.inflate(inflater, binding.linearLayoutPageError, true);
        // setupRecycler must come before bindListeners. It creates the layoutManager and adapter
        // that the scroll listener and reload use.
        setupRecycler();
        bindListeners();
        return binding.getRoot();
    }
}
