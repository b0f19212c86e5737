/*
 * Binds a ConstraintLayout-rooted layout containing a single ImageView. inflate produces the tree
 * and passes it to bind, which throws if the ImageView is absent, so the constructor only ever
 * receives a found view.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

public final class FragmentQrDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgVwQr;

  private FragmentQrDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgVwQr) {
    this.rootView = rootView;
    this.imgVwQr = imgVwQr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with parent for layout params but left unattached. addView then attaches
    // it only on request and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_qr_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgVw_qr;
      ImageView imgVwQr = ViewBindings.findChildViewById(rootView, id);
      if (imgVwQr == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout, even though the
      // ImageView was found.
      return new FragmentQrDialogBinding((ConstraintLayout) rootView, imgVwQr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
