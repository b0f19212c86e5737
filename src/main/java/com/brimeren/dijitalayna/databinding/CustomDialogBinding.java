/*
 * Binds the custom_dialog layout, a LinearLayout root with one EditText, so callers can reach the
 * note field without their own lookup. Both inflate overloads end in bind, which either returns a
 * binding holding the EditText or throws a NullPointerException naming the missing id.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

public final class CustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNoteCustomdialog;

  /**
   * Private, so the EditText passed in has always been checked for null by bind.
   */
  private CustomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNoteCustomdialog) {
    this.rootView = rootView;
    this.etNoteCustomdialog = etNoteCustomdialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params, but false keeps the return value as the
    // layout's own root, which bind needs; with attachToParent true, a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.etNote_customdialog;
      EditText etNoteCustomdialog = ViewBindings.findChildViewById(rootView, id);
      if (etNoteCustomdialog == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new CustomDialogBinding((LinearLayout) rootView, etNoteCustomdialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id is turned into its resource name, so the message identifies etNote_customdialog
    // rather than a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
