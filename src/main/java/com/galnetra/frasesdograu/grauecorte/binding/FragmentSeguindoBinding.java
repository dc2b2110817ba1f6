/*
 * Gives typed access to the views of the fragmento_seguindo layout, rooted in a FrameLayout: a
 * login button, an empty-state image, two linear layouts, a list with its swipe-to-refresh
 * wrapper, and two relative layouts. inflate creates the view tree and passes its root to bind.
 * bind requires ten child IDs, looked up in a fixed order, and throws a NullPointerException
 * naming the first one absent. After construction the fields never change, so each binding refers
 * to exactly one inflated tree.
 */
package com.galnetra.frasesdograu.grauecorte.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.galnetra.frasesdograu.grauecorte.R;

public final class FragmentSeguindoBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonLoginNavFollowFragment;

  @NonNull
  public final ImageView imageViewEmptyFollow;

  @NonNull
  public final LinearLayout linearLayoutFollowFragmentMe;

  @NonNull
  public final LinearLayout linearLayoutPageError;

  @NonNull
  public final RecyclerView recycleViewFollowFragment;

  @NonNull
  public final RelativeLayout relativeLayoutFollowFragment;

  @NonNull
  public final RelativeLayout relativeLayoutLoadMore;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshlFollowFragment;

  /**
   * Of the ten views bind finds, imageViewLogin and nomeNav are accepted here but not stored; bind
   * still fails if either is missing from the layout.
   */
  private FragmentSeguindoBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton buttonLoginNavFollowFragment,
      @NonNull ImageView imageViewEmptyFollow, @NonNull ImageView imageViewLogin,
      @NonNull LinearLayout linearLayoutFollowFragmentMe,
      @NonNull LinearLayout linearLayoutPageError, @NonNull TextView nomeNav,
      @NonNull RecyclerView recycleViewFollowFragment,
      @NonNull RelativeLayout relativeLayoutFollowFragment,
      @NonNull RelativeLayout relativeLayoutLoadMore,
      @NonNull SwipeRefreshLayout swipeRefreshlFollowFragment) {
    this.rootView = rootView;
    this.buttonLoginNavFollowFragment = buttonLoginNavFollowFragment;
    this.imageViewEmptyFollow = imageViewEmptyFollow;
    this.linearLayoutFollowFragmentMe = linearLayoutFollowFragmentMe;
    this.linearLayoutPageError = linearLayoutPageError;
    this.recycleViewFollowFragment = recycleViewFollowFragment;
    this.relativeLayoutFollowFragment = relativeLayoutFollowFragment;
    this.relativeLayoutLoadMore = relativeLayoutLoadMore;
    this.swipeRefreshlFollowFragment = swipeRefreshlFollowFragment;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeguindoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup either assigns a local and continues or breaks out with id set to the ID that
    // failed. For example, if the layout has no nome_nav, the five earlier lookups succeed, id is
    // left as R.id.nome_nav, and the later four are never tried.
    missingId: {
      id = R.id.button_login_nav_follow_fragment;
      MaterialButton buttonLoginNavFollowFragment = rootView.findViewById(id);
      if (buttonLoginNavFollowFragment == null) {
        break missingId;
      }

      id = R.id.imageView_empty_follow;
      ImageView imageViewEmptyFollow = rootView.findViewById(id);
      if (imageViewEmptyFollow == null) {
        break missingId;
      }

      id = R.id.image_view_login;
      ImageView imageViewLogin = rootView.findViewById(id);
      if (imageViewLogin == null) {
        break missingId;
      }

      id = R.id.linear_layout_follow_fragment_me;
      // linear_layout_page_error and relative_layout_load_more are also looked up by
      // FragmentUsuarioBinding; R.id values are shared across layouts, but findViewById searches
      // only this root and its descendants, so each binding finds its own copy.
      LinearLayout linearLayoutFollowFragmentMe = rootView.findViewById(id);
      if (linearLayoutFollowFragmentMe == null) {
        break missingId;
      }

      id = R.id.linear_layout_page_error;
      LinearLayout linearLayoutPageError = rootView.findViewById(id);
      if (linearLayoutPageError == null) {
        break missingId;
      }

      id = R.id.nome_nav;
      TextView nomeNav = rootView.findViewById(id);
      if (nomeNav == null) {
        break missingId;
      }

      id = R.id.recycle_view_follow_fragment;
      // findViewById is generic, so an existing view with this ID that is not a RecyclerView
      // causes ClassCastException here instead of the missing-view error.
      RecyclerView recycleViewFollowFragment = rootView.findViewById(id);
      if (recycleViewFollowFragment == null) {
        break missingId;
      }

      id = R.id.relative_layout_follow_fragment;
      RelativeLayout relativeLayoutFollowFragment = rootView.findViewById(id);
      if (relativeLayoutFollowFragment == null) {
        break missingId;
      }

      id = R.id.relative_layout_load_more;
      RelativeLayout relativeLayoutLoadMore = rootView.findViewById(id);
      if (relativeLayoutLoadMore == null) {
        break missingId;
      }

      id = R.id.swipe_refreshl_follow_fragment;
      SwipeRefreshLayout swipeRefreshlFollowFragment = rootView.findViewById(id);
      if (swipeRefreshlFollowFragment == null) {
        break missingId;
      }

      // The FrameLayout cast runs only once all ten lookups have passed, so a root of another type
      // surfaces as ClassCastException after the children are known to be present.
      return new FragmentSeguindoBinding((FrameLayout) rootView, buttonLoginNavFollowFragment,
          imageViewEmptyFollow, imageViewLogin, linearLayoutFollowFragmentMe,
          linearLayoutPageError, nomeNav, recycleViewFollowFragment, relativeLayoutFollowFragment,
          relativeLayoutLoadMore, swipeRefreshlFollowFragment);
    }
    // The failed ID is turned into its resource name for the message, for example one ending in
    // id/nome_nav.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentSeguindoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false keeps the root detached while letting the parent supply
    // layout params; addView below runs only when attachToParent is true and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragmento_seguindo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentSeguindoBinding.bind(root);
  }
}
