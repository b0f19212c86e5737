/*
 * Binds the cardview_gunluk_kazanim layout: the CardView root plus four text views found by id.
 * inflate creates the tree from the layout resource, optionally adds it to a parent, then calls
 * bind. bind checks that each child exists and stores everything in final fields. The root is
 * exposed twice, as getRoot and as cvGunlukKazanim, and both hold the same object. A missing child
 * id makes bind throw a NullPointerException naming that id.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

public final class CardviewGunlukKazanimBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvGunlukKazanim;

  @NonNull
  public final TextView gunlukKazanimDersAd;

  @NonNull
  public final TextView gunlukKazanimKazanimAd;

  @NonNull
  public final TextView gunlukKazanimKonuAd;

  @NonNull
  public final TextView gunlukKazanimUniteAd;

  private CardviewGunlukKazanimBinding(@NonNull CardView rootView,
      @NonNull CardView cvGunlukKazanim, @NonNull TextView gunlukKazanimDersAd,
      @NonNull TextView gunlukKazanimKazanimAd, @NonNull TextView gunlukKazanimKonuAd,
      @NonNull TextView gunlukKazanimUniteAd) {
    this.rootView = rootView;
    this.cvGunlukKazanim = cvGunlukKazanim;
    this.gunlukKazanimDersAd = gunlukKazanimDersAd;
    this.gunlukKazanimKazanimAd = gunlukKazanimKazanimAd;
    this.gunlukKazanimKonuAd = gunlukKazanimKonuAd;
    this.gunlukKazanimUniteAd = gunlukKazanimUniteAd;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller decides where the card goes.
   */
  @NonNull
  public static CardviewGunlukKazanimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent has to be non-null, because addView is called on it with no
   * check.
   */
  @NonNull
  public static CardviewGunlukKazanimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for deriving layout params, and the inflater is told not to attach,
    // so root stays the card itself.
    View root = inflater.inflate(R.layout.cardview_gunluk_kazanim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewGunlukKazanimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as this field instead of being looked up among the children. The cast
      // runs before any child lookup, so a non-CardView root fails at once with a
      // ClassCastException.
      CardView cvGunlukKazanim = (CardView) rootView;

      // From here, each id is assigned before its lookup, so a break leaves id naming the view
      // that was not found.
      id = R.id.gunluk_kazanim_dersAd;
      TextView gunlukKazanimDersAd = ViewBindings.findChildViewById(rootView, id);
      if (gunlukKazanimDersAd == null) {
        break missingId;
      }

      id = R.id.gunluk_kazanim_kazanimAd;
      TextView gunlukKazanimKazanimAd = ViewBindings.findChildViewById(rootView, id);
      if (gunlukKazanimKazanimAd == null) {
        break missingId;
      }

      id = R.id.gunluk_kazanim_konuAd;
      TextView gunlukKazanimKonuAd = ViewBindings.findChildViewById(rootView, id);
      if (gunlukKazanimKonuAd == null) {
        break missingId;
      }

      id = R.id.gunluk_kazanim_uniteAd;
      TextView gunlukKazanimUniteAd = ViewBindings.findChildViewById(rootView, id);
      if (gunlukKazanimUniteAd == null) {
        break missingId;
      }

      // The same cast object is passed twice: once as the root and once as cvGunlukKazanim.
      return new CardviewGunlukKazanimBinding((CardView) rootView, cvGunlukKazanim,
          gunlukKazanimDersAd, gunlukKazanimKazanimAd, gunlukKazanimKonuAd, gunlukKazanimUniteAd);
    }
    // Reached only through a break. Example: if gunluk_kazanim_konuAd is missing, the two earlier
    // lookups have succeeded, id holds R.id.gunluk_kazanim_konuAd, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
