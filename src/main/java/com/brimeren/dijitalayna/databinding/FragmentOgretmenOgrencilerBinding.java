/*
 * Wraps a CoordinatorLayout-rooted layout holding a chatkit DialogsList, a CardView and a Spinner.
 * inflate feeds its tree to bind, which finds the three children in declaration order and builds
 * the holder only when none is null.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stfalcon.chatkit.dialogs.DialogsList;
import com.brimeren.dijitalayna.R;

public final class FragmentOgretmenOgrencilerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DialogsList dialogsListogrenciler;

  @NonNull
  public final CardView llSpinnerOgrenciler;

  @NonNull
  public final Spinner spinnerSinif;

  /**
   * Private so that bind, after its null checks, is the only way to obtain an instance.
   */
  private FragmentOgretmenOgrencilerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DialogsList dialogsListogrenciler, @NonNull CardView llSpinnerOgrenciler,
      @NonNull Spinner spinnerSinif) {
    this.rootView = rootView;
    this.dialogsListogrenciler = dialogsListogrenciler;
    this.llSpinnerOgrenciler = llSpinnerOgrenciler;
    this.spinnerSinif = spinnerSinif;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOgretmenOgrencilerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOgretmenOgrencilerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView, so the binding is built the same way whether or not the
    // root joins parent. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_ogretmen_ogrenciler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOgretmenOgrencilerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialogsListogrenciler;
      DialogsList dialogsListogrenciler = ViewBindings.findChildViewById(rootView, id);
      if (dialogsListogrenciler == null) {
        break missingId;
      }

      id = R.id.ll_spinner_ogrenciler;
      CardView llSpinnerOgrenciler = ViewBindings.findChildViewById(rootView, id);
      if (llSpinnerOgrenciler == null) {
        break missingId;
      }

      // R.id.spinner_sinif is also looked up by FragmentOgretmenOdevlerBinding. This lookup is
      // confined to rootView's subtree, so only this layout's Spinner can match.
      id = R.id.spinner_sinif;
      Spinner spinnerSinif = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSinif == null) {
        break missingId;
      }

      return new FragmentOgretmenOgrencilerBinding((CoordinatorLayout) rootView,
          dialogsListogrenciler, llSpinnerOgrenciler, spinnerSinif);
    }
    // Reached only through a break, with id holding the first unresolved view; the
    // NullPointerException carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
