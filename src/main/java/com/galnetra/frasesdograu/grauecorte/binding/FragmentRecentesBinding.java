/*
 * Binds the fragmento_recentes layout, rooted in a FrameLayout, to typed fields for its error and
 * loading layouts, its RecyclerView and the SwipeRefreshLayout around it. inflate creates the tree
 * and hands it to bind, which checks six IDs in a fixed order and either builds the binding or
 * throws on the first one missing.
 */
package com.galnetra.frasesdograu.grauecorte.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnetra.frasesdograu.grauecorte.R;

public final class FragmentRecentesBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llErro;

  @NonNull
  public final LinearLayout llLoad;

  @NonNull
  public final RecyclerView rvRecentes;

  @NonNull
  public final SwipeRefreshLayout swipeRecentes;

  /**
   * relativeLayoutPopularF and rlLoadMore are required by bind but are not kept as fields, so the
   * layout must contain them even though callers cannot reach them here.
   */
  private FragmentRecentesBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llErro,
      @NonNull LinearLayout llLoad, @NonNull RelativeLayout relativeLayoutPopularF,
      @NonNull RelativeLayout rlLoadMore, @NonNull RecyclerView rvRecentes,
      @NonNull SwipeRefreshLayout swipeRecentes) {
    this.rootView = rootView;
    this.llErro = llErro;
    this.llLoad = llLoad;
    this.rvRecentes = rvRecentes;
    this.swipeRecentes = swipeRecentes;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null; id is left holding that ID, which is
    // what the message below reports.
    missingId: {
      id = R.id.llErro;
      LinearLayout llErro = rootView.findViewById(id);
      if (llErro == null) {
        break missingId;
      }

      id = R.id.llLoad;
      LinearLayout llLoad = rootView.findViewById(id);
      if (llLoad == null) {
        break missingId;
      }

      id = R.id.relative_layout_popular_f;
      RelativeLayout relativeLayoutPopularF = rootView.findViewById(id);
      if (relativeLayoutPopularF == null) {
        break missingId;
      }

      id = R.id.rlLoadMore;
      RelativeLayout rlLoadMore = rootView.findViewById(id);
      if (rlLoadMore == null) {
        break missingId;
      }

      id = R.id.rvRecentes;
      // findViewById is generic, so a view that exists under this ID but is not a RecyclerView
      // fails with ClassCastException at this assignment rather than with the missing-view error.
      RecyclerView rvRecentes = rootView.findViewById(id);
      if (rvRecentes == null) {
        break missingId;
      }

      id = R.id.swipeRecentes;
      SwipeRefreshLayout swipeRecentes = rootView.findViewById(id);
      if (swipeRecentes == null) {
        break missingId;
      }

      // The root cast comes last, after all six children are found; a root of another type throws
      // ClassCastException here.
      return new FragmentRecentesBinding((FrameLayout) rootView, llErro, llLoad,
          relativeLayoutPopularF, rlLoadMore, rvRecentes, swipeRecentes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentRecentesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; when attachToParent is true, parent
    // must be non-null because addView is called on it before binding.
    View root = inflater.inflate(R.layout.fragmento_recentes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentRecentesBinding.bind(root);
  }
}
