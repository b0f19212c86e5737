/*
 * Keeps typed references to the views of the listitem_mesajlar layout: a CardView root containing
 * a ConstraintLayout, three TextViews and a CircleImageView. Each inflate path ends in bind, which
 * resolves the five children in a fixed order and throws a NullPointerException naming the first
 * id that is absent. cvMesajlar is not looked up; it is the same CardView as the root returned by
 * getRoot.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unchecked")
public final class ListitemMesajlarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvMesajlar;

  @NonNull
  public final ConstraintLayout lytContainer;

  @NonNull
  public final TextView mesaj;

  @NonNull
  public final TextView mesajGonderen;

  @NonNull
  public final CircleImageView mesajGonderenresim;

  @NonNull
  public final TextView mesajTarih;

  private ListitemMesajlarBinding(@NonNull CardView rootView, @NonNull CardView cvMesajlar,
      @NonNull ConstraintLayout lytContainer, @NonNull TextView mesaj,
      @NonNull TextView mesajGonderen, @NonNull CircleImageView mesajGonderenresim,
      @NonNull TextView mesajTarih) {
    this.rootView = rootView;
    this.cvMesajlar = cvMesajlar;
    this.lytContainer = lytContainer;
    this.mesaj = mesaj;
    this.mesajGonderen = mesajGonderen;
    this.mesajGonderenresim = mesajGonderenresim;
    this.mesajTarih = mesajTarih;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemMesajlarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent only to build the root's layout params. addView then attaches the
   * root when attachToParent is true, so a true flag needs a non-null parent.
   */
  @NonNull
  public static ListitemMesajlarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_mesajlar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is container, message text, sender, sender image, then date. That order decides
   * which id is reported when several views are absent.
   */
  @NonNull
  public static ListitemMesajlarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failed lookup can be reported below.
    int id;
    missingId: {
      // This field is the root, so it is outside the lookup chain and never reaches the missing-id
      // report. The cast throws ClassCastException if the root is not a CardView.
      CardView cvMesajlar = (CardView) rootView;

      id = R.id.lyt_container;
      ConstraintLayout lytContainer = ViewBindings.findChildViewById(rootView, id);
      if (lytContainer == null) {
        break missingId;
      }

      id = R.id.mesaj;
      TextView mesaj = ViewBindings.findChildViewById(rootView, id);
      if (mesaj == null) {
        break missingId;
      }

      id = R.id.mesaj_gonderen;
      TextView mesajGonderen = ViewBindings.findChildViewById(rootView, id);
      if (mesajGonderen == null) {
        break missingId;
      }

      id = R.id.mesaj_gonderenresim;
      // A view with this id must be a CircleImageView. Otherwise the assignment fails with
      // ClassCastException before the null check.
      CircleImageView mesajGonderenresim = ViewBindings.findChildViewById(rootView, id);
      if (mesajGonderenresim == null) {
        break missingId;
      }

      id = R.id.mesaj_tarih;
      TextView mesajTarih = ViewBindings.findChildViewById(rootView, id);
      if (mesajTarih == null) {
        break missingId;
      }

      return new ListitemMesajlarBinding((CardView) rootView, cvMesajlar, lytContainer, mesaj,
          mesajGonderen, mesajGonderenresim, mesajTarih);
    }
    // For example, if lyt_container and mesaj are found but mesaj_gonderen is not, id holds
    // R.id.mesaj_gonderen here. mesaj_gonderenresim and mesaj_tarih are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
