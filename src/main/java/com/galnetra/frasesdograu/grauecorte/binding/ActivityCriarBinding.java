/*
 * Gives typed access to the views of the activity_criar layout, so callers can use them without
 * their own findViewById calls and casts. Both inflate methods end in bind, and bind can also be
 * called on a root that was inflated elsewhere. bind checks every required ID under the root
 * before the object exists, so an instance never holds a null view. bind also needs the root to be
 * a ConstraintLayout. Fields are final and set once in the private constructor, so one instance
 * stays tied to one view tree.
 */
package com.galnetra.frasesdograu.grauecorte.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.galnetra.frasesdograu.grauecorte.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A public field is kept for only some of the views that bind requires. adView, btn_info,
 * cardImagem2, cardlogo and linearLayout must still be present in the layout or bind throws, even
 * though this class exposes no field for them.
 */
public final class ActivityCriarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnBaixar;

  @NonNull
  public final AppCompatTextView btnEscuro;

  @NonNull
  public final AppCompatTextView btnFrase;

  @NonNull
  public final AppCompatTextView btnImagem;

  @NonNull
  public final AppCompatTextView btnSelo;

  @NonNull
  public final CardView cardviewFrase;

  @NonNull
  public final AppCompatTextView fraseTexto;

  @NonNull
  public final ImageView imgFechar;

  @NonNull
  public final CircleImageView imgPerfil;

  @NonNull
  public final ImageView imgVerificado;

  @NonNull
  public final ImageView imgfundo;

  @NonNull
  public final RelativeLayout rlImagem;

  @NonNull
  public final AppCompatTextView textoNome;

  @NonNull
  public final AppCompatTextView textoUsuario;

  /**
   * Arguments come in the same order as the lookups in bind; only those with a matching field are
   * stored.
   */
  private ActivityCriarBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adView,
      @NonNull AppCompatTextView btnBaixar, @NonNull AppCompatTextView btnEscuro,
      @NonNull AppCompatTextView btnFrase, @NonNull AppCompatTextView btnImagem,
      @NonNull AppCompatTextView btnInfo, @NonNull AppCompatTextView btnSelo,
      @NonNull MaterialCardView cardImagem2, @NonNull RelativeLayout cardlogo,
      @NonNull CardView cardviewFrase, @NonNull AppCompatTextView fraseTexto,
      @NonNull ImageView imgFechar, @NonNull CircleImageView imgPerfil,
      @NonNull ImageView imgVerificado, @NonNull ImageView imgfundo,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout rlImagem,
      @NonNull AppCompatTextView textoNome, @NonNull AppCompatTextView textoUsuario) {
    this.rootView = rootView;
    this.btnBaixar = btnBaixar;
    this.btnEscuro = btnEscuro;
    this.btnFrase = btnFrase;
    this.btnImagem = btnImagem;
    this.btnSelo = btnSelo;
    this.cardviewFrase = cardviewFrase;
    this.fraseTexto = fraseTexto;
    this.imgFechar = imgFechar;
    this.imgPerfil = imgPerfil;
    this.imgVerificado = imgVerificado;
    this.imgfundo = imgfundo;
    this.rlImagem = rlImagem;
    this.textoNome = textoNome;
    this.textoUsuario = textoUsuario;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCriarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params from any container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCriarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so inflate returns the layout's own root rather
    // than the parent. A non-null parent here only supplies layout params, and the attaching is
    // done by addView below.
    View root = inflater.inflate(R.layout.activity_criar, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCriarBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing ends in a NullPointerException naming its ID.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still names the lookup that
      // failed. If btn_frase is absent, for instance, the checks stop there and no later ID is
      // tried.
      id = R.id.adView;
      LinearLayout adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btn_baixar;
      // findViewById's result is cast to the declared type, so a view with this ID but of another
      // class ends in ClassCastException here rather than in the missing-view message.
      AppCompatTextView btnBaixar = rootView.findViewById(id);
      if (btnBaixar == null) {
        break missingId;
      }

      id = R.id.btn_escuro;
      AppCompatTextView btnEscuro = rootView.findViewById(id);
      if (btnEscuro == null) {
        break missingId;
      }

      id = R.id.btn_frase;
      AppCompatTextView btnFrase = rootView.findViewById(id);
      if (btnFrase == null) {
        break missingId;
      }

      id = R.id.btn_imagem;
      AppCompatTextView btnImagem = rootView.findViewById(id);
      if (btnImagem == null) {
        break missingId;
      }

      id = R.id.btn_info;
      AppCompatTextView btnInfo = rootView.findViewById(id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btn_selo;
      AppCompatTextView btnSelo = rootView.findViewById(id);
      if (btnSelo == null) {
        break missingId;
      }

      id = R.id.cardImagem2;
      MaterialCardView cardImagem2 = rootView.findViewById(id);
      if (cardImagem2 == null) {
        break missingId;
      }

      id = R.id.cardlogo;
      RelativeLayout cardlogo = rootView.findViewById(id);
      if (cardlogo == null) {
        break missingId;
      }

      id = R.id.cardview_frase;
      CardView cardviewFrase = rootView.findViewById(id);
      if (cardviewFrase == null) {
        break missingId;
      }

      id = R.id.fraseTexto;
      AppCompatTextView fraseTexto = rootView.findViewById(id);
      if (fraseTexto == null) {
        break missingId;
      }

      id = R.id.img_fechar;
      ImageView imgFechar = rootView.findViewById(id);
      if (imgFechar == null) {
        break missingId;
      }

      id = R.id.img_perfil;
      CircleImageView imgPerfil = rootView.findViewById(id);
      if (imgPerfil == null) {
        break missingId;
      }

      id = R.id.imgVerificado;
      ImageView imgVerificado = rootView.findViewById(id);
      if (imgVerificado == null) {
        break missingId;
      }

      id = R.id.imgfundo;
      ImageView imgfundo = rootView.findViewById(id);
      if (imgfundo == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rl_imagem;
      RelativeLayout rlImagem = rootView.findViewById(id);
      if (rlImagem == null) {
        break missingId;
      }

      id = R.id.textoNome;
      AppCompatTextView textoNome = rootView.findViewById(id);
      if (textoNome == null) {
        break missingId;
      }

      id = R.id.textoUsuario;
      AppCompatTextView textoUsuario = rootView.findViewById(id);
      if (textoUsuario == null) {
        break missingId;
      }

      // The root cast runs only after every ID was found; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ActivityCriarBinding((ConstraintLayout) rootView, adView, btnBaixar, btnEscuro,
          btnFrase, btnImagem, btnInfo, btnSelo, cardImagem2, cardlogo, cardviewFrase, fraseTexto,
          imgFechar, imgPerfil, imgVerificado, imgfundo, linearLayout, rlImagem, textoNome,
          textoUsuario);
    }
    // getResourceName gives the package:type/entry form, so the btn_frase case above yields a
    // message ending in id/btn_frase.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
