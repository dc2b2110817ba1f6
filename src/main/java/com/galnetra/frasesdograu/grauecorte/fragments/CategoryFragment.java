/*
 * Shows a list of phrases for one category. A category request fills it first, and more pages are
 * added as the user scrolls to the bottom. Each loaded phrase goes into the shared items list,
 * which PhraseAdapter renders. An ad row (view type 4) is placed at the top and after every fifth
 * phrase, and itemCounter carries that spacing across pages. After a non-empty first response,
 * page is 1 and hasMore is set again, so the scroll listener can call loadPhrases for each later
 * page. A refresh or retry cancels the pending page, empties the list and starts again from
 * loadCategory.
 */
package com.galnetra.frasesdograu.grauecorte.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnetra.frasesdograu.grauecorte.R;
import com.galnetra.frasesdograu.grauecorte.adapters.PhraseAdapter;
import com.galnetra.frasesdograu.grauecorte.api.ApiClient;
import com.galnetra.frasesdograu.grauecorte.api.ApiService;
import com.galnetra.frasesdograu.grauecorte.binding.FragmentRecentesBinding;
import com.galnetra.frasesdograu.grauecorte.binding.LayoutErroBinding;
import com.galnetra.frasesdograu.grauecorte.model.Frase;
import com.galnetra.frasesdograu.grauecorte.model.StatusResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryFragment extends Fragment {

    private FragmentRecentesBinding binding;
    private LayoutErroBinding errorBinding;
    private Activity activity;
    private ApiService service;
    private LinearLayoutManager layoutManager;
    private final List<Frase> items = new ArrayList<>();
    private PhraseAdapter adapter;
    /**
     * These are filled from the layout manager on each downward scroll and read only in that same
     * check, so they hold nothing between events.
     */
    private int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * Page index sent to getPhrases. loadCategory and loadPhrases each add one after a non-empty
     * result, so the first scroll load asks for page 1.
     */
    private Integer page = 0;
    /**
     * Counts phrases added since the last ad row, from 0 to 4. It is not reset per page: with 3
     * left over, the next page gets its first ad after 2 more phrases.
     */
    private Integer itemCounter = 0;
    /**
     * Gate for the scroll loader. It is cleared when a page load starts and set again by reload or
     * by a non-empty successful page. A failed, rejected or empty page therefore stops further
     * loads until a refresh.
     */
    private boolean hasMore = true;
    /**
     * The pending next-batch request, cancelled by a refresh or retry so that its rows don't land
     * in the new list.
     */
    private Call<List<Frase>> nextPageCall;

    private void bindListeners() {
        binding.swipeRecentes.setOnRefreshListener(this::reload);
        errorBinding.buttonTryAgain.setOnClickListener(this::onRetryClick);
    }

    private void setupRecycler() {
        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        adapter = new PhraseAdapter(items, activity);
        binding.rvRecentes.setHasFixedSize(true);
        binding.rvRecentes.setAdapter(adapter);
        binding.rvRecentes.setLayoutManager(layoutManager);
        binding.rvRecentes.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dX, int dY) {
                // Only downward scrolls can trigger a load, because dY is positive when the
                // content moves toward the end.
                if (dY > 0){
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // Verifica se pode carregar mais frases
                    if (hasMore) {
                        // Fires once the last row is on screen. For example, 4 visible rows
                        // starting at position 16 with 20 rows in total gives 4 + 16 >= 20.
                        // Clearing hasMore first keeps later scroll events from requesting the
                        // same page while it is pending.
                        if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                            hasMore = false;
                            loadPhrases();
                        }
                    }
                }
            }
        });
    }

    /**
     * Reset reached by the swipe gesture. Resetting page and itemCounter together keeps paging and
     * ad spacing aligned with the emptied list.
     */
    private void reload(){
        if (nextPageCall != null) nextPageCall.cancel();
        items.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        itemCounter = 0;
        hasMore = true;
        loadCategory();
    }

    /**
     * Same reset as reload, reached from the try-again button in the error layout.
     */
    private void onRetryClick(View v){
        if (nextPageCall != null) nextPageCall.cancel();
        items.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        itemCounter = 0;
        hasMore = true;
        loadCategory();
    }

    private void loadCategory() {
        binding.swipeRecentes.setRefreshing(true);
        // The category name is read from the categoria string resource through the cached
        // activity.
        service.getCategory(activity.getString(R.string.categoria)).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                Log.i("TestErro", String.valueOf(t.getMessage()));
                binding.llErro.setVisibility(View.VISIBLE);
                binding.rvRecentes.setVisibility(View.GONE);
                binding.swipeRecentes.setRefreshing(false);
            }

            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

                ApiClient.onRequestDone(activity);

                if (response.isSuccessful()) {

                    if (response.body() != null){

                        // An empty status list hides the list without showing the error layout.
                        if (response.body().getStatus().size() != 0) {

                            // AD
                            Frase ad = new Frase();
                            ad.setViewType(4);
                            items.add(ad);

                            // With itemCounter at 0 and 7 phrases, the rows are ad, p1..p5, ad,
                            // p6, p7, which leaves itemCounter at 2 for the next page.
                            for (int i = 0; i < response.body().getStatus().size(); i++){

                                items.add(response.body().getStatus().get(i));
                                itemCounter++;

                                if (itemCounter.equals(5)){
                                    itemCounter = 0;
                                    Frase ads = new Frase();
                                    ads.setViewType(4);
                                    items.add(ads);
                                }
                            }
                            page++;
                            // Quando o usuário chegar ao final dessa página, carrega a próxima
                            hasMore = true;

                            adapter.notifyDataSetChanged();
                            binding.llErro.setVisibility(View.GONE);
                            binding.rvRecentes.setVisibility(View.VISIBLE);

                        } else {
                            binding.llErro.setVisibility(View.GONE);
                            binding.swipeRecentes.setRefreshing(false);
                            binding.rvRecentes.setVisibility(View.GONE);
                        }
                    }
                } else {
                    Log.i("TestErro", response.message());
                    binding.llErro.setVisibility(View.VISIBLE);
                    binding.rvRecentes.setVisibility(View.GONE);
                }
                // Runs in every response branch, including a null body, so the refresh spinner
                // stops whenever the server answers.
                adapter.notifyDataSetChanged();
                binding.swipeRecentes.setRefreshing(false);
            }
        });
    }

    private void loadPhrases() {

        // Footer loader shown while the page is in flight; both callbacks hide it again.
        binding.llLoad.setVisibility(View.VISIBLE);

        nextPageCall = service.getPhrases(page, "id");
        nextPageCall.enqueue(new Callback<List<Frase>>() {
            @Override
            public void onFailure(Call<List<Frase>> call, Throwable t) {
                binding.llLoad.setVisibility(View.GONE);
                Log.i("TestErro", String.valueOf(t.getMessage()));
            }

            @Override
            public void onResponse(Call<List<Frase>> call, Response<List<Frase>> resposta) {

                if (resposta.isSuccessful()) {

                    Log.i("TestErro", resposta.message());

                    if (resposta.body() != null) {

                        if (resposta.body().size() == 0) {
                            // Sem mais ítems
                        } else {

                            // No leading ad here, unlike the first load; spacing continues from
                            // whatever itemCounter held.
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
                            hasMore = true; // Permite carregar mais items quando rolar até o final
                        }
                    }
                } else {
                    Log.i("TestErro", resposta.message());
                }
                binding.llLoad.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // setupRecycler must run before reload, which calls adapter.notifyDataSetChanged.
        // errorBinding must exist before bindListeners wires its button.
        binding = FragmentRecentesBinding.inflate(inflater, container, false);
        service = ApiClient.getClient().create(ApiService.class);
        // Inflated directly into llErro, so the try-again button sits inside the container that
        // failures make visible.
        errorBinding = LayoutErroBinding.inflate(inflater, binding.llErro, true);

        setupRecycler();
        bindListeners();
        // Runs on every view creation, so coming back to this fragment fetches again from page 0.
        reload();
        return binding.getRoot();
    }
}
