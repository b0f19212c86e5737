/*
 * Wraps the layout with two image views, a person layout, a recycler view and two text views,
 * exposing its root LinearLayout and those six children as final fields. Callers either inflate
 * the layout resource through an inflate overload or hand an existing root to bind. bind resolves
 * each child by ID in a fixed order and builds the binding only when all six are present,
 * otherwise throwing with the first absent ID, so the fields are never null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

public final class FragmentYemekResultBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgVwApproved;

  @NonNull
  public final ImageView imgVwDenied;

  @NonNull
  public final LinearLayout lytPerson;

  @NonNull
  public final RecyclerView rcylerYemeklist;

  @NonNull
  public final TextView txtAdsoyad;

  @NonNull
  public final TextView txtDescription;

  /**
   * Private, so every instance is built in bind after all six lookups have returned views.
   */
  private FragmentYemekResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgVwApproved, @NonNull ImageView imgVwDenied,
      @NonNull LinearLayout lytPerson, @NonNull RecyclerView rcylerYemeklist,
      @NonNull TextView txtAdsoyad, @NonNull TextView txtDescription) {
    this.rootView = rootView;
    this.imgVwApproved = imgVwApproved;
    this.imgVwDenied = imgVwDenied;
    this.lytPerson = lytPerson;
    this.rcylerYemeklist = rcylerYemeklist;
    this.txtAdsoyad = txtAdsoyad;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYemekResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYemekResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build suitable layout params; with false here
    // the root is not attached yet, and the flag below decides attachment.
    View root = inflater.inflate(R.layout.fragment_yemek_result, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the view is added before the binding is
      // created.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYemekResultBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labeled block skips the constructor call while id keeps the failing ID;
    // for example, if rcyler_yemeklist is absent, the three image and layout lookups succeed, id
    // is R.id.rcyler_yemeklist, and the two text view lookups are skipped.
    missingId: {
      id = R.id.imgVw_approved;
      ImageView imgVwApproved = ViewBindings.findChildViewById(rootView, id);
      if (imgVwApproved == null) {
        break missingId;
      }

      id = R.id.imgVw_denied;
      ImageView imgVwDenied = ViewBindings.findChildViewById(rootView, id);
      if (imgVwDenied == null) {
        break missingId;
      }

      id = R.id.lyt_person;
      LinearLayout lytPerson = ViewBindings.findChildViewById(rootView, id);
      if (lytPerson == null) {
        break missingId;
      }

      id = R.id.rcyler_yemeklist;
      RecyclerView rcylerYemeklist = ViewBindings.findChildViewById(rootView, id);
      if (rcylerYemeklist == null) {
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

      // The cast requires the layout's root element to be a LinearLayout, otherwise a
      // ClassCastException is thrown here.
      return new FragmentYemekResultBinding((LinearLayout) rootView, imgVwApproved, imgVwDenied,
          lytPerson, rcylerYemeklist, txtAdsoyad, txtDescription);
    }
    // Only runs after a break; getResourceName gives the readable name of the ID that failed for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
