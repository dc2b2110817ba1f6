/*
 * Binds the item_imagem layout, rooted in a MaterialCardView, to typed fields for an image card: a
 * like button, the main image, a download icon, a circular user image, download progress views,
 * status and remove layouts, and text for downloads, user, follow and like count. inflate creates
 * the tree and passes its root to bind. bind checks fourteen IDs in a fixed order and either
 * returns a binding or throws, naming the first one missing. The fields are set once in the
 * constructor, so each binding stays tied to one inflated card.
 */
package com.galnetra.frasesdograu.grauecorte.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.like.LikeButton;
import com.galnetra.frasesdograu.grauecorte.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemImagemBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LikeButton btnCurtir;

  @NonNull
  public final ShapeableImageView imagem;

  @NonNull
  public final AppCompatImageView imgBaixar;

  @NonNull
  public final CircleImageView imgUsuario;

  @NonNull
  public final ProgressBar progressoBaixando;

  @NonNull
  public final RelativeLayout rvProgresso;

  @NonNull
  public final RelativeLayout rvRemover;

  @NonNull
  public final RelativeLayout rvStatus;

  @NonNull
  public final TextView tvDownloads;

  @NonNull
  public final TextView tvProgresso;

  @NonNull
  public final AppCompatTextView tvSeguir;

  @NonNull
  public final TextView tvUsuario;

  @NonNull
  public final AppCompatTextView txtCurtidas;

  /**
   * bind passes in fourteen children, but relativeLayoutItemImage is only required, not stored; a
   * layout without it still makes bind throw.
   */
  private ItemImagemBinding(@NonNull MaterialCardView rootView, @NonNull LikeButton btnCurtir,
      @NonNull ShapeableImageView imagem, @NonNull AppCompatImageView imgBaixar,
      @NonNull CircleImageView imgUsuario, @NonNull ProgressBar progressoBaixando,
      @NonNull RelativeLayout relativeLayoutItemImage, @NonNull RelativeLayout rvProgresso,
      @NonNull RelativeLayout rvRemover, @NonNull RelativeLayout rvStatus,
      @NonNull TextView tvDownloads, @NonNull TextView tvProgresso,
      @NonNull AppCompatTextView tvSeguir, @NonNull TextView tvUsuario,
      @NonNull AppCompatTextView txtCurtidas) {
    this.rootView = rootView;
    this.btnCurtir = btnCurtir;
    this.imagem = imagem;
    this.imgBaixar = imgBaixar;
    this.imgUsuario = imgUsuario;
    this.progressoBaixando = progressoBaixando;
    this.rvProgresso = rvProgresso;
    this.rvRemover = rvRemover;
    this.rvStatus = rvStatus;
    this.tvDownloads = tvDownloads;
    this.tvProgresso = tvProgresso;
    this.tvSeguir = tvSeguir;
    this.tvUsuario = tvUsuario;
    this.txtCurtidas = txtCurtidas;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup either assigns and continues or breaks out with id left at the failed ID. For
    // example, if tv_seguir is missing, the eleven lookups before it succeed, id stays
    // R.id.tv_seguir, and tvUsuario and txt_curtidas are never looked up.
    missingId: {
      id = R.id.btn_curtir;
      // findViewById is generic, so a view with this ID that is not a LikeButton throws
      // ClassCastException at this assignment instead of reaching the null check; the same holds
      // for the library types CircleImageView and ShapeableImageView below.
      LikeButton btnCurtir = rootView.findViewById(id);
      if (btnCurtir == null) {
        break missingId;
      }

      id = R.id.imagem;
      ShapeableImageView imagem = rootView.findViewById(id);
      if (imagem == null) {
        break missingId;
      }

      id = R.id.imgBaixar;
      AppCompatImageView imgBaixar = rootView.findViewById(id);
      if (imgBaixar == null) {
        break missingId;
      }

      id = R.id.img_usuario;
      CircleImageView imgUsuario = rootView.findViewById(id);
      if (imgUsuario == null) {
        break missingId;
      }

      id = R.id.progressoBaixando;
      ProgressBar progressoBaixando = rootView.findViewById(id);
      if (progressoBaixando == null) {
        break missingId;
      }

      // This lookup only confirms the view exists; the result goes to the constructor, which does
      // not keep it.
      id = R.id.relative_layout_item_image;
      RelativeLayout relativeLayoutItemImage = rootView.findViewById(id);
      if (relativeLayoutItemImage == null) {
        break missingId;
      }

      id = R.id.rvProgresso;
      RelativeLayout rvProgresso = rootView.findViewById(id);
      if (rvProgresso == null) {
        break missingId;
      }

      id = R.id.rvRemover;
      RelativeLayout rvRemover = rootView.findViewById(id);
      if (rvRemover == null) {
        break missingId;
      }

      id = R.id.rvStatus;
      RelativeLayout rvStatus = rootView.findViewById(id);
      if (rvStatus == null) {
        break missingId;
      }

      id = R.id.tvDownloads;
      TextView tvDownloads = rootView.findViewById(id);
      if (tvDownloads == null) {
        break missingId;
      }

      id = R.id.tvProgresso;
      TextView tvProgresso = rootView.findViewById(id);
      if (tvProgresso == null) {
        break missingId;
      }

      id = R.id.tv_seguir;
      AppCompatTextView tvSeguir = rootView.findViewById(id);
      if (tvSeguir == null) {
        break missingId;
      }

      id = R.id.tvUsuario;
      TextView tvUsuario = rootView.findViewById(id);
      if (tvUsuario == null) {
        break missingId;
      }

      id = R.id.txt_curtidas;
      AppCompatTextView txtCurtidas = rootView.findViewById(id);
      if (txtCurtidas == null) {
        break missingId;
      }

      // The MaterialCardView cast comes after all fourteen lookups, so a root of another type
      // fails with ClassCastException only once every child is known to be present.
      return new ItemImagemBinding((MaterialCardView) rootView, btnCurtir, imagem, imgBaixar,
          imgUsuario, progressoBaixando, relativeLayoutItemImage, rvProgresso, rvRemover, rvStatus,
          tvDownloads, tvProgresso, tvSeguir, tvUsuario, txtCurtidas);
    }
    // The failed ID is turned into its full resource name, so the message identifies the missing
    // view by its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemImagemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root itself; attaching happens only when requested, and then
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_imagem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemImagemBinding.bind(root);
  }
}
