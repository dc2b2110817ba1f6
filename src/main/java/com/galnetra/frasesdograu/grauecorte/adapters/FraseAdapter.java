/*
 * Binds a list of Frase items to a RecyclerView owned by MainActivity. Each item's own view type
 * chooses the row: 4 gives an ad row built by PhraseAdapter.newAdHolder, and any other value gives
 * a phrase row inflated from ItemFrasesBinding. Binding a phrase row sets its text and three click
 * handlers. Each handler logs an event, then copies the text to the clipboard, shares it through a
 * chooser, or opens CriarActivity with the text under the "frase" extra. The list is held by
 * reference, so the owner must notify the adapter after changing it.
 */
package com.galnetra.frasesdograu.grauecorte.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnetra.frasesdograu.grauecorte.R;
import com.galnetra.frasesdograu.grauecorte.binding.ItemFrasesBinding;
import com.galnetra.frasesdograu.grauecorte.model.Frase;
import com.galnetra.frasesdograu.grauecorte.storage.Analytics;
import com.galnetra.frasesdograu.grauecorte.views.activities.CriarActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.MainActivity;

import java.util.List;

/**
 * Rows of the local phrases: view type 1 is a phrase (copy, share, make an image), view type 4 an
 * ad row.
 */
public class FraseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Frase> items;
    private final MainActivity activity;

    public FraseAdapter(List<Frase> items, MainActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    static class FraseHolder extends RecyclerView.ViewHolder {
        final ItemFrasesBinding binding;

        FraseHolder(ItemFrasesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item decides its row kind; onCreateViewHolder treats only 4 specially, so every
        // other value gets a phrase row.
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Ad rows are created by PhraseAdapter so both adapters share one banner row and its
        // minimum height.
        if (viewType == 4) {
            return PhraseAdapter.newAdHolder(activity);
        }
        return new FraseHolder(ItemFrasesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad rows arrive as another holder class that needs no binding, so only phrase holders go
        // on.
        if (!(holder instanceof FraseHolder)) {
            return;
        }
        // The text is captured in a final local, so each listener acts on the phrase bound now and
        // not on whatever this recycled holder shows later.
        final String frase = items.get(position).getFrase();
        ItemFrasesBinding binding = ((FraseHolder) holder).binding;
        binding.txtFrase.setText(frase);

        binding.btnCopiar.setOnClickListener(v -> {
            Analytics.logEvent("frase_copiar");
            // The clip label "frase" is only a description; the copied content is the phrase text
            // itself.
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("frase", frase));
            es.dmoral.toasty.Toasty.success(activity, R.string.frase_copiada).show();
        });

        binding.btnCompartilhar.setOnClickListener(v -> {
            Analytics.logEvent("frase_compartilhar");
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, frase);
            // Wrapping the intent in a chooser lets the user pick a target app every time, titled
            // with the compartilhar string.
            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.compartilhar)));
        });

        binding.btnCriarimagem.setOnClickListener(v -> {
            Analytics.logEvent("frase_criar_imagem");
            Intent intent = new Intent(activity, CriarActivity.class);
            intent.putExtra("frase", frase);
            activity.startActivity(intent);
            // overridePendingTransition has to come right after startActivity to apply the enter
            // and exit animations to that transition.
            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
