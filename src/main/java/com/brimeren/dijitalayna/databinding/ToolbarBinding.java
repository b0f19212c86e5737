package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.brimeren.dijitalayna.R;

/**
 * The toolbar layout is a single Toolbar, so the root and bToolbar are the same object. Screens
 * include it with the id mToolbar, which replaces the root's own id, so the root is taken by cast
 * rather than looked up.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar bToolbar;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar bToolbar) {
    this.rootView = rootView;
    this.bToolbar = bToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast.
    Toolbar bToolbar = (Toolbar) rootView;

    return new ToolbarBinding((Toolbar) rootView, bToolbar);
  }
}
