/*
 * Binds the fragment_mais layout, a LinearLayout root with three AppCompatTextView items, to typed
 * fields. inflate builds the tree without letting the inflater attach it, then bind looks up the
 * three items by ID, throws on the first missing one, and wraps them with the root.
 */
package com.galnetra.frasesdograu.grauecorte.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnetra.frasesdograu.grauecorte.R;

public final class MaisBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView llCriar;

  @NonNull
  public final AppCompatTextView llEnviar;

  @NonNull
  public final AppCompatTextView llPolitica;

  private MaisBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView llCriar,
      @NonNull AppCompatTextView llEnviar, @NonNull AppCompatTextView llPolitica) {
    this.rootView = rootView;
    this.llCriar = llCriar;
    this.llEnviar = llEnviar;
    this.llPolitica = llPolitica;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, if asked, happens through addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_mais, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaisBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; if ll_enviar is missing, ll_criar has already passed and
    // the error names ll_enviar.
    int id;
    missingId: {
      id = R.id.ll_criar;
      AppCompatTextView llCriar = rootView.findViewById(id);
      if (llCriar == null) {
        break missingId;
      }

      id = R.id.ll_enviar;
      AppCompatTextView llEnviar = rootView.findViewById(id);
      if (llEnviar == null) {
        break missingId;
      }

      id = R.id.ll_politica;
      AppCompatTextView llPolitica = rootView.findViewById(id);
      if (llPolitica == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new MaisBinding((LinearLayout) rootView, llCriar, llEnviar, llPolitica);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
