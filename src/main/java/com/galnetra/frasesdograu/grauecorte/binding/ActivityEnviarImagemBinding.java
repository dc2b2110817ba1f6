/*
 * Binds the views of the activity_enviar_imagem layout to typed fields for its caller. inflate
 * creates the tree and passes its root to bind, which checks each required ID in turn and throws
 * naming the first absent one. The root must be a RelativeLayout; it serves both as getRoot's
 * result and as the rootLayout argument.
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
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.galnetra.frasesdograu.grauecorte.R;

/**
 * texto_erro must be present for bind to succeed, though no field keeps it.
 */
public final class ActivityEnviarImagemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton fabUpload;

  @NonNull
  public final ImageView imgFechar;

  @NonNull
  public final AppCompatImageView previaImagem;

  @NonNull
  public final AppCompatImageView selecionarImagem;

  private ActivityEnviarImagemBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton fabUpload, @NonNull ImageView imgFechar,
      @NonNull AppCompatImageView previaImagem, @NonNull RelativeLayout rootLayout,
      @NonNull AppCompatImageView selecionarImagem, @NonNull TextView textoErro) {
    this.rootView = rootView;
    this.fabUpload = fabUpload;
    this.imgFechar = imgFechar;
    this.previaImagem = previaImagem;
    this.selecionarImagem = selecionarImagem;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnviarImagemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnviarImagemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so root is the layout's top view; a given parent only provides layout
    // params before the explicit addView.
    View root = inflater.inflate(R.layout.activity_enviar_imagem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnviarImagemBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing ends in a NullPointerException naming its ID.
    int id;
    missingId: {
      // Writing each ID to id before its lookup lets the final throw name the failing one; if
      // previa_imagem is absent, the message names previa_imagem.
      id = R.id.fab_upload;
      MaterialButton fabUpload = rootView.findViewById(id);
      if (fabUpload == null) {
        break missingId;
      }

      id = R.id.img_fechar;
      ImageView imgFechar = rootView.findViewById(id);
      if (imgFechar == null) {
        break missingId;
      }

      id = R.id.previa_imagem;
      AppCompatImageView previaImagem = rootView.findViewById(id);
      if (previaImagem == null) {
        break missingId;
      }

      // The root is cast instead of searched. A root that is not a RelativeLayout throws
      // ClassCastException here, before selecionar_imagem and texto_erro are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.selecionar_imagem;
      AppCompatImageView selecionarImagem = rootView.findViewById(id);
      if (selecionarImagem == null) {
        break missingId;
      }

      id = R.id.texto_erro;
      TextView textoErro = rootView.findViewById(id);
      if (textoErro == null) {
        break missingId;
      }

      return new ActivityEnviarImagemBinding((RelativeLayout) rootView, fabUpload, imgFechar,
          previaImagem, rootLayout, selecionarImagem, textoErro);
    }
    // getResourceName maps the failing int ID back to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
