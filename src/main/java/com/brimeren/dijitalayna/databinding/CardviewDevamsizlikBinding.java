/*
 * Binds the cardview_devamsizlik layout to typed view references. Either inflate overload builds
 * the view tree from that layout resource, can add it to a parent, and passes the root to bind.
 * bind looks up six children by id and stores them, together with the CardView root, in a holder
 * whose fields are all final. Callers reach the card through getRoot and the children through the
 * public fields. If any of the six ids is not found, bind throws a NullPointerException naming the
 * first one it missed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

public final class CardviewDevamsizlikBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clDevamsizlik;

  @NonNull
  public final ImageButton etkinlikDetail;

  @NonNull
  public final ImageView imgDvmType;

  @NonNull
  public final TextView tvDvmType;

  @NonNull
  public final TextView txtBasBitTarih;

  @NonNull
  public final TextView txtYoklamaDurum;

  private CardviewDevamsizlikBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clDevamsizlik, @NonNull ImageButton etkinlikDetail,
      @NonNull ImageView imgDvmType, @NonNull TextView tvDvmType,
      @NonNull TextView txtBasBitTarih, @NonNull TextView txtYoklamaDurum) {
    this.rootView = rootView;
    this.clDevamsizlik = clDevamsizlik;
    this.etkinlikDetail = etkinlikDetail;
    this.imgDvmType = imgDvmType;
    this.tvDvmType = tvDvmType;
    this.txtBasBitTarih = txtBasBitTarih;
    this.txtYoklamaDurum = txtYoklamaDurum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the card gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static CardviewDevamsizlikBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static CardviewDevamsizlikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive the root's layout params from it. Passing false
    // still returns the card root itself rather than the parent, and attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.cardview_devamsizlik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewDevamsizlikBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.cl_devamsizlik;
      ConstraintLayout clDevamsizlik = ViewBindings.findChildViewById(rootView, id);
      if (clDevamsizlik == null) {
        break missingId;
      }

      id = R.id.etkinlik_detail;
      ImageButton etkinlikDetail = ViewBindings.findChildViewById(rootView, id);
      if (etkinlikDetail == null) {
        break missingId;
      }

      id = R.id.imgDvmType;
      ImageView imgDvmType = ViewBindings.findChildViewById(rootView, id);
      if (imgDvmType == null) {
        break missingId;
      }

      id = R.id.tvDvmType;
      TextView tvDvmType = ViewBindings.findChildViewById(rootView, id);
      if (tvDvmType == null) {
        break missingId;
      }

      id = R.id.txt_bas_bit_tarih;
      TextView txtBasBitTarih = ViewBindings.findChildViewById(rootView, id);
      if (txtBasBitTarih == null) {
        break missingId;
      }

      id = R.id.txt_yoklamaDurum;
      TextView txtYoklamaDurum = ViewBindings.findChildViewById(rootView, id);
      if (txtYoklamaDurum == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a root of another type fails here
      // with a ClassCastException rather than the missing-view error.
      return new CardviewDevamsizlikBinding((CardView) rootView, clDevamsizlik, etkinlikDetail,
          imgDvmType, tvDvmType, txtBasBitTarih, txtYoklamaDurum);
    }
    // Example: with etkinlik_detail absent, id is R.id.etkinlik_detail, and getResourceName
    // returns its package:id/etkinlik_detail form, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
