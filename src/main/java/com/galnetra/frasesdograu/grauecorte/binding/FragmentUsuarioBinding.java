/*
 * Binds the fragmento_usuario layout, whose root is a NestedScrollView, to typed fields for a
 * loading layout, an error layout, a RecyclerView and its SwipeRefreshLayout. inflate builds the
 * tree and passes it to bind, which checks six IDs in order and either returns the binding or
 * throws, naming the first ID it could not find.
 */
package com.galnetra.frasesdograu.grauecorte.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnetra.frasesdograu.grauecorte.R;

public final class FragmentUsuarioBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout linearLayoutLoadSearchFragment;

  @NonNull
  public final LinearLayout linearLayoutPageError;

  @NonNull
  public final RecyclerView recyclerViewSearchFragment;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshlSearchFragment;

  /**
   * relativeLayoutLoadMore and relativeLayoutPopularF must be found by bind but are not stored, so
   * they cannot be reached through this binding.
   */
  private FragmentUsuarioBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout linearLayoutLoadSearchFragment,
      @NonNull LinearLayout linearLayoutPageError,
      @NonNull RecyclerView recyclerViewSearchFragment,
      @NonNull RelativeLayout relativeLayoutLoadMore,
      @NonNull RelativeLayout relativeLayoutPopularF,
      @NonNull SwipeRefreshLayout swipeRefreshlSearchFragment) {
    this.rootView = rootView;
    this.linearLayoutLoadSearchFragment = linearLayoutLoadSearchFragment;
    this.linearLayoutPageError = linearLayoutPageError;
    this.recyclerViewSearchFragment = recyclerViewSearchFragment;
    this.swipeRefreshlSearchFragment = swipeRefreshlSearchFragment;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsuarioBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still set to the ID being tried, which the message below
    // reports; later IDs are not checked, so only the first missing view is reported.
    missingId: {
      id = R.id.linear_layout_load_search_fragment;
      LinearLayout linearLayoutLoadSearchFragment = rootView.findViewById(id);
      if (linearLayoutLoadSearchFragment == null) {
        break missingId;
      }

      // These IDs are also looked up by other bindings, since R.id constants are app-wide, but
      // findViewById searches only under this root, so the views found belong to this tree.
      id = R.id.linear_layout_page_error;
      LinearLayout linearLayoutPageError = rootView.findViewById(id);
      if (linearLayoutPageError == null) {
        break missingId;
      }

      id = R.id.recycler_view_search_fragment;
      // Because findViewById is generic, a view with this ID that is not a RecyclerView throws
      // ClassCastException at this assignment rather than the missing-view error.
      RecyclerView recyclerViewSearchFragment = rootView.findViewById(id);
      if (recyclerViewSearchFragment == null) {
        break missingId;
      }

      id = R.id.relative_layout_load_more;
      RelativeLayout relativeLayoutLoadMore = rootView.findViewById(id);
      if (relativeLayoutLoadMore == null) {
        break missingId;
      }

      id = R.id.relative_layout_popular_f;
      RelativeLayout relativeLayoutPopularF = rootView.findViewById(id);
      if (relativeLayoutPopularF == null) {
        break missingId;
      }

      id = R.id.swipe_refreshl_search_fragment;
      SwipeRefreshLayout swipeRefreshlSearchFragment = rootView.findViewById(id);
      if (swipeRefreshlSearchFragment == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a NestedScrollView throws ClassCastException
      // only after all six children have been found.
      return new FragmentUsuarioBinding((NestedScrollView) rootView, linearLayoutLoadSearchFragment,
          linearLayoutPageError, recyclerViewSearchFragment, relativeLayoutLoadMore,
          relativeLayoutPopularF, swipeRefreshlSearchFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentUsuarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so attaching happens here only when requested, and then
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragmento_usuario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentUsuarioBinding.bind(root);
  }
}
