/*
 * Gives typed access to the views of the activity_imagem layout, from its root down to the
 * toolbar, counters, buttons and progress views. The inflate methods create the tree and pass the
 * root to bind. bind walks the required IDs in a fixed order, stops at the first absent one and
 * throws naming it; otherwise it builds an instance whose fields are all non-null. The root must
 * be a RelativeLayout and also serves as the rootLayout argument. Fields are final, so an instance
 * stays tied to the tree it was bound to.
 */
package com.galnetra.frasesdograu.grauecorte.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.like.LikeButton;
import com.galnetra.frasesdograu.grauecorte.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Several required views have no field here but must exist for bind to succeed. These include
 * adView, appBarLayout, the scroll view, the progress bar and its text, the thumbnail and ads
 * containers, and rl_icone.
 */
public final class ActivityImagemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LikeButton btnCurtir;

  @NonNull
  public final TextView btnSeguir;

  @NonNull
  public final CircleImageView circleImageViewItemImageUser;

  @NonNull
  public final ImageView imageViewActivityImageOriginal;

  @NonNull
  public final ImageView imageViewStatusVerified;

  /**
   * Found under the ID imgdenunciar, whose casing differs from the field name.
   */
  @NonNull
  public final ImageButton imgDenunciar;

  @NonNull
  public final LikeButton likeBottonShareActivityImage;

  @NonNull
  public final LikeButton likeButtonDownloadActivityImage;

  /**
   * Found under relative_layout_dialog_top; the field name does not follow the ID.
   */
  @NonNull
  public final RelativeLayout dialogTopLayout;

  /**
   * Found under relative_layout_progress_activity_image, a different name from the field.
   */
  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView textViewItemImageNameUser;

  /**
   * Typed as the androidx.appcompat Toolbar, so the layout's toolbar must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView txtCompartilhamentos;

  @NonNull
  public final AppCompatTextView txtCurtidas;

  @NonNull
  public final TextView txtData;

  @NonNull
  public final TextView txtSeguidores;

  @NonNull
  public final TextView txtViews;

  /**
   * Arguments mirror the lookup order in bind, and rootLayout is the same object as rootView; only
   * the views with a public field are stored.
   */
  private ActivityImagemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adView,
      @NonNull AppBarLayout appBarLayout, @NonNull LikeButton btnCurtir,
      @NonNull TextView btnSeguir, @NonNull CircleImageView circleImageViewItemImageUser,
      @NonNull ImageView imageViewActivityImageOriginal,
      @NonNull ImageView imageViewStatusVerified, @NonNull ImageButton imgDenunciar,
      @NonNull LikeButton likeBottonShareActivityImage,
      @NonNull LikeButton likeButtonDownloadActivityImage,
      @NonNull LinearLayout linearLayoutControlImageFragment,
      @NonNull ProgressBar progressBarActivityImage,
      @NonNull RelativeLayout relativeLayoutActivityImageThumbnail,
      @NonNull RelativeLayout relativeLayoutAds, @NonNull RelativeLayout dialogTopLayout,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout progressLayout,
      @NonNull RelativeLayout rlIcone, @NonNull ScrollView scrollViewMain,
      @NonNull TextView textViewItemImageNameUser, @NonNull TextView textViewProgressActivityImage,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView txtCompartilhamentos,
      @NonNull AppCompatTextView txtCurtidas, @NonNull TextView txtData,
      @NonNull TextView txtSeguidores, @NonNull TextView txtViews) {
    this.rootView = rootView;
    this.btnCurtir = btnCurtir;
    this.btnSeguir = btnSeguir;
    this.circleImageViewItemImageUser = circleImageViewItemImageUser;
    this.imageViewActivityImageOriginal = imageViewActivityImageOriginal;
    this.imageViewStatusVerified = imageViewStatusVerified;
    this.imgDenunciar = imgDenunciar;
    this.likeBottonShareActivityImage = likeBottonShareActivityImage;
    this.likeButtonDownloadActivityImage = likeButtonDownloadActivityImage;
    this.dialogTopLayout = dialogTopLayout;
    this.progressLayout = progressLayout;
    this.textViewItemImageNameUser = textViewItemImageNameUser;
    this.toolbar = toolbar;
    this.txtCompartilhamentos = txtCompartilhamentos;
    this.txtCurtidas = txtCurtidas;
    this.txtData = txtData;
    this.txtSeguidores = txtSeguidores;
    this.txtViews = txtViews;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when attachToParent is true, so the layout's own root comes back
    // instead of the parent. The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_imagem, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagemBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing ends in a NullPointerException naming its ID.
    int id;
    missingId: {
      // Each ID goes into id before its lookup, so a break leaves the failing one there. If
      // toolbar is absent, all IDs before it were found and the message names toolbar.
      id = R.id.adView;
      LinearLayout adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_curtir;
      // findViewById's result is cast to the declared local type, so a view under this ID of
      // another class throws ClassCastException instead of reaching the missing-view message.
      LikeButton btnCurtir = rootView.findViewById(id);
      if (btnCurtir == null) {
        break missingId;
      }

      id = R.id.btn_seguir;
      TextView btnSeguir = rootView.findViewById(id);
      if (btnSeguir == null) {
        break missingId;
      }

      id = R.id.circle_image_view_item_image_user;
      CircleImageView circleImageViewItemImageUser = rootView.findViewById(id);
      if (circleImageViewItemImageUser == null) {
        break missingId;
      }

      id = R.id.image_view_activity_image_original;
      ImageView imageViewActivityImageOriginal = rootView.findViewById(id);
      if (imageViewActivityImageOriginal == null) {
        break missingId;
      }

      id = R.id.image_view_status_verified;
      ImageView imageViewStatusVerified = rootView.findViewById(id);
      if (imageViewStatusVerified == null) {
        break missingId;
      }

      id = R.id.imgdenunciar;
      ImageButton imgDenunciar = rootView.findViewById(id);
      if (imgDenunciar == null) {
        break missingId;
      }

      id = R.id.like_botton_share_activity_image;
      LikeButton likeBottonShareActivityImage = rootView.findViewById(id);
      if (likeBottonShareActivityImage == null) {
        break missingId;
      }

      id = R.id.like_button_download_activity_image;
      LikeButton likeButtonDownloadActivityImage = rootView.findViewById(id);
      if (likeButtonDownloadActivityImage == null) {
        break missingId;
      }

      id = R.id.linear_layout_control_image_fragment;
      LinearLayout linearLayoutControlImageFragment = rootView.findViewById(id);
      if (linearLayoutControlImageFragment == null) {
        break missingId;
      }

      id = R.id.progress_bar_activity_image;
      ProgressBar progressBarActivityImage = rootView.findViewById(id);
      if (progressBarActivityImage == null) {
        break missingId;
      }

      id = R.id.relative_layout_activity_image_thumbnail;
      RelativeLayout relativeLayoutActivityImageThumbnail = rootView.findViewById(id);
      if (relativeLayoutActivityImageThumbnail == null) {
        break missingId;
      }

      id = R.id.relativeLayoutAds;
      RelativeLayout relativeLayoutAds = rootView.findViewById(id);
      if (relativeLayoutAds == null) {
        break missingId;
      }

      id = R.id.relative_layout_dialog_top;
      RelativeLayout dialogTopLayout = rootView.findViewById(id);
      if (dialogTopLayout == null) {
        break missingId;
      }

      // The root is cast here, between lookups, rather than searched. A root that is not a
      // RelativeLayout throws ClassCastException before relative_layout_progress_activity_image
      // and the later IDs are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.relative_layout_progress_activity_image;
      RelativeLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rl_icone;
      RelativeLayout rlIcone = rootView.findViewById(id);
      if (rlIcone == null) {
        break missingId;
      }

      id = R.id.scroll_view_main;
      ScrollView scrollViewMain = rootView.findViewById(id);
      if (scrollViewMain == null) {
        break missingId;
      }

      id = R.id.text_view_item_image_name_user;
      TextView textViewItemImageNameUser = rootView.findViewById(id);
      if (textViewItemImageNameUser == null) {
        break missingId;
      }

      id = R.id.text_view_progress_activity_image;
      TextView textViewProgressActivityImage = rootView.findViewById(id);
      if (textViewProgressActivityImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_compartilhamentos;
      AppCompatTextView txtCompartilhamentos = rootView.findViewById(id);
      if (txtCompartilhamentos == null) {
        break missingId;
      }

      id = R.id.txt_curtidas;
      AppCompatTextView txtCurtidas = rootView.findViewById(id);
      if (txtCurtidas == null) {
        break missingId;
      }

      id = R.id.txt_data;
      TextView txtData = rootView.findViewById(id);
      if (txtData == null) {
        break missingId;
      }

      id = R.id.txt_seguidores;
      TextView txtSeguidores = rootView.findViewById(id);
      if (txtSeguidores == null) {
        break missingId;
      }

      id = R.id.txt_views;
      TextView txtViews = rootView.findViewById(id);
      if (txtViews == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the same root is passed twice, once as rootView
      // and once as rootLayout.
      return new ActivityImagemBinding((RelativeLayout) rootView, adView, appBarLayout, btnCurtir,
          btnSeguir, circleImageViewItemImageUser, imageViewActivityImageOriginal,
          imageViewStatusVerified, imgDenunciar, likeBottonShareActivityImage,
          likeButtonDownloadActivityImage, linearLayoutControlImageFragment, progressBarActivityImage,
          relativeLayoutActivityImageThumbnail, relativeLayoutAds, dialogTopLayout, rootLayout,
          progressLayout, rlIcone, scrollViewMain, textViewItemImageNameUser,
          textViewProgressActivityImage, toolbar, txtCompartilhamentos, txtCurtidas, txtData,
          txtSeguidores, txtViews);
    }
    // getResourceName turns the int ID that failed into package:type/entry form, so the toolbar
    // case above yields a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
