/*
 * Exposes the activity_permissoes layout, a RelativeLayout root and one MaterialButton, as typed
 * fields. Both inflate overloads end in bind, which looks up the button by ID and throws a
 * NullPointerException naming that ID if it is absent.
 */
package com.galnetra.frasesdograu.grauecorte.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.galnetra.frasesdograu.grauecorte.R;

public final class PermissoesBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton allowPermissionButton;

  private PermissoesBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton allowPermissionButton) {
    this.rootView = rootView;
    this.allowPermissionButton = allowPermissionButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissoesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_permissoes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissoesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view_allow_permission;
      // The button is found under card_view_allow_permission; the field name differs from the
      // layout ID.
      MaterialButton allowPermissionButton = rootView.findViewById(id);
      if (allowPermissionButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a RelativeLayout.
      return new PermissoesBinding((RelativeLayout) rootView, allowPermissionButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
