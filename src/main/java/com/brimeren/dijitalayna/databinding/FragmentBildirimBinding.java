/*
 * Binds fragment_bildirim, a FrameLayout root with one RecyclerView held as rcvBildirim. Both
 * inflate overloads end in bind, which returns a binding only when rcv_bildirim is found and
 * otherwise throws a NullPointerException naming that id.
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

public final class FragmentBildirimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcvBildirim;

  private FragmentBildirimBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rcvBildirim) {
    this.rootView = rootView;
    this.rcvBildirim = rcvBildirim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBildirimBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and lacks container layout params until the
    // caller adds getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBildirimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the FrameLayout root itself for bind to cast; with attachToParent true, a null
    // parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.fragment_bildirim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBildirimBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rcv_bildirim;
      RecyclerView rcvBildirim = ViewBindings.findChildViewById(rootView, id);
      if (rcvBildirim == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other type throws
      // ClassCastException.
      return new FragmentBildirimBinding((FrameLayout) rootView, rcvBildirim);
    }
    // The id is resolved to its resource name, so a missing rcv_bildirim appears by name in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
