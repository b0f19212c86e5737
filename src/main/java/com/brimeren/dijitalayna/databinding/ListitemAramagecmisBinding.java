/*
 * Keeps typed references to the views of the listitem_aramagecmis layout: a CardView root, a
 * ConstraintLayout, an ImageButton and three TextViews. The inflate methods reach bind, which
 * checks the five child ids in order and throws a NullPointerException naming the first one absent
 * from the hierarchy. The public cardView field and the value from getRoot are the same CardView.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

@SuppressWarnings("unchecked")
public final class ListitemAramagecmisBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clOdevogrenci;

  @NonNull
  public final ImageButton imgBtnEdit;

  @NonNull
  public final TextView tvArayanadsoyad;

  @NonNull
  public final TextView tvDurumtext;

  @NonNull
  public final TextView tvGecmisaramaTarih;

  private ListitemAramagecmisBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clOdevogrenci, @NonNull ImageButton imgBtnEdit,
      @NonNull TextView tvArayanadsoyad, @NonNull TextView tvDurumtext,
      @NonNull TextView tvGecmisaramaTarih) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clOdevogrenci = clOdevogrenci;
    this.imgBtnEdit = imgBtnEdit;
    this.tvArayanadsoyad = tvArayanadsoyad;
    this.tvDurumtext = tvDurumtext;
    this.tvGecmisaramaTarih = tvGecmisaramaTarih;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemAramagecmisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root gets layout params from parent but is attached only through addView when
   * attachToParent is true. A true flag with a null parent would fail at that call.
   */
  @NonNull
  public static ListitemAramagecmisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_aramagecmis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in a fixed order: the ConstraintLayout, the edit button, then the name,
   * status and date TextViews. The first failure leaves id set to that child's id and skips the
   * lookups after it.
   */
  @NonNull
  public static ListitemAramagecmisBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failed lookup can be reported below.
    int id;
    missingId: {
      // This field is the root, so it needs no id lookup and cannot trigger the missing-view path.
      // The cast throws ClassCastException when the layout's root is not a CardView.
      CardView cardView = (CardView) rootView;

      id = R.id.cl_odevogrenci;
      ConstraintLayout clOdevogrenci = ViewBindings.findChildViewById(rootView, id);
      if (clOdevogrenci == null) {
        break missingId;
      }

      id = R.id.imgBtnEdit;
      ImageButton imgBtnEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnEdit == null) {
        break missingId;
      }

      id = R.id.tv_arayanadsoyad;
      TextView tvArayanadsoyad = ViewBindings.findChildViewById(rootView, id);
      if (tvArayanadsoyad == null) {
        break missingId;
      }

      id = R.id.tv_durumtext;
      TextView tvDurumtext = ViewBindings.findChildViewById(rootView, id);
      if (tvDurumtext == null) {
        break missingId;
      }

      id = R.id.tv_gecmisarama_tarih;
      TextView tvGecmisaramaTarih = ViewBindings.findChildViewById(rootView, id);
      if (tvGecmisaramaTarih == null) {
        break missingId;
      }

      // The root is cast twice, once for the private field and once held in cardView, so both
      // fields refer to one object.
      return new ListitemAramagecmisBinding((CardView) rootView, cardView, clOdevogrenci,
          imgBtnEdit, tvArayanadsoyad, tvDurumtext, tvGecmisaramaTarih);
    }
    // For example, if every view up to tv_arayanadsoyad exists but tv_durumtext does not, id holds
    // R.id.tv_durumtext here. The message then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
