/*
 * Keeps typed references to the views of the listitem_odevler_ic layout, a ConstraintLayout root
 * holding an ImageView and a TextView. The inflate methods feed the new root into bind, which
 * resolves those two children and throws a NullPointerException naming the first one missing.
 * relativeLayout22323 refers to the root itself.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

@SuppressWarnings("unchecked")
public final class ListitemOdevlerIcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnOdevdosya;

  @NonNull
  public final ConstraintLayout relativeLayout22323;

  @NonNull
  public final TextView tvOdevaciklama;

  private ListitemOdevlerIcBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnOdevdosya, @NonNull ConstraintLayout relativeLayout22323,
      @NonNull TextView tvOdevaciklama) {
    this.rootView = rootView;
    this.btnOdevdosya = btnOdevdosya;
    this.relativeLayout22323 = relativeLayout22323;
    this.tvOdevaciklama = tvOdevaciklama;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemOdevlerIcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root receives layout params from parent. addView attaches it only when attachToParent is
   * true, and that case requires a non-null parent.
   */
  @NonNull
  public static ListitemOdevlerIcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_odevler_ic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only btn_odevdosya and tv_odevaciklama are searched, in that order. The ConstraintLayout field
   * between them comes from the root and adds no lookup.
   */
  @NonNull
  public static ListitemOdevlerIcBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failed lookup can be reported below.
    int id;
    missingId: {
      id = R.id.btn_odevdosya;
      ImageView btnOdevdosya = ViewBindings.findChildViewById(rootView, id);
      if (btnOdevdosya == null) {
        break missingId;
      }

      // Cast from the root, so it throws ClassCastException if the layout's root is not a
      // ConstraintLayout. It needs no null check, because the root passed in is required to be
      // non-null.
      ConstraintLayout relativeLayout22323 = (ConstraintLayout) rootView;

      id = R.id.tv_odevaciklama;
      TextView tvOdevaciklama = ViewBindings.findChildViewById(rootView, id);
      if (tvOdevaciklama == null) {
        break missingId;
      }

      return new ListitemOdevlerIcBinding((ConstraintLayout) rootView, btnOdevdosya,
          relativeLayout22323, tvOdevaciklama);
    }
    // If btn_odevdosya is found but tv_odevaciklama is not, id holds R.id.tv_odevaciklama and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
