/*
 * Wraps a list item layout, exposing its root LinearLayout, one image view and two text views as
 * final fields. The inflate overloads inflate the layout resource and pass its root to bind, which
 * looks up the three children by ID in a fixed order. It builds the binding only when all three
 * are found and otherwise throws naming the first absent ID, so the fields are never null.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

public final class ItemYemekResultListBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgVwApproved;

  @NonNull
  public final TextView txtAdsoyad;

  @NonNull
  public final TextView txtDescription;

  /**
   * Private, so bind is the only caller, after all three lookups have returned views.
   */
  private ItemYemekResultListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgVwApproved, @NonNull TextView txtAdsoyad,
      @NonNull TextView txtDescription) {
    this.rootView = rootView;
    this.imgVwApproved = imgVwApproved;
    this.txtAdsoyad = txtAdsoyad;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYemekResultListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYemekResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params are built for it; false leaves attaching to the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_yemek_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYemekResultListBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // These IDs also appear in the result fragment layout, but the search is limited to this root;
    // a break leaves id on the failing ID, so if txt_adsoyad is absent, txt_description is
    // skipped.
    missingId: {
      id = R.id.imgVw_approved;
      ImageView imgVwApproved = ViewBindings.findChildViewById(rootView, id);
      if (imgVwApproved == null) {
        break missingId;
      }

      id = R.id.txt_adsoyad;
      TextView txtAdsoyad = ViewBindings.findChildViewById(rootView, id);
      if (txtAdsoyad == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ItemYemekResultListBinding((LinearLayout) rootView, imgVwApproved, txtAdsoyad,
          txtDescription);
    }
    // Only reached via a break; getResourceName gives the failing ID's readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
