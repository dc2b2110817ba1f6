/*
 * Exposes the retry button of the layout_erro layout, whose root is a LinearLayout. inflate builds
 * the tree, optionally attaches it, and passes it to bind, which throws if button_try_again is
 * missing.
 */
package com.galnetra.frasesdograu.grauecorte.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.galnetra.frasesdograu.grauecorte.R;

public final class LayoutErroBinding {
  @NonNull
  public final MaterialButton buttonTryAgain;

  /**
   * The root is accepted but not kept, and there is no getRoot, so callers must keep the inflated
   * view themselves.
   */
  private LayoutErroBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonTryAgain) {
    this.buttonTryAgain = buttonTryAgain;
  }

  @NonNull
  public static LayoutErroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_try_again;
      MaterialButton buttonTryAgain = rootView.findViewById(id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the button lookup, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new LayoutErroBinding((LinearLayout) rootView, buttonTryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * This overload passes a null parent and false, so the result is never attached and the null
   * parent never reaches addView.
   */
  @NonNull
  public static LayoutErroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_erro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return LayoutErroBinding.bind(root);
  }
}
