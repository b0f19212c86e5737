/*
 * Binds the cardview_etkinlik layout to typed references for the card root and six children: three
 * text views, two image buttons and one image view. The inflate overloads create the tree from the
 * layout resource, attach it to a parent only on request, and hand the root to bind. bind resolves
 * each child by id in a fixed order into a holder with final fields. A layout lacking any of those
 * ids makes bind throw a NullPointerException that names the first missing id.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

public final class CardviewEtkinlikBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView etkinlikDate;

  @NonNull
  public final ImageButton etkinlikDelete;

  @NonNull
  public final ImageButton etkinlikEdit;

  @NonNull
  public final TextView etkinlikName;

  @NonNull
  public final ImageView imgEtkinlipType;

  @NonNull
  public final TextView tvEtkinlikType;

  private CardviewEtkinlikBinding(@NonNull CardView rootView, @NonNull TextView etkinlikDate,
      @NonNull ImageButton etkinlikDelete, @NonNull ImageButton etkinlikEdit,
      @NonNull TextView etkinlikName, @NonNull ImageView imgEtkinlipType,
      @NonNull TextView tvEtkinlikType) {
    this.rootView = rootView;
    this.etkinlikDate = etkinlikDate;
    this.etkinlikDelete = etkinlikDelete;
    this.etkinlikEdit = etkinlikEdit;
    this.etkinlikName = etkinlikName;
    this.imgEtkinlipType = imgEtkinlipType;
    this.tvEtkinlikType = tvEtkinlikType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Convenience form that passes a null parent and no attaching, so the returned card has no
   * parent-derived layout params.
   */
  @NonNull
  public static CardviewEtkinlikBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, since the true branch calls
   * parent.addView without a check.
   */
  @NonNull
  public static CardviewEtkinlikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so layout params are built from it, but the inflater is told not to
    // attach, so root is always the inflated card and not the parent.
    View root = inflater.inflate(R.layout.cardview_etkinlik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewEtkinlikBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup outside the labeled block, so the code after the block
    // can report which view was missing.
    int id;
    // Each failed lookup breaks out to the exception code below; only when all six are found does
    // the return inside the block run. Lookups after the first miss are never tried.
    missingId: {
      id = R.id.etkinlik_date;
      TextView etkinlikDate = ViewBindings.findChildViewById(rootView, id);
      if (etkinlikDate == null) {
        break missingId;
      }

      id = R.id.etkinlik_delete;
      ImageButton etkinlikDelete = ViewBindings.findChildViewById(rootView, id);
      if (etkinlikDelete == null) {
        break missingId;
      }

      id = R.id.etkinlik_edit;
      ImageButton etkinlikEdit = ViewBindings.findChildViewById(rootView, id);
      if (etkinlikEdit == null) {
        break missingId;
      }

      id = R.id.etkinlik_name;
      TextView etkinlikName = ViewBindings.findChildViewById(rootView, id);
      if (etkinlikName == null) {
        break missingId;
      }

      id = R.id.imgEtkinlipType;
      ImageView imgEtkinlipType = ViewBindings.findChildViewById(rootView, id);
      if (imgEtkinlipType == null) {
        break missingId;
      }

      id = R.id.tvEtkinlikType;
      TextView tvEtkinlikType = ViewBindings.findChildViewById(rootView, id);
      if (tvEtkinlikType == null) {
        break missingId;
      }

      // rootView is cast here, after every lookup, so bind also requires the layout root to be a
      // CardView.
      return new CardviewEtkinlikBinding((CardView) rootView, etkinlikDate, etkinlikDelete,
          etkinlikEdit, etkinlikName, imgEtkinlipType, tvEtkinlikType);
    }
    // Turns the numeric id into its package:type/name resource name. For example, a missing
    // etkinlik_edit is reported by the name etkinlik_edit, not by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
