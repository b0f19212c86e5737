/*
 * Binds the cardview_userlogin layout to its CardView root, a button and two text views. inflate
 * builds the tree from the layout resource, can add it to a parent, and passes the root to bind.
 * bind fills a holder with final fields, exposing the root both as getRoot and as cvUserLogin. If
 * a child id is not found, bind throws a NullPointerException naming the first one missing.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

public final class CardviewUserloginBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnUserLogin;

  @NonNull
  public final CardView cvUserLogin;

  @NonNull
  public final TextView txtDetay;

  @NonNull
  public final TextView txtUserName;

  private CardviewUserloginBinding(@NonNull CardView rootView, @NonNull Button btnUserLogin,
      @NonNull CardView cvUserLogin, @NonNull TextView txtDetay, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.btnUserLogin = btnUserLogin;
    this.cvUserLogin = cvUserLogin;
    this.txtDetay = txtDetay;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewUserloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it without a
   * check.
   */
  @NonNull
  public static CardviewUserloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be derived from it; the inflater does not
    // attach, so root is the card itself.
    View root = inflater.inflate(R.layout.cardview_userlogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewUserloginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked before the root cast. If btn_userLogin is missing, that is reported
      // even when the root is not a CardView.
      id = R.id.btn_userLogin;
      Button btnUserLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnUserLogin == null) {
        break missingId;
      }

      // The root is cast here, between lookups. Once the button is found, a non-CardView root
      // fails with a ClassCastException before the text views are checked.
      CardView cvUserLogin = (CardView) rootView;

      id = R.id.txt_detay;
      TextView txtDetay = ViewBindings.findChildViewById(rootView, id);
      if (txtDetay == null) {
        break missingId;
      }

      id = R.id.txt_userName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      return new CardviewUserloginBinding((CardView) rootView, btnUserLogin, cvUserLogin, txtDetay,
          txtUserName);
    }
    // Example: with txt_detay absent, id is R.id.txt_detay, and the message ends with its
    // package:id/txt_detay resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
