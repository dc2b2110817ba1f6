/*
 * Binds the activity_main layout, a CoordinatorLayout root, to typed fields for a
 * BottomNavigationView, a FloatingActionButton, two image views and a title text view. bind finds
 * seven children by ID in fixed order, throws on the first one missing, and builds an instance
 * holding the root plus five of them. The appbar and ll_content_container views are checked as
 * well, so a layout lacking either fails to bind even though no field keeps them.
 */
package com.galnetra.frasesdograu.grauecorte.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galnetra.frasesdograu.grauecorte.R;

public final class MainBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final FloatingActionButton btnCriar;

  @NonNull
  public final AppCompatImageView imgPopulares;

  @NonNull
  public final AppCompatImageView imgSeguindo;

  @NonNull
  public final AppCompatTextView tituloTb;

  private MainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull BottomNavigationView bottomNav, @NonNull FloatingActionButton btnCriar,
      @NonNull AppCompatImageView imgPopulares, @NonNull AppCompatImageView imgSeguindo,
      @NonNull LinearLayout llContentContainer, @NonNull AppCompatTextView tituloTb) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.btnCriar = btnCriar;
    this.imgPopulares = imgPopulares;
    this.imgSeguindo = imgSeguindo;
    this.tituloTb = tituloTb;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the throw below can name the missing view; the check order
    // is appbar, bnview, btnCriar, img_populares, img_seguindo, ll_content_container, titulo_tb,
    // and only the first gap is reported.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bnview;
      // The bnview ID fills the bottomNav field, so field names and layout IDs do not match one to
      // one.
      BottomNavigationView bottomNav = rootView.findViewById(id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.btnCriar;
      FloatingActionButton btnCriar = rootView.findViewById(id);
      if (btnCriar == null) {
        break missingId;
      }

      id = R.id.img_populares;
      AppCompatImageView imgPopulares = rootView.findViewById(id);
      if (imgPopulares == null) {
        break missingId;
      }

      id = R.id.img_seguindo;
      AppCompatImageView imgSeguindo = rootView.findViewById(id);
      if (imgSeguindo == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout llContentContainer = rootView.findViewById(id);
      if (llContentContainer == null) {
        break missingId;
      }

      id = R.id.titulo_tb;
      AppCompatTextView tituloTb = rootView.findViewById(id);
      if (tituloTb == null) {
        break missingId;
      }

      // Casting to CoordinatorLayout throws ClassCastException if the layout root is any other
      // type.
      return new MainBinding((CoordinatorLayout) rootView, appbar, bottomNav, btnCriar, imgPopulares,
          imgSeguindo, llContentContainer, tituloTb);
    }
    // Only reached through a break from the labeled block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
