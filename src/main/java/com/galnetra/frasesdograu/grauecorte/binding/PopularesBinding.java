/*
 * Binds the fragment_populares layout, a FrameLayout root, to typed fields for two LinearLayouts,
 * a RecyclerView, a RelativeLayout and a SwipeRefreshLayout. inflate creates the tree and passes
 * it to bind, which looks up six children by ID in fixed order and throws on the first one
 * missing. The relative_layout_popular_f view has no field but must still exist for bind to
 * return.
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

public final class PopularesBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutLoadPopular;

  @NonNull
  public final LinearLayout linearLayoutPageError;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayoutLoadMore;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private PopularesBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearLayoutLoadPopular,
      @NonNull LinearLayout linearLayoutPageError, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relativeLayoutLoadMore,
      @NonNull RelativeLayout relativeLayoutPopularF,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.linearLayoutLoadPopular = linearLayoutLoadPopular;
    this.linearLayoutPageError = linearLayoutPageError;
    this.recyclerView = recyclerView;
    this.relativeLayoutLoadMore = relativeLayoutLoadMore;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopularesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; addView attaches when asked, and that path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_populares, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopularesBinding bind(@NonNull View rootView) {
    // id holds whichever ID is being checked, so the exception names the first missing view; with
    // all six present the block returns and the throw is never reached.
    int id;
    missingId: {
      id = R.id.linear_layout_load_popular_fragment;
      LinearLayout linearLayoutLoadPopular = rootView.findViewById(id);
      if (linearLayoutLoadPopular == null) {
        break missingId;
      }

      id = R.id.linear_layout_page_error;
      LinearLayout linearLayoutPageError = rootView.findViewById(id);
      if (linearLayoutPageError == null) {
        break missingId;
      }

      id = R.id.recycler_view_popular_fragment;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relative_layout_load_more;
      RelativeLayout relativeLayoutLoadMore = rootView.findViewById(id);
      if (relativeLayoutLoadMore == null) {
        break missingId;
      }

      // relative_layout_popular_f is required here even though the instance does not keep it, so
      // removing it from the layout makes bind throw.
      id = R.id.relative_layout_popular_f;
      RelativeLayout relativeLayoutPopularF = rootView.findViewById(id);
      if (relativeLayoutPopularF == null) {
        break missingId;
      }

      // This lookup is last, so a layout missing both this view and an earlier one reports the
      // earlier one.
      id = R.id.swipe_refreshl_popular_fragment;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a FrameLayout.
      return new PopularesBinding((FrameLayout) rootView, linearLayoutLoadPopular,
          linearLayoutPageError, recyclerView, relativeLayoutLoadMore, relativeLayoutPopularF,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
