/*
 * Binds the views of the activity_editar layout to typed public fields for callers. The inflate
 * methods turn the layout into a tree and hand its root to bind. bind looks up each required ID in
 * a fixed order and builds the holder only when all of them are present. The root itself must be a
 * RelativeLayout, and it is used both as the view getRoot returns and as the rootLayout argument.
 */
package com.galnetra.frasesdograu.grauecorte.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.galnetra.frasesdograu.grauecorte.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityEditarBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final TextInputEditText editInputEmail;

  @NonNull
  public final TextInputEditText editInputFacebook;

  /**
   * Read from the layout ID edit_input_instragram; renaming that ID means changing the lookup in
   * bind as well.
   */
  @NonNull
  public final TextInputEditText editInputInstragram;

  @NonNull
  public final TextInputEditText editInputName;

  @NonNull
  public final TextInputEditText editUsuario;

  @NonNull
  public final ImageView imageViewEditActivityNameEditPhoto;

  @NonNull
  public final CircleImageView imageViewEditActivityUserProfile;

  @NonNull
  public final ImageView imgFechar;

  @NonNull
  public final TextView textViewNameUser;

  /**
   * rootLayout arrives alongside rootView and is the same object; only rootView is stored.
   */
  private ActivityEditarBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton editButton, @NonNull TextInputEditText editInputEmail,
      @NonNull TextInputEditText editInputFacebook,
      @NonNull TextInputEditText editInputInstragram, @NonNull TextInputEditText editInputName,
      @NonNull TextInputEditText editUsuario,
      @NonNull ImageView imageViewEditActivityNameEditPhoto,
      @NonNull CircleImageView imageViewEditActivityUserProfile, @NonNull ImageView imgFechar,
      @NonNull RelativeLayout rootLayout, @NonNull TextView textViewNameUser) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.editInputEmail = editInputEmail;
    this.editInputFacebook = editInputFacebook;
    this.editInputInstragram = editInputInstragram;
    this.editInputName = editInputName;
    this.editUsuario = editUsuario;
    this.imageViewEditActivityNameEditPhoto = imageViewEditActivityNameEditPhoto;
    this.imageViewEditActivityUserProfile = imageViewEditActivityUserProfile;
    this.imgFechar = imgFechar;
    this.textViewNameUser = textViewNameUser;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params from a container are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so the returned view is the layout
    // root and not the parent. The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_editar, parent, false);
    // With attachToParent true, a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditarBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing ends in a NullPointerException naming its ID.
    int id;
    missingId: {
      // Each ID is written to id before its lookup, so the throw at the end reports the first one
      // that failed. If edit_input_email is absent, edit_button was already found and the message
      // names edit_input_email.
      id = R.id.edit_button;
      MaterialButton editButton = rootView.findViewById(id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.edit_input_email;
      TextInputEditText editInputEmail = rootView.findViewById(id);
      if (editInputEmail == null) {
        break missingId;
      }

      id = R.id.edit_input_facebook;
      TextInputEditText editInputFacebook = rootView.findViewById(id);
      if (editInputFacebook == null) {
        break missingId;
      }

      id = R.id.edit_input_instragram;
      TextInputEditText editInputInstragram = rootView.findViewById(id);
      if (editInputInstragram == null) {
        break missingId;
      }

      id = R.id.edit_input_name;
      TextInputEditText editInputName = rootView.findViewById(id);
      if (editInputName == null) {
        break missingId;
      }

      id = R.id.edit_usuario;
      TextInputEditText editUsuario = rootView.findViewById(id);
      if (editUsuario == null) {
        break missingId;
      }

      id = R.id.image_view_edit_activity_name_edit_photo;
      ImageView imageViewEditActivityNameEditPhoto = rootView.findViewById(id);
      if (imageViewEditActivityNameEditPhoto == null) {
        break missingId;
      }

      id = R.id.image_view_edit_activity_user_profile;
      CircleImageView imageViewEditActivityUserProfile = rootView.findViewById(id);
      if (imageViewEditActivityUserProfile == null) {
        break missingId;
      }

      id = R.id.img_fechar;
      ImageView imgFechar = rootView.findViewById(id);
      if (imgFechar == null) {
        break missingId;
      }

      // The root itself fills the rootLayout role, so it is cast rather than searched. Because the
      // cast sits here, a root that is not a RelativeLayout throws ClassCastException before
      // text_view_name_user is checked, even if that view is also missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.text_view_name_user;
      TextView textViewNameUser = rootView.findViewById(id);
      if (textViewNameUser == null) {
        break missingId;
      }

      return new ActivityEditarBinding((RelativeLayout) rootView, editButton, editInputEmail,
          editInputFacebook, editInputInstragram, editInputName, editUsuario,
          imageViewEditActivityNameEditPhoto, imageViewEditActivityUserProfile, imgFechar,
          rootLayout, textViewNameUser);
    }
    // getResourceName turns the int ID back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
