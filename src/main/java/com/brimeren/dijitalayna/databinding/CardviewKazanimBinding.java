/*
 * Binds the cardview_kazanim layout to its CardView root and three children: a text view, a
 * ConstraintLayout and a CheckBox. inflate builds the tree from the layout resource, can attach it
 * to a parent, and passes the root to bind. bind resolves the children by id into a holder with
 * final fields. The root appears both as getRoot and as cvKazanim. The first child id not found
 * makes bind throw a NullPointerException naming it.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

public final class CardviewKazanimBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvKazanim;

  @NonNull
  public final TextView kazanimAd;

  @NonNull
  public final ConstraintLayout relativeLayout5;

  @NonNull
  public final CheckBox selectCb;

  private CardviewKazanimBinding(@NonNull CardView rootView, @NonNull CardView cvKazanim,
      @NonNull TextView kazanimAd, @NonNull ConstraintLayout relativeLayout5,
      @NonNull CheckBox selectCb) {
    this.rootView = rootView;
    this.cvKazanim = cvKazanim;
    this.kazanimAd = kazanimAd;
    this.relativeLayout5 = relativeLayout5;
    this.selectCb = selectCb;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewKazanimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it directly.
   */
  @NonNull
  public static CardviewKazanimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attachToRoot false keeps the returned view the card
    // root. Attaching happens separately below.
    View root = inflater.inflate(R.layout.cardview_kazanim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewKazanimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as cvKazanim. This cast runs before any lookup, so a root that is not a
      // CardView throws a ClassCastException before any id is checked.
      CardView cvKazanim = (CardView) rootView;

      // Lookups run in this order and stop at the first null, so only the first missing id is ever
      // reported.
      id = R.id.kazanim_ad;
      TextView kazanimAd = ViewBindings.findChildViewById(rootView, id);
      if (kazanimAd == null) {
        break missingId;
      }

      id = R.id.relativeLayout5;
      ConstraintLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout5 == null) {
        break missingId;
      }

      id = R.id.selectCb;
      CheckBox selectCb = ViewBindings.findChildViewById(rootView, id);
      if (selectCb == null) {
        break missingId;
      }

      return new CardviewKazanimBinding((CardView) rootView, cvKazanim, kazanimAd, relativeLayout5,
          selectCb);
    }
    // id still holds the failed lookup's id. For example, a missing selectCb is reported by the
    // name selectCb, not by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
