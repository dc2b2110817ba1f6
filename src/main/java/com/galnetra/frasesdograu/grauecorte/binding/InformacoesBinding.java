/*
 * Exposes the views of the activity_informacoes layout as final typed fields: a RelativeLayout
 * root with a MaterialButton, two TextInputEditTexts, two ImageViews and a CircleImageView. Both
 * inflate overloads end in bind, which looks up each required child by ID in a fixed order. bind
 * stops at the first one it cannot find and throws; otherwise it builds an instance whose fields
 * never change afterwards.
 */
package com.galnetra.frasesdograu.grauecorte.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.galnetra.frasesdograu.grauecorte.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class InformacoesBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSalvar;

  @NonNull
  public final TextInputEditText editNome;

  @NonNull
  public final TextInputEditText editUsuario;

  @NonNull
  public final ImageView editarImagem;

  @NonNull
  public final CircleImageView imagemEditar;

  @NonNull
  public final ImageView imgFechar;

  /**
   * root is the same object as rootView and is not stored; only rootView backs getRoot().
   */
  private InformacoesBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnSalvar,
      @NonNull TextInputEditText editNome, @NonNull TextInputEditText editUsuario,
      @NonNull ImageView editarImagem, @NonNull CircleImageView imagemEditar,
      @NonNull ImageView imgFechar, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.btnSalvar = btnSalvar;
    this.editNome = editNome;
    this.editUsuario = editUsuario;
    this.editarImagem = editarImagem;
    this.imagemEditar = imagemEditar;
    this.imgFechar = imgFechar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformacoesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformacoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; addView does the attaching below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_informacoes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformacoesBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so a break leaves the exception naming the first missing
    // view; for example, if edit_usuario is absent, btnSalvar and edit_nome pass and the message
    // ends in the resource name for edit_usuario.
    int id;
    missingId: {
      id = R.id.btnSalvar;
      MaterialButton btnSalvar = rootView.findViewById(id);
      if (btnSalvar == null) {
        break missingId;
      }

      id = R.id.edit_nome;
      TextInputEditText editNome = rootView.findViewById(id);
      if (editNome == null) {
        break missingId;
      }

      id = R.id.edit_usuario;
      TextInputEditText editUsuario = rootView.findViewById(id);
      if (editUsuario == null) {
        break missingId;
      }

      id = R.id.editar_imagem;
      ImageView editarImagem = rootView.findViewById(id);
      if (editarImagem == null) {
        break missingId;
      }

      id = R.id.imagem_editar;
      CircleImageView imagemEditar = rootView.findViewById(id);
      if (imagemEditar == null) {
        break missingId;
      }

      id = R.id.img_fechar;
      ImageView imgFechar = rootView.findViewById(id);
      if (imgFechar == null) {
        break missingId;
      }

      // Both this cast and the one in the constructor call throw ClassCastException unless the
      // layout root is a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      return new InformacoesBinding((RelativeLayout) rootView, btnSalvar, editNome, editUsuario,
          editarImagem, imagemEditar, imgFechar, root);
    }
    // Reached only by a break; getResourceName gives the package:type/entry name for a readable
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
