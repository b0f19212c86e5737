/*
 * Binds a layout whose root is a FrameLayout holding a CardView, a Spinner and two TextViews. Both
 * inflate overloads lead to bind, which resolves the four children one by one under the root and
 * constructs the holder only when all are present. The first absent child ends the process with an
 * exception naming its ID.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

public final class FragmentSingleCallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView llStartCall;

  @NonNull
  public final Spinner spinnerKullaniciTelefonArama;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtPersonName;

  /**
   * Reachable only from bind, so the four children are known to be non-null when stored.
   */
  private FragmentSingleCallBinding(@NonNull FrameLayout rootView, @NonNull CardView llStartCall,
      @NonNull Spinner spinnerKullaniciTelefonArama, @NonNull TextView tvTitle,
      @NonNull TextView txtPersonName) {
    this.rootView = rootView;
    this.llStartCall = llStartCall;
    this.spinnerKullaniciTelefonArama = spinnerKullaniciTelefonArama;
    this.tvTitle = tvTitle;
    this.txtPersonName = txtPersonName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params during inflation. Attaching is left to the explicit addView,
    // which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_single_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order here decides which ID is reported when several are missing: ll_startCall is
      // checked first and txt_personName last.
      id = R.id.ll_startCall;
      CardView llStartCall = ViewBindings.findChildViewById(rootView, id);
      if (llStartCall == null) {
        break missingId;
      }

      id = R.id.spinner_kullaniciTelefon_arama;
      Spinner spinnerKullaniciTelefonArama = ViewBindings.findChildViewById(rootView, id);
      if (spinnerKullaniciTelefonArama == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_personName;
      TextView txtPersonName = ViewBindings.findChildViewById(rootView, id);
      if (txtPersonName == null) {
        break missingId;
      }

      // The cast means bind accepts only a FrameLayout root; any other root type throws
      // ClassCastException after the lookups succeed.
      return new FragmentSingleCallBinding((FrameLayout) rootView, llStartCall,
          spinnerKullaniciTelefonArama, tvTitle, txtPersonName);
    }
    // Example: a tree missing only txt_personName passes three checks and breaks with id set to
    // R.id.txt_personName. The message then ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
