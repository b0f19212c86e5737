/*
 * Gives typed access to nine views of the fragment_kullaniciilegiris_anasayfa layout below a
 * LinearLayout root: two Buttons, a RecyclerView, three Spinners and three TextViews. The inflate
 * overloads build the tree and hand its root to bind, which resolves each id in a fixed order and
 * constructs the object only when all nine are present. Every field is final and set once, so a
 * newly inflated tree needs a new binding.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

public final class FragmentKullaniciilegirisAnasayfaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnListusers;

  @NonNull
  public final Button btnUserloginWithTcNo;

  @NonNull
  public final RecyclerView rcvUsers;

  @NonNull
  public final Spinner sprSinifs;

  @NonNull
  public final Spinner sprSubes;

  @NonNull
  public final Spinner sprYetkiTips;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewKullaniciOgretmendemoMudur;

  private FragmentKullaniciilegirisAnasayfaBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnListusers, @NonNull Button btnUserloginWithTcNo,
      @NonNull RecyclerView rcvUsers, @NonNull Spinner sprSinifs, @NonNull Spinner sprSubes,
      @NonNull Spinner sprYetkiTips, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textViewKullaniciOgretmendemoMudur) {
    this.rootView = rootView;
    this.btnListusers = btnListusers;
    this.btnUserloginWithTcNo = btnUserloginWithTcNo;
    this.rcvUsers = rcvUsers;
    this.sprSinifs = sprSinifs;
    this.sprSubes = sprSubes;
    this.sprYetkiTips = sprYetkiTips;
    this.textView = textView;
    this.textView2 = textView2;
    this.textViewKullaniciOgretmendemoMudur = textViewKullaniciOgretmendemoMudur;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKullaniciilegirisAnasayfaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKullaniciilegirisAnasayfaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with the parent's layout params but not added by the inflater, so the
    // value handed to bind is the layout itself and never the parent; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_kullaniciilegiris_anasayfa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKullaniciilegirisAnasayfaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order from btn_listusers to textView_kullanici_ogretmendemo_mudur, and
    // the first one that returns null ends the search, so with several views absent the message
    // names only the earliest.
    missingId: {
      id = R.id.btn_listusers;
      Button btnListusers = ViewBindings.findChildViewById(rootView, id);
      if (btnListusers == null) {
        break missingId;
      }

      id = R.id.btn_userloginWithTcNo;
      Button btnUserloginWithTcNo = ViewBindings.findChildViewById(rootView, id);
      if (btnUserloginWithTcNo == null) {
        break missingId;
      }

      id = R.id.rcv_users;
      RecyclerView rcvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rcvUsers == null) {
        break missingId;
      }

      id = R.id.spr_sinifs;
      // A view found under spr_sinifs that is not a Spinner fails this assignment with a
      // ClassCastException, because findChildViewById takes its return type from the variable.
      Spinner sprSinifs = ViewBindings.findChildViewById(rootView, id);
      if (sprSinifs == null) {
        break missingId;
      }

      id = R.id.spr_subes;
      Spinner sprSubes = ViewBindings.findChildViewById(rootView, id);
      if (sprSubes == null) {
        break missingId;
      }

      id = R.id.spr_yetkiTips;
      Spinner sprYetkiTips = ViewBindings.findChildViewById(rootView, id);
      if (sprYetkiTips == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView_kullanici_ogretmendemo_mudur;
      TextView textViewKullaniciOgretmendemoMudur = ViewBindings.findChildViewById(rootView, id);
      if (textViewKullaniciOgretmendemoMudur == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned views; a root that is not a LinearLayout fails
      // this cast instead of producing the missing-view message.
      return new FragmentKullaniciilegirisAnasayfaBinding((LinearLayout) rootView, btnListusers,
          btnUserloginWithTcNo, rcvUsers, sprSinifs, sprSubes, sprYetkiTips, textView, textView2,
          textViewKullaniciOgretmendemoMudur);
    }
    // For example, if only textView2 is absent, id is R.id.textView2 here and the message ends
    // with id/textView2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
