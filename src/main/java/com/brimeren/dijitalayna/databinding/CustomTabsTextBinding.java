/*
 * Binds custom_tabs_text, whose root is itself a single TextView, so there are no children to look
 * up. bind only checks for null and casts, and getRoot and text1 return the same view.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brimeren.dijitalayna.R;

public final class CustomTabsTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private CustomTabsTextBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabsTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabsTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the TextView root itself, which bind needs; attaching happens separately and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_tabs_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabsTextBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only case checked here, and it is reported as a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the root cast to TextView; a root of any other type throws ClassCastException.
    TextView text1 = (TextView) rootView;

    return new CustomTabsTextBinding((TextView) rootView, text1);
  }
}
