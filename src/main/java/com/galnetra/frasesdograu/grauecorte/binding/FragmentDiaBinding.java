/*
 * Holds typed references to the views of the fragmento_dia layout, whose root is a
 * NestedScrollView. inflate builds the view tree from that layout, optionally adds it to a parent,
 * and passes the root to bind. bind looks up each required child by ID and either returns a
 * binding or throws, naming the first ID it could not find. The fields and getRoot are fixed at
 * construction, so a binding stays tied to the one view tree it was built from.
 */
package com.galnetra.frasesdograu.grauecorte.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.galnetra.frasesdograu.grauecorte.R;

public final class FragmentDiaBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView cardDia;

  @NonNull
  public final View divisao;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final AppCompatTextView txtFraseDia;

  @NonNull
  public final AppCompatTextView usarFrase;

  /**
   * bind passes in all seven looked-up views, but only the card, divider, ad placeholder and two
   * text views become fields; btncopiar and imgDia must still exist or bind throws.
   */
  private FragmentDiaBinding(@NonNull NestedScrollView rootView, @NonNull ImageView btncopiar,
      @NonNull MaterialCardView cardDia, @NonNull View divisao,
      @NonNull FrameLayout flAdplaceholder, @NonNull ImageView imgDia,
      @NonNull AppCompatTextView txtFraseDia, @NonNull AppCompatTextView usarFrase) {
    this.rootView = rootView;
    this.cardDia = cardDia;
    this.divisao = divisao;
    this.flAdplaceholder = flAdplaceholder;
    this.txtFraseDia = txtFraseDia;
    this.usarFrase = usarFrase;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiaBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that failed,
    // so the code after the block reports that one; with both btncopiar and imgDia missing,
    // btncopiar is named because it is checked first.
    missingId: {
      id = R.id.btncopiar;
      ImageView btncopiar = rootView.findViewById(id);
      if (btncopiar == null) {
        break missingId;
      }

      id = R.id.cardDia;
      MaterialCardView cardDia = rootView.findViewById(id);
      if (cardDia == null) {
        break missingId;
      }

      id = R.id.divisao;
      View divisao = rootView.findViewById(id);
      if (divisao == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = rootView.findViewById(id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.imgDia;
      ImageView imgDia = rootView.findViewById(id);
      if (imgDia == null) {
        break missingId;
      }

      id = R.id.txtFraseDia;
      AppCompatTextView txtFraseDia = rootView.findViewById(id);
      if (txtFraseDia == null) {
        break missingId;
      }

      id = R.id.usar_frase;
      AppCompatTextView usarFrase = rootView.findViewById(id);
      if (usarFrase == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // NestedScrollView throws ClassCastException instead of the missing-view error.
      return new FragmentDiaBinding((NestedScrollView) rootView, btncopiar, cardDia, divisao,
          flAdplaceholder, imgDia, txtFraseDia, usarFrase);
    }
    // getResourceName returns the full package:type/entry name of the failed ID, so the message
    // ends in something like id/cardDia.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentDiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // without attaching it; attaching happens below only on request, and then a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragmento_dia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentDiaBinding.bind(root);
  }
}
