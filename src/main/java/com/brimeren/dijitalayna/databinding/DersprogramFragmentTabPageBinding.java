/*
 * Binds the dersprogram_fragment_tab_page layout: a ConstraintLayout root holding one
 * RecyclerView, exposed as rcvDersprogramliste. Both inflate overloads funnel into bind, which
 * resolves the RecyclerView by id and throws a NullPointerException naming rcv_dersprogramliste if
 * it is absent, so a returned binding always holds it.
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

public final class DersprogramFragmentTabPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvDersprogramliste;

  private DersprogramFragmentTabPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvDersprogramliste) {
    this.rootView = rootView;
    this.rcvDersprogramliste = rcvDersprogramliste;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DersprogramFragmentTabPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without a container's layout params and stays
    // detached until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DersprogramFragmentTabPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false yields the ConstraintLayout root rather than the parent, so bind
    // receives the view it expects; the optional add below needs a non-null parent.
    View root = inflater.inflate(R.layout.dersprogram_fragment_tab_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DersprogramFragmentTabPageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rcv_dersprogramliste;
      RecyclerView rcvDersprogramliste = ViewBindings.findChildViewById(rootView, id);
      if (rcvDersprogramliste == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another type throws
      // ClassCastException.
      return new DersprogramFragmentTabPageBinding((ConstraintLayout) rootView,
          rcvDersprogramliste);
    }
    // The resource name replaces the numeric id in the message, so a missing rcv_dersprogramliste
    // is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
