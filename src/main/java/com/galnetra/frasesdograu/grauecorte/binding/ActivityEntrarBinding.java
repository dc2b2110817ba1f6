/*
 * Exposes the views of the activity_entrar layout as typed fields, built either from a fresh
 * inflation or from an existing root through bind. bind requires a RelativeLayout root and fails
 * on the first absent ID, so a returned instance has every field set.
 */
package com.galnetra.frasesdograu.grauecorte.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnetra.frasesdograu.grauecorte.R;

/**
 * Public fields cover only some of the checked views; imgfundo, ll and logo must exist for bind to
 * succeed but have no field here.
 */
public final class ActivityEntrarBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnFacebook;

  @NonNull
  public final LinearLayout btnGoogle;

  @NonNull
  public final ImageView imgFechar;

  @NonNull
  public final TextView politica;

  private ActivityEntrarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnFacebook, @NonNull LinearLayout btnGoogle,
      @NonNull ImageView imgFechar, @NonNull ImageView imgfundo, @NonNull LinearLayout ll,
      @NonNull ImageView logo, @NonNull TextView politica) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.imgFechar = imgFechar;
    this.politica = politica;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntrarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntrarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own top view. The parent, if any,
    // only lends layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_entrar, parent, false);
    // A non-null parent is needed when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntrarBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing ends in a NullPointerException naming its ID.
    int id;
    missingId: {
      // id is updated before every lookup so a break leaves it on the failing ID. With btn_google
      // missing, the message names btn_google and the later lookups never run.
      id = R.id.btn_facebook;
      LinearLayout btnFacebook = rootView.findViewById(id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_google;
      LinearLayout btnGoogle = rootView.findViewById(id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.img_fechar;
      ImageView imgFechar = rootView.findViewById(id);
      if (imgFechar == null) {
        break missingId;
      }

      id = R.id.imgfundo;
      ImageView imgfundo = rootView.findViewById(id);
      if (imgfundo == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.politica;
      TextView politica = rootView.findViewById(id);
      if (politica == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after all lookups, so a root of another type only fails
      // once every ID has been found.
      return new ActivityEntrarBinding((RelativeLayout) rootView, btnFacebook, btnGoogle, imgFechar,
          imgfundo, ll, logo, politica);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
