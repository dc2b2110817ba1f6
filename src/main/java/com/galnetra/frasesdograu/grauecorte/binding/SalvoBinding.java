/*
 * Exposes the activity_salvo layout, a RelativeLayout root, through typed fields for a FrameLayout
 * placeholder, four AppCompatImageButtons, an AppCompatImageView and a Toolbar. The inflate
 * overloads build the tree and pass it to bind, which checks nine children by ID in fixed order
 * and throws a NullPointerException naming the first one missing. Otherwise bind returns an
 * instance holding the root and seven of those views. The appBarLayout and
 * text_view_item_image_name_user views are required by bind but kept in no field.
 */
package com.galnetra.frasesdograu.grauecorte.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.galnetra.frasesdograu.grauecorte.R;

public final class SalvoBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adPlaceholder;

  @NonNull
  public final AppCompatImageButton shareButton;

  @NonNull
  public final AppCompatImageButton facebookButton;

  @NonNull
  public final AppCompatImageButton instagramButton;

  @NonNull
  public final AppCompatImageView verImage;

  @NonNull
  public final AppCompatImageButton whatsappButton;

  @NonNull
  public final Toolbar toolbar;

  private SalvoBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout adPlaceholder, @NonNull AppCompatImageButton shareButton,
      @NonNull AppCompatImageButton facebookButton, @NonNull AppCompatImageButton instagramButton,
      @NonNull AppCompatImageView verImage, @NonNull AppCompatImageButton whatsappButton,
      @NonNull TextView nomeUsuario, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adPlaceholder = adPlaceholder;
    this.shareButton = shareButton;
    this.facebookButton = facebookButton;
    this.instagramButton = instagramButton;
    this.verImage = verImage;
    this.whatsappButton = whatsappButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalvoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalvoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach; addView does it instead when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_salvo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalvoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break leaves the failing ID in place for the message.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout adPlaceholder = rootView.findViewById(id);
      if (adPlaceholder == null) {
        break missingId;
      }

      // Field names do not follow the IDs: img_compartilhar fills shareButton, img_insta fills
      // instagramButton, imgVer fills verImage and fl_adplaceholder fills adPlaceholder.
      id = R.id.img_compartilhar;
      AppCompatImageButton shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.img_facebook;
      AppCompatImageButton facebookButton = rootView.findViewById(id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.img_insta;
      AppCompatImageButton instagramButton = rootView.findViewById(id);
      if (instagramButton == null) {
        break missingId;
      }

      id = R.id.imgVer;
      AppCompatImageView verImage = rootView.findViewById(id);
      if (verImage == null) {
        break missingId;
      }

      id = R.id.img_whatsapp;
      AppCompatImageButton whatsappButton = rootView.findViewById(id);
      if (whatsappButton == null) {
        break missingId;
      }

      // text_view_item_image_name_user must exist for bind to succeed even though no field holds
      // it.
      id = R.id.text_view_item_image_name_user;
      TextView nomeUsuario = rootView.findViewById(id);
      if (nomeUsuario == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a RelativeLayout.
      return new SalvoBinding((RelativeLayout) rootView, appBarLayout, adPlaceholder, shareButton,
          facebookButton, instagramButton, verImage, whatsappButton, nomeUsuario, toolbar);
    }
    // Only a break from the labeled block reaches here; getResourceName gives the
    // package:type/entry form of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
