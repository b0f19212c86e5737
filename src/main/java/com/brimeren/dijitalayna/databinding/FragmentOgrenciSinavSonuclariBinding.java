/*
 * Holds typed references into a layout whose root is a ConstraintLayout containing one
 * RecyclerView. Either inflate overload builds the view tree and passes it to bind, or a caller
 * binds an existing tree directly. bind resolves the RecyclerView by ID before the private
 * constructor runs, so every instance it returns has both views set.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

public final class FragmentOgrenciSinavSonuclariBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvSinavsonuclarim;

  private FragmentOgrenciSinavSonuclariBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvSinavsonuclarim) {
    this.rootView = rootView;
    this.rcvSinavsonuclarim = rcvSinavsonuclarim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOgrenciSinavSonuclariBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOgrenciSinavSonuclariBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build the root's layout params from it
    // without attaching. Attachment happens only through addView below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ogrenci_sinav_sonuclari, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOgrenciSinavSonuclariBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label skips the return and leaves id set to the lookup that came back
    // null.
    missingId: {
      id = R.id.rcv_sinavsonuclarim;
      RecyclerView rcvSinavsonuclarim = ViewBindings.findChildViewById(rootView, id);
      if (rcvSinavsonuclarim == null) {
        break missingId;
      }

      return new FragmentOgrenciSinavSonuclariBinding((ConstraintLayout) rootView,
          rcvSinavsonuclarim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
