/*
 * Binds dialog_aciklama, a LinearLayout root with a save Button and an EditText, giving callers
 * typed access to both. The inflate overloads end in bind, which looks up btn_save and then
 * edt_content_dialog and throws a NullPointerException naming the first one not found, so a
 * returned binding holds both views.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

public final class DialogAciklamaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edtContentDialog;

  private DialogAciklamaBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText edtContentDialog) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edtContentDialog = edtContentDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAciklamaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is detached and gets no container layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAciklamaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the LinearLayout root for bind; when attachToParent is
    // true, the add below requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_aciklama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAciklamaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // btn_save is checked first, so if both views are missing, the message names btn_save.
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edt_content_dialog;
      EditText edtContentDialog = ViewBindings.findChildViewById(rootView, id);
      if (edtContentDialog == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root throws
      // ClassCastException.
      return new DialogAciklamaBinding((LinearLayout) rootView, btnSave, edtContentDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
