/*
 * Gives typed access to the one RecyclerView in the fragment_message layout, whose root is a
 * FrameLayout; the inflate overloads build the tree and pass its root to bind, which throws if
 * rcv_mesajlar is absent.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcvMesajlar;

  private FragmentMessageBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rcvMesajlar) {
    this.rootView = rootView;
    this.rcvMesajlar = rcvMesajlar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the returned view is the layout itself, which bind needs; the manual
    // addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rcv_mesajlar;
      RecyclerView rcvMesajlar = ViewBindings.findChildViewById(rootView, id);
      if (rcvMesajlar == null) {
        break missingId;
      }

      // Unlike the LinearLayout roots of the other bindings, this root is cast to FrameLayout, so
      // getRoot hands callers a FrameLayout.
      return new FragmentMessageBinding((FrameLayout) rootView, rcvMesajlar);
    }
    // The only id that can fail here is rcv_mesajlar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
