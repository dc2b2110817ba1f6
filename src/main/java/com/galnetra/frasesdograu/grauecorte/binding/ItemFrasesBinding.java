/*
 * Holds typed references to the views of the item_frases layout, whose root is a LinearLayout
 * holding a text view and share, copy and create-image controls. inflate creates the tree and
 * passes its root to bind, which checks four child IDs in order and throws a NullPointerException
 * naming the first one absent.
 */
package com.galnetra.frasesdograu.grauecorte.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnetra.frasesdograu.grauecorte.R;

public final class ItemFrasesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCompartilhar;

  @NonNull
  public final ImageView btnCopiar;

  @NonNull
  public final AppCompatTextView btnCriarimagem;

  @NonNull
  public final AppCompatTextView txtFrase;

  /**
   * rootLayout is the same object as rootView, and only rootView is kept, so getRoot is the single
   * way to reach it.
   */
  private ItemFrasesBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCompartilhar,
      @NonNull ImageView btnCopiar, @NonNull AppCompatTextView btnCriarimagem,
      @NonNull LinearLayout rootLayout,
      @NonNull AppCompatTextView txtFrase) {
    this.rootView = rootView;
    this.btnCompartilhar = btnCompartilhar;
    this.btnCopiar = btnCopiar;
    this.btnCriarimagem = btnCriarimagem;
    this.txtFrase = txtFrase;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrasesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first null lookup breaks out with id left at that ID; for example, a missing
      // btn_copiar is reported even if btn_criarimagem is also missing.
      id = R.id.btn_compartilhar;
      ImageView btnCompartilhar = rootView.findViewById(id);
      if (btnCompartilhar == null) {
        break missingId;
      }

      id = R.id.btn_copiar;
      ImageView btnCopiar = rootView.findViewById(id);
      if (btnCopiar == null) {
        break missingId;
      }

      id = R.id.btn_criarimagem;
      AppCompatTextView btnCriarimagem = rootView.findViewById(id);
      if (btnCriarimagem == null) {
        break missingId;
      }

      // The root itself is passed as rootLayout. This cast runs before the txtFrase lookup, so
      // a root that is not a LinearLayout throws ClassCastException even if txtFrase is also
      // missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.txtFrase;
      // findViewById is generic, so a view with this ID that is not an AppCompatTextView throws
      // ClassCastException here rather than the missing-view error.
      AppCompatTextView txtFrase = rootView.findViewById(id);
      if (txtFrase == null) {
        break missingId;
      }

      // This casts the same root a second time; it has already been checked, so it cannot fail
      // here.
      return new ItemFrasesBinding((LinearLayout) rootView, btnCompartilhar, btnCopiar,
          btnCriarimagem, rootLayout, txtFrase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFrasesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but false gives the root layout params from the parent without
    // attaching it; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_frases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemFrasesBinding.bind(root);
  }
}
