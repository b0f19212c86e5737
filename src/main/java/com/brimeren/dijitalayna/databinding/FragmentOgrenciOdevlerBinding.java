/*
 * Gives typed access to the single RecyclerView of the fragment_ogrenci_odevler layout below a
 * LinearLayout root; inflate builds the tree, and bind checks that rcv_ogrenciodevlerliste is
 * present before creating the object.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

public final class FragmentOgrenciOdevlerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvOgrenciodevlerliste;

  private FragmentOgrenciOdevlerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvOgrenciodevlerliste) {
    this.rootView = rootView;
    this.rcvOgrenciodevlerliste = rcvOgrenciodevlerliste;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOgrenciOdevlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOgrenciOdevlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; adding the view afterwards keeps root as
    // the layout for bind, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ogrenci_odevler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOgrenciOdevlerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rcv_ogrenciodevlerliste;
      // A view of another class under this id fails with a ClassCastException at this assignment
      // rather than reaching the missing-view message.
      RecyclerView rcvOgrenciodevlerliste = ViewBindings.findChildViewById(rootView, id);
      if (rcvOgrenciodevlerliste == null) {
        break missingId;
      }

      return new FragmentOgrenciOdevlerBinding((LinearLayout) rootView, rcvOgrenciodevlerliste);
    }
    // The message carries the resource name, ending in id/rcv_ogrenciodevlerliste, not the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
