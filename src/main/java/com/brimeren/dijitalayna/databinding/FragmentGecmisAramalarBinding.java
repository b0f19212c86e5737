/*
 * Gives typed access to the single RecyclerView of the fragment_gecmis_aramalar layout, whose root
 * is a LinearLayout; both inflate overloads build the tree and then pass its root to bind, which
 * fails if rv_gecmisaramalar is absent.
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

public final class FragmentGecmisAramalarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGecmisaramalar;

  private FragmentGecmisAramalarBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGecmisaramalar) {
    this.rootView = rootView;
    this.rvGecmisaramalar = rvGecmisaramalar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGecmisAramalarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGecmisAramalarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand rather than through the inflater keeps root as the inflated layout that
    // bind expects; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gecmis_aramalar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGecmisAramalarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_gecmisaramalar;
      RecyclerView rvGecmisaramalar = ViewBindings.findChildViewById(rootView, id);
      if (rvGecmisaramalar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, and getRoot returns that narrowed type
      // to callers.
      return new FragmentGecmisAramalarBinding((LinearLayout) rootView, rvGecmisaramalar);
    }
    // With only one lookup, id can only be rv_gecmisaramalar here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
