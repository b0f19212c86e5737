/*
 * Keeps typed references to the views of the layout_aramasonuc layout, whose root is a
 * LinearLayout. Both inflate methods end in bind, and a caller that already has an inflated root
 * can call bind directly. bind resolves each required child once. If any child is missing it
 * throws, so a binding it returns never holds a null view.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.brimeren.dijitalayna.R;

@SuppressWarnings("unchecked")
public final class LayoutAramasonucBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAramasonuc;

  @NonNull
  public final Spinner spinnerAramadurum;

  @NonNull
  public final TextInputLayout textInputLayout2;

  private LayoutAramasonucBinding(@NonNull LinearLayout rootView, @NonNull EditText etAramasonuc,
      @NonNull Spinner spinnerAramadurum, @NonNull TextInputLayout textInputLayout2) {
    this.rootView = rootView;
    this.etAramasonuc = etAramasonuc;
    this.spinnerAramadurum = spinnerAramadurum;
    this.textInputLayout2 = textInputLayout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAramasonucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets the root get layout params sized for that container. The
   * false argument holds back attaching, which addView then does only when attachToParent is true.
   * That case needs a non-null parent.
   */
  @NonNull
  public static LayoutAramasonucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_aramasonuc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order: the EditText, the Spinner, then the TextInputLayout.
   * The first null result jumps out of the labeled block with id still set to that child's id.
   */
  @NonNull
  public static LayoutAramasonucBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failed lookup can be reported below.
    int id;
    missingId: {
      id = R.id.et_aramasonuc;
      EditText etAramasonuc = ViewBindings.findChildViewById(rootView, id);
      if (etAramasonuc == null) {
        break missingId;
      }

      id = R.id.spinner_aramadurum;
      Spinner spinnerAramadurum = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAramadurum == null) {
        break missingId;
      }

      id = R.id.textInputLayout2;
      TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutAramasonucBinding((LinearLayout) rootView, etAramasonuc, spinnerAramadurum,
          textInputLayout2);
    }
    // getResourceName turns the recorded int id back into its resource name for the message. If
    // the Spinner is absent, the message names spinner_aramadurum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
