/*
 * Wraps a layout whose root is a TableLayout and exposes only that root, with no child views
 * bound. The inflate overloads inflate the layout and pass the result to bind, which checks the
 * root for null and casts it.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brimeren.dijitalayna.R;

public final class HeaderOdevkontrolBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  /**
   * Private, so instances come only from bind.
   */
  private HeaderOdevkontrolBinding(@NonNull TableLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderOdevkontrolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderOdevkontrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false builds layout params for it without attaching; attaching is
    // done by addView below when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.header_odevkontrol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderOdevkontrolBinding bind(@NonNull View rootView) {
    // With no child views to look up, this is the only check; a null root fails here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TableLayout; any other view type throws ClassCastException.
    return new HeaderOdevkontrolBinding((TableLayout) rootView);
  }
}
