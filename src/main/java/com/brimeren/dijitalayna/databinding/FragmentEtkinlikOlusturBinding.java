/*
 * Gives typed access to the eleven views of the fragment_etkinlik_olustur layout under a
 * ConstraintLayout root: four EditTexts, five LinearLayoutCompat containers, a
 * FloatingActionButton and a plain View. The inflate overloads build the tree and pass its root to
 * bind, which looks the views up one by one and constructs the object only when every id resolves.
 * A missing view stops the search at once and becomes a NullPointerException naming its id.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brimeren.dijitalayna.R;

public final class FragmentEtkinlikOlusturBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class placed under btn_selectColor satisfies bind; code that
   * needs button-specific calls has to cast it itself.
   */
  @NonNull
  public final View btnSelectColor;

  @NonNull
  public final EditText etxtBastarih;

  @NonNull
  public final EditText etxtBittarih;

  @NonNull
  public final EditText etxtEtkinlikAciklama;

  @NonNull
  public final EditText etxtEtkinlikAdi;

  @NonNull
  public final FloatingActionButton fabEtkinlikolustur;

  @NonNull
  public final LinearLayoutCompat llytBastarih;

  @NonNull
  public final LinearLayoutCompat llytBittarih;

  @NonNull
  public final LinearLayoutCompat llytColorPicker;

  @NonNull
  public final LinearLayoutCompat llytEtkinlikAciklama;

  @NonNull
  public final LinearLayoutCompat llytEtkinlikAd;

  /**
   * Private, so bind is the only caller; the argument order here must match the order bind passes
   * its locals in, and adjacent EditText or LinearLayoutCompat parameters would swap without any
   * error if reordered, because their types match.
   */
  private FragmentEtkinlikOlusturBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnSelectColor, @NonNull EditText etxtBastarih, @NonNull EditText etxtBittarih,
      @NonNull EditText etxtEtkinlikAciklama, @NonNull EditText etxtEtkinlikAdi,
      @NonNull FloatingActionButton fabEtkinlikolustur, @NonNull LinearLayoutCompat llytBastarih,
      @NonNull LinearLayoutCompat llytBittarih, @NonNull LinearLayoutCompat llytColorPicker,
      @NonNull LinearLayoutCompat llytEtkinlikAciklama,
      @NonNull LinearLayoutCompat llytEtkinlikAd) {
    this.rootView = rootView;
    this.btnSelectColor = btnSelectColor;
    this.etxtBastarih = etxtBastarih;
    this.etxtBittarih = etxtBittarih;
    this.etxtEtkinlikAciklama = etxtEtkinlikAciklama;
    this.etxtEtkinlikAdi = etxtEtkinlikAdi;
    this.fabEtkinlikolustur = fabEtkinlikolustur;
    this.llytBastarih = llytBastarih;
    this.llytBittarih = llytBittarih;
    this.llytColorPicker = llytColorPicker;
    this.llytEtkinlikAciklama = llytEtkinlikAciklama;
    this.llytEtkinlikAd = llytEtkinlikAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtkinlikOlusturBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtkinlikOlusturBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params; the view is attached by hand below
    // so that root stays the inflated layout, and parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_etkinlik_olustur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtkinlikOlusturBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_selectColor;
      View btnSelectColor = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectColor == null) {
        break missingId;
      }

      id = R.id.etxt_bastarih;
      // findChildViewById returns whatever type the assignment asks for, so a view of another
      // class found under etxt_bastarih fails with a ClassCastException here instead of being
      // reported as missing.
      EditText etxtBastarih = ViewBindings.findChildViewById(rootView, id);
      if (etxtBastarih == null) {
        break missingId;
      }

      id = R.id.etxt_bittarih;
      EditText etxtBittarih = ViewBindings.findChildViewById(rootView, id);
      if (etxtBittarih == null) {
        break missingId;
      }

      id = R.id.etxt_etkinlikAciklama;
      EditText etxtEtkinlikAciklama = ViewBindings.findChildViewById(rootView, id);
      if (etxtEtkinlikAciklama == null) {
        break missingId;
      }

      id = R.id.etxt_etkinlikAdi;
      EditText etxtEtkinlikAdi = ViewBindings.findChildViewById(rootView, id);
      if (etxtEtkinlikAdi == null) {
        break missingId;
      }

      id = R.id.fab_etkinlikolustur;
      FloatingActionButton fabEtkinlikolustur = ViewBindings.findChildViewById(rootView, id);
      if (fabEtkinlikolustur == null) {
        break missingId;
      }

      id = R.id.llyt_bastarih;
      LinearLayoutCompat llytBastarih = ViewBindings.findChildViewById(rootView, id);
      if (llytBastarih == null) {
        break missingId;
      }

      id = R.id.llyt_bittarih;
      LinearLayoutCompat llytBittarih = ViewBindings.findChildViewById(rootView, id);
      if (llytBittarih == null) {
        break missingId;
      }

      id = R.id.llyt_colorPicker;
      LinearLayoutCompat llytColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (llytColorPicker == null) {
        break missingId;
      }

      id = R.id.llyt_etkinlikAciklama;
      LinearLayoutCompat llytEtkinlikAciklama = ViewBindings.findChildViewById(rootView, id);
      if (llytEtkinlikAciklama == null) {
        break missingId;
      }

      id = R.id.llyt_etkinlikAd;
      LinearLayoutCompat llytEtkinlikAd = ViewBindings.findChildViewById(rootView, id);
      if (llytEtkinlikAd == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root cast is the last check, and a root
      // that is not a ConstraintLayout throws a ClassCastException at this point.
      return new FragmentEtkinlikOlusturBinding((ConstraintLayout) rootView, btnSelectColor,
          etxtBastarih, etxtBittarih, etxtEtkinlikAciklama, etxtEtkinlikAdi, fabEtkinlikolustur,
          llytBastarih, llytBittarih, llytColorPicker, llytEtkinlikAciklama, llytEtkinlikAd);
    }
    // id holds the last id assigned, which is the one that failed; for example, if
    // llyt_colorPicker is absent, the first eight lookups pass and the message ends with
    // id/llyt_colorPicker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
