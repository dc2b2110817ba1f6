/*
 * Exposes the activity_usuario layout, a CoordinatorLayout root, through typed fields for two
 * MaterialButtons, a CircleImageView, several ImageViews, LinearLayouts and TextViews, and a
 * Toolbar. Both inflate overloads end in bind, which checks nineteen children by ID in a fixed
 * order and throws on the first one missing. If all are found, bind builds an instance whose
 * public final fields hold the root, under contentRoot, plus fifteen of those views. The cardView,
 * linear_layout_status, linear_redes and main_view_pager views must be present for bind to return,
 * but none of them is kept in a field.
 */
package com.galnetra.frasesdograu.grauecorte.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.galnetra.frasesdograu.grauecorte.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UsuarioBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnSeguir;

  @NonNull
  public final MaterialButton buttonEditUser;

  /**
   * contentRoot and getRoot() refer to the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout contentRoot;

  @NonNull
  public final ImageView imageEmail;

  @NonNull
  public final ImageView imageFacebook;

  @NonNull
  public final ImageView imageInstagram;

  @NonNull
  public final ImageView imageTwitter;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ImageView statusVerifiedImage;

  @NonNull
  public final LinearLayout layoutFollowers;

  @NonNull
  public final LinearLayout layoutFollowing;

  @NonNull
  public final TextView followersCount;

  @NonNull
  public final TextView followingCount;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView statusCount;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are positional and several share a type, such as the ImageViews and the TextViews,
   * so swapping two of them in bind would still compile and bind the wrong view to a field.
   */
  private UsuarioBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btnSeguir,
      @NonNull MaterialButton buttonEditUser, @NonNull LinearLayout cardView,
      @NonNull CoordinatorLayout contentRoot, @NonNull ImageView imageEmail,
      @NonNull ImageView imageFacebook, @NonNull ImageView imageInstagram,
      @NonNull ImageView imageTwitter, @NonNull CircleImageView profileImage,
      @NonNull ImageView statusVerifiedImage, @NonNull LinearLayout layoutFollowers,
      @NonNull LinearLayout layoutFollowing, @NonNull LinearLayout linearLayoutStatus,
      @NonNull LinearLayout linearRedes, @NonNull ViewPager mainViewPager,
      @NonNull TextView followersCount, @NonNull TextView followingCount,
      @NonNull TextView profileName, @NonNull TextView statusCount, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSeguir = btnSeguir;
    this.buttonEditUser = buttonEditUser;
    this.contentRoot = contentRoot;
    this.imageEmail = imageEmail;
    this.imageFacebook = imageFacebook;
    this.imageInstagram = imageInstagram;
    this.imageTwitter = imageTwitter;
    this.profileImage = profileImage;
    this.statusVerifiedImage = statusVerifiedImage;
    this.layoutFollowers = layoutFollowers;
    this.layoutFollowing = layoutFollowing;
    this.followersCount = followersCount;
    this.followingCount = followingCount;
    this.profileName = profileName;
    this.statusCount = statusCount;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsuarioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsuarioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach; addView does when attachToParent is true, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_usuario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsuarioBinding bind(@NonNull View rootView) {
    // id records the lookup in progress; if, say, linear_redes is absent, the first twelve lookups
    // pass and the message names linear_redes.
    int id;
    missingId: {
      id = R.id.btn_seguir;
      // findViewById takes its return type from the variable, so a view of a different class under
      // this ID throws ClassCastException at the assignment rather than reaching the null check.
      MaterialButton btnSeguir = rootView.findViewById(id);
      if (btnSeguir == null) {
        break missingId;
      }

      id = R.id.button_edit_user_activity;
      MaterialButton buttonEditUser = rootView.findViewById(id);
      if (buttonEditUser == null) {
        break missingId;
      }

      id = R.id.cardView;
      LinearLayout cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // Taken from rootView itself rather than found by ID, so contentRoot can never trigger the
      // missing-view throw; the cast still fails if the root is not a CoordinatorLayout.
      CoordinatorLayout contentRoot = (CoordinatorLayout) rootView;

      id = R.id.image_view_activity_user_email;
      ImageView imageEmail = rootView.findViewById(id);
      if (imageEmail == null) {
        break missingId;
      }

      id = R.id.image_view_activity_user_facebook;
      ImageView imageFacebook = rootView.findViewById(id);
      if (imageFacebook == null) {
        break missingId;
      }

      id = R.id.image_view_activity_user_instagram;
      ImageView imageInstagram = rootView.findViewById(id);
      if (imageInstagram == null) {
        break missingId;
      }

      id = R.id.image_view_activity_user_twitter;
      ImageView imageTwitter = rootView.findViewById(id);
      if (imageTwitter == null) {
        break missingId;
      }

      // image_view_profile_user_activity fills profileImage, while text_view_profile_user_activity
      // further down fills profileName, so the two similar IDs must not be swapped.
      id = R.id.image_view_profile_user_activity;
      CircleImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.image_view_status_verified;
      ImageView statusVerifiedImage = rootView.findViewById(id);
      if (statusVerifiedImage == null) {
        break missingId;
      }

      id = R.id.linear_layout_followers;
      LinearLayout layoutFollowers = rootView.findViewById(id);
      if (layoutFollowers == null) {
        break missingId;
      }

      id = R.id.linear_layout_following;
      LinearLayout layoutFollowing = rootView.findViewById(id);
      if (layoutFollowing == null) {
        break missingId;
      }

      id = R.id.linear_layout_status;
      LinearLayout linearLayoutStatus = rootView.findViewById(id);
      if (linearLayoutStatus == null) {
        break missingId;
      }

      id = R.id.linear_redes;
      LinearLayout linearRedes = rootView.findViewById(id);
      if (linearRedes == null) {
        break missingId;
      }

      // main_view_pager must be present for bind to return, though it ends up in no field.
      id = R.id.main_view_pager;
      ViewPager mainViewPager = rootView.findViewById(id);
      if (mainViewPager == null) {
        break missingId;
      }

      id = R.id.text_view_followers_count_user_activity;
      TextView followersCount = rootView.findViewById(id);
      if (followersCount == null) {
        break missingId;
      }

      id = R.id.text_view_following_count_activity_user;
      TextView followingCount = rootView.findViewById(id);
      if (followingCount == null) {
        break missingId;
      }

      id = R.id.text_view_profile_user_activity;
      TextView profileName = rootView.findViewById(id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.text_view_status_count_activity_user;
      TextView statusCount = rootView.findViewById(id);
      if (statusCount == null) {
        break missingId;
      }

      // toolbar is the last check, so it is reported only when every earlier view exists.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The argument list mirrors the constructor's parameter order, with contentRoot passed right
      // after cardView.
      return new UsuarioBinding((CoordinatorLayout) rootView, btnSeguir, buttonEditUser, cardView,
          contentRoot, imageEmail, imageFacebook, imageInstagram, imageTwitter, profileImage,
          statusVerifiedImage, layoutFollowers, layoutFollowing, linearLayoutStatus, linearRedes,
          mainViewPager, followersCount, followingCount, profileName, statusCount, toolbar);
    }
    // Only a break reaches here; getResourceName gives the package:type/entry name of the missing
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
