/*
 * Wraps the fragmento_categorias layout, a FrameLayout root holding one RecyclerView, in typed
 * fields. inflate builds the tree and hands it to bind, which checks for the RecyclerView and
 * wraps both; bind also works alone on a tree inflated elsewhere.
 */
package com.galnetra.frasesdograu.grauecorte.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galnetra.frasesdograu.grauecorte.R;

public final class CategoriasBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView frasesRecycler;

  private CategoriasBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView frasesRecycler) {
    this.rootView = rootView;
    this.frasesRecycler = frasesRecycler;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only supplies layout params, and
    // addView attaches instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragmento_categorias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycleview_frases;
      RecyclerView frasesRecycler = rootView.findViewById(id);
      if (frasesRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new CategoriasBinding((FrameLayout) rootView, frasesRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
