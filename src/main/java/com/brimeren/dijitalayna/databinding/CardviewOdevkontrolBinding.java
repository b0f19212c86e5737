/*
 * Binds the cardview_odevkontrol layout to typed references for its CardView root, an image view,
 * five radio buttons and a text view. inflate creates the tree from the layout resource, adds it
 * to a parent only when asked, and calls bind. bind looks up all seven children by id in a fixed
 * order and keeps them in final fields. If any is absent, bind throws a NullPointerException
 * naming the first missing id. The binding only finds the buttons; it does not set up any grouping
 * or selection among them.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

public final class CardviewOdevkontrolBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgAciklama;

  @NonNull
  public final RadioButton rbDigerOdev;

  @NonNull
  public final RadioButton rbEksikOdev;

  @NonNull
  public final RadioButton rbGecOdev;

  @NonNull
  public final RadioButton rbTamOdev;

  @NonNull
  public final RadioButton rbYapmadiOdev;

  @NonNull
  public final TextView txtOgrIsimOdev;

  private CardviewOdevkontrolBinding(@NonNull CardView rootView, @NonNull ImageView imgAciklama,
      @NonNull RadioButton rbDigerOdev, @NonNull RadioButton rbEksikOdev,
      @NonNull RadioButton rbGecOdev, @NonNull RadioButton rbTamOdev,
      @NonNull RadioButton rbYapmadiOdev, @NonNull TextView txtOgrIsimOdev) {
    this.rootView = rootView;
    this.imgAciklama = imgAciklama;
    this.rbDigerOdev = rbDigerOdev;
    this.rbEksikOdev = rbEksikOdev;
    this.rbGecOdev = rbGecOdev;
    this.rbTamOdev = rbTamOdev;
    this.rbYapmadiOdev = rbYapmadiOdev;
    this.txtOgrIsimOdev = txtOgrIsimOdev;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the card gets no parent-derived layout params.
   */
  @NonNull
  public static CardviewOdevkontrolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, because addView is then called on it.
   */
  @NonNull
  public static CardviewOdevkontrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the card, while false keeps it from
    // attaching, so root is the card, not the parent.
    View root = inflater.inflate(R.layout.cardview_odevkontrol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a CardView root whose subtree contains all seven ids. A view of another type passes
   * every lookup but fails at the cast before the return.
   */
  @NonNull
  public static CardviewOdevkontrolBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the reporting code after this block, with id still set to
    // the lookup that produced null. Later lookups are skipped.
    missingId: {
      id = R.id.img_aciklama;
      ImageView imgAciklama = ViewBindings.findChildViewById(rootView, id);
      if (imgAciklama == null) {
        break missingId;
      }

      id = R.id.rb_diger_odev;
      RadioButton rbDigerOdev = ViewBindings.findChildViewById(rootView, id);
      if (rbDigerOdev == null) {
        break missingId;
      }

      id = R.id.rb_eksik_odev;
      RadioButton rbEksikOdev = ViewBindings.findChildViewById(rootView, id);
      if (rbEksikOdev == null) {
        break missingId;
      }

      id = R.id.rb_gec_odev;
      RadioButton rbGecOdev = ViewBindings.findChildViewById(rootView, id);
      if (rbGecOdev == null) {
        break missingId;
      }

      id = R.id.rb_tam_odev;
      RadioButton rbTamOdev = ViewBindings.findChildViewById(rootView, id);
      if (rbTamOdev == null) {
        break missingId;
      }

      id = R.id.rb_yapmadi_odev;
      RadioButton rbYapmadiOdev = ViewBindings.findChildViewById(rootView, id);
      if (rbYapmadiOdev == null) {
        break missingId;
      }

      id = R.id.txtOgrIsim_odev;
      TextView txtOgrIsimOdev = ViewBindings.findChildViewById(rootView, id);
      if (txtOgrIsimOdev == null) {
        break missingId;
      }

      // Reached only when all seven lookups return a view; the cast to CardView happens only at
      // this point.
      return new CardviewOdevkontrolBinding((CardView) rootView, imgAciklama, rbDigerOdev,
          rbEksikOdev, rbGecOdev, rbTamOdev, rbYapmadiOdev, txtOgrIsimOdev);
    }
    // Example: if rb_gec_odev is missing, the first three lookups succeed, id is R.id.rb_gec_odev,
    // and getResourceName gives its full package:id/rb_gec_odev name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
