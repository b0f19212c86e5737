/*
 * Holds typed references to a CoordinatorLayout root and its thirteen child views: four
 * MaterialButtons, two EditTexts, three Spinners, a RecyclerView, a SwipeRefreshLayout, a
 * LinearLayoutCompat and a CardView. Creation always ends in bind. The one-argument inflate
 * delegates to the three-argument one, which inflates the layout and calls bind. bind looks each
 * view up by ID in a fixed order and constructs the holder only after all thirteen children are
 * found. Any absent child aborts with an exception naming that ID, so callers never receive a
 * partly filled binding.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brimeren.dijitalayna.R;

/**
 * Instances come only from bind through the private constructor, so each public field is non-null
 * and refers to a view inside the root this binding was made from.
 */
public final class FragmentOgretmenOdevlerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnFilter;

  @NonNull
  public final MaterialButton btnFiltrele;

  @NonNull
  public final MaterialButton btnKapat;

  @NonNull
  public final MaterialButton btnOdevEkle;

  @NonNull
  public final EditText etxtBastarih;

  @NonNull
  public final EditText etxtBittarih;

  @NonNull
  public final LinearLayoutCompat llFiltreler;

  @NonNull
  public final CardView llSpinner;

  @NonNull
  public final RecyclerView rcvOdevlerliste;

  @NonNull
  public final Spinner spinnerDers;

  @NonNull
  public final Spinner spinnerKontrol;

  @NonNull
  public final Spinner spinnerSinif;

  @NonNull
  public final SwipeRefreshLayout srlOgrOdev;

  /**
   * Stores views that bind has already checked; it does no lookups or checks of its own.
   */
  private FragmentOgretmenOdevlerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnFilter, @NonNull MaterialButton btnFiltrele,
      @NonNull MaterialButton btnKapat, @NonNull MaterialButton btnOdevEkle,
      @NonNull EditText etxtBastarih, @NonNull EditText etxtBittarih,
      @NonNull LinearLayoutCompat llFiltreler, @NonNull CardView llSpinner,
      @NonNull RecyclerView rcvOdevlerliste, @NonNull Spinner spinnerDers,
      @NonNull Spinner spinnerKontrol, @NonNull Spinner spinnerSinif,
      @NonNull SwipeRefreshLayout srlOgrOdev) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnFiltrele = btnFiltrele;
    this.btnKapat = btnKapat;
    this.btnOdevEkle = btnOdevEkle;
    this.etxtBastarih = etxtBastarih;
    this.etxtBittarih = etxtBittarih;
    this.llFiltreler = llFiltreler;
    this.llSpinner = llSpinner;
    this.rcvOdevlerliste = rcvOdevlerliste;
    this.spinnerDers = spinnerDers;
    this.spinnerKontrol = spinnerKontrol;
    this.spinnerSinif = spinnerSinif;
    this.srlOgrOdev = srlOgrOdev;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static FragmentOgretmenOdevlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOgretmenOdevlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ogretmen_odevler, parent, false);
    // With attachToParent true, parent must be non-null here. The root is added after inflation
    // and before binding, so bind sees the same tree either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOgretmenOdevlerBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a break, it names the view that failed rather than the
    // last one found.
    int id;
    missingId: {
      id = R.id.btn_filter;
      MaterialButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_Filtrele;
      MaterialButton btnFiltrele = ViewBindings.findChildViewById(rootView, id);
      if (btnFiltrele == null) {
        break missingId;
      }

      id = R.id.btn_kapat;
      MaterialButton btnKapat = ViewBindings.findChildViewById(rootView, id);
      if (btnKapat == null) {
        break missingId;
      }

      id = R.id.btn_odevEkle;
      MaterialButton btnOdevEkle = ViewBindings.findChildViewById(rootView, id);
      if (btnOdevEkle == null) {
        break missingId;
      }

      id = R.id.etxt_bastarih;
      EditText etxtBastarih = ViewBindings.findChildViewById(rootView, id);
      if (etxtBastarih == null) {
        break missingId;
      }

      id = R.id.etxt_bittarih;
      EditText etxtBittarih = ViewBindings.findChildViewById(rootView, id);
      if (etxtBittarih == null) {
        break missingId;
      }

      id = R.id.ll_filtreler;
      LinearLayoutCompat llFiltreler = ViewBindings.findChildViewById(rootView, id);
      if (llFiltreler == null) {
        break missingId;
      }

      id = R.id.ll_spinner;
      CardView llSpinner = ViewBindings.findChildViewById(rootView, id);
      if (llSpinner == null) {
        break missingId;
      }

      // Example: if the layout lacked this RecyclerView, the eight lookups above succeed and the
      // break leaves id as R.id.rcv_odevlerliste. The exception message then ends with that
      // entry's resource name, id/rcv_odevlerliste.
      id = R.id.rcv_odevlerliste;
      RecyclerView rcvOdevlerliste = ViewBindings.findChildViewById(rootView, id);
      if (rcvOdevlerliste == null) {
        break missingId;
      }

      id = R.id.spinner_ders;
      Spinner spinnerDers = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDers == null) {
        break missingId;
      }

      id = R.id.spinner_kontrol;
      Spinner spinnerKontrol = ViewBindings.findChildViewById(rootView, id);
      if (spinnerKontrol == null) {
        break missingId;
      }

      id = R.id.spinner_sinif;
      Spinner spinnerSinif = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSinif == null) {
        break missingId;
      }

      id = R.id.srl_ogr_odev;
      SwipeRefreshLayout srlOgrOdev = ViewBindings.findChildViewById(rootView, id);
      if (srlOgrOdev == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; bind on any other root type
      // fails here with a ClassCastException even though all children were found.
      return new FragmentOgretmenOdevlerBinding((CoordinatorLayout) rootView, btnFilter, btnFiltrele,
          btnKapat, btnOdevEkle, etxtBastarih, etxtBittarih, llFiltreler, llSpinner,
          rcvOdevlerliste, spinnerDers, spinnerKontrol, spinnerSinif, srlOgrOdev);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable. Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
