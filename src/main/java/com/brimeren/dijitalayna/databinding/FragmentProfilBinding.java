/*
 * Gives typed access to a NestedScrollView root and its nineteen child views: three Buttons, six
 * TextViews, an ImageView, a LinearLayout, a RadioGroup and seven RadioButtons. Creating a binding
 * always runs bind, which fetches each view by ID and stops on the first one that is missing. It
 * then passes the root and all nineteen children to the private constructor in one step. Because
 * every lookup starts at the root, the RadioButtons are found whether or not they sit inside the
 * RadioGroup, and no relationship between them is checked here.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

/**
 * Every field is final and assigned once, so the references stay fixed to the tree as it was when
 * bind ran.
 */
public final class FragmentProfilBinding implements ViewBinding {
  /**
   * Returned by getRoot as a NestedScrollView, which is the type bind casts the root to.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnNotifyMain;

  @NonNull
  public final Button btncikis;

  /**
   * Resolved separately from its RadioButtons; the binding keeps no link between the group and the
   * buttons below.
   */
  @NonNull
  public final RadioGroup firstRg;

  @NonNull
  public final TextView idAdsoyad;

  @NonNull
  public final TextView idMail;

  @NonNull
  public final TextView idOturum;

  @NonNull
  public final TextView idYetki;

  @NonNull
  public final Button ogrencilerim;

  @NonNull
  public final ImageView profileimg;

  @NonNull
  public final RadioButton rdbEgitimdanismani;

  @NonNull
  public final RadioButton rdbGenelyonetici;

  @NonNull
  public final RadioButton rdbOgrenci;

  @NonNull
  public final RadioButton rdbOgretmen;

  @NonNull
  public final RadioButton rdbRehberogretmen;

  @NonNull
  public final RadioButton rdbSubemuduru;

  @NonNull
  public final RadioButton rdbVeli;

  @NonNull
  public final TextView secilenogrenci;

  @NonNull
  public final TextView tvVersionInfo;

  @NonNull
  public final LinearLayout veliogrencileri;

  /**
   * Takes the root followed by the children in the same order bind looks them up and passes them.
   */
  private FragmentProfilBinding(@NonNull NestedScrollView rootView, @NonNull Button btnNotifyMain,
      @NonNull Button btncikis, @NonNull RadioGroup firstRg, @NonNull TextView idAdsoyad,
      @NonNull TextView idMail, @NonNull TextView idOturum, @NonNull TextView idYetki,
      @NonNull Button ogrencilerim, @NonNull ImageView profileimg,
      @NonNull RadioButton rdbEgitimdanismani, @NonNull RadioButton rdbGenelyonetici,
      @NonNull RadioButton rdbOgrenci, @NonNull RadioButton rdbOgretmen,
      @NonNull RadioButton rdbRehberogretmen, @NonNull RadioButton rdbSubemuduru,
      @NonNull RadioButton rdbVeli, @NonNull TextView secilenogrenci,
      @NonNull TextView tvVersionInfo, @NonNull LinearLayout veliogrencileri) {
    this.rootView = rootView;
    this.btnNotifyMain = btnNotifyMain;
    this.btncikis = btncikis;
    this.firstRg = firstRg;
    this.idAdsoyad = idAdsoyad;
    this.idMail = idMail;
    this.idOturum = idOturum;
    this.idYetki = idYetki;
    this.ogrencilerim = ogrencilerim;
    this.profileimg = profileimg;
    this.rdbEgitimdanismani = rdbEgitimdanismani;
    this.rdbGenelyonetici = rdbGenelyonetici;
    this.rdbOgrenci = rdbOgrenci;
    this.rdbOgretmen = rdbOgretmen;
    this.rdbRehberogretmen = rdbRehberogretmen;
    this.rdbSubemuduru = rdbSubemuduru;
    this.rdbVeli = rdbVeli;
    this.secilenogrenci = secilenogrenci;
    this.tvVersionInfo = tvVersionInfo;
    this.veliogrencileri = veliogrencileri;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachment off still gives the root layout params suited to
    // that parent.
    View root = inflater.inflate(R.layout.fragment_profil, parent, false);
    // Adding the root before bind means a caller that asks for attachment gets an already attached
    // tree. A null parent with this flag set throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that when the label is broken the error path knows which
    // view was absent.
    int id;
    missingId: {
      // Lookups run in a fixed order; if several views are missing, only the first one in this
      // sequence is reported.
      id = R.id.btn_notify_main;
      Button btnNotifyMain = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifyMain == null) {
        break missingId;
      }

      id = R.id.btncikis;
      Button btncikis = ViewBindings.findChildViewById(rootView, id);
      if (btncikis == null) {
        break missingId;
      }

      id = R.id.firstRg;
      RadioGroup firstRg = ViewBindings.findChildViewById(rootView, id);
      if (firstRg == null) {
        break missingId;
      }

      id = R.id.id_adsoyad;
      TextView idAdsoyad = ViewBindings.findChildViewById(rootView, id);
      if (idAdsoyad == null) {
        break missingId;
      }

      id = R.id.id_mail;
      TextView idMail = ViewBindings.findChildViewById(rootView, id);
      if (idMail == null) {
        break missingId;
      }

      id = R.id.id_oturum;
      TextView idOturum = ViewBindings.findChildViewById(rootView, id);
      if (idOturum == null) {
        break missingId;
      }

      id = R.id.id_yetki;
      TextView idYetki = ViewBindings.findChildViewById(rootView, id);
      if (idYetki == null) {
        break missingId;
      }

      id = R.id.ogrencilerim;
      Button ogrencilerim = ViewBindings.findChildViewById(rootView, id);
      if (ogrencilerim == null) {
        break missingId;
      }

      id = R.id.profileimg;
      ImageView profileimg = ViewBindings.findChildViewById(rootView, id);
      if (profileimg == null) {
        break missingId;
      }

      // Each of the seven RadioButtons is fetched from rootView directly, not from firstRg, so
      // moving a button out of the group in the layout would not change this lookup.
      id = R.id.rdb_egitimdanismani;
      RadioButton rdbEgitimdanismani = ViewBindings.findChildViewById(rootView, id);
      if (rdbEgitimdanismani == null) {
        break missingId;
      }

      id = R.id.rdb_genelyonetici;
      RadioButton rdbGenelyonetici = ViewBindings.findChildViewById(rootView, id);
      if (rdbGenelyonetici == null) {
        break missingId;
      }

      id = R.id.rdb_ogrenci;
      RadioButton rdbOgrenci = ViewBindings.findChildViewById(rootView, id);
      if (rdbOgrenci == null) {
        break missingId;
      }

      id = R.id.rdb_ogretmen;
      RadioButton rdbOgretmen = ViewBindings.findChildViewById(rootView, id);
      if (rdbOgretmen == null) {
        break missingId;
      }

      id = R.id.rdb_rehberogretmen;
      RadioButton rdbRehberogretmen = ViewBindings.findChildViewById(rootView, id);
      if (rdbRehberogretmen == null) {
        break missingId;
      }

      id = R.id.rdb_subemuduru;
      RadioButton rdbSubemuduru = ViewBindings.findChildViewById(rootView, id);
      if (rdbSubemuduru == null) {
        break missingId;
      }

      id = R.id.rdb_veli;
      RadioButton rdbVeli = ViewBindings.findChildViewById(rootView, id);
      if (rdbVeli == null) {
        break missingId;
      }

      id = R.id.secilenogrenci;
      TextView secilenogrenci = ViewBindings.findChildViewById(rootView, id);
      if (secilenogrenci == null) {
        break missingId;
      }

      id = R.id.tv_versionInfo;
      TextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      id = R.id.veliogrencileri;
      LinearLayout veliogrencileri = ViewBindings.findChildViewById(rootView, id);
      if (veliogrencileri == null) {
        break missingId;
      }

      // All nineteen children were found by this point; the cast requires the layout root to be a
      // NestedScrollView.
      return new FragmentProfilBinding((NestedScrollView) rootView, btnNotifyMain, btncikis,
          firstRg, idAdsoyad, idMail, idOturum, idYetki, ogrencilerim, profileimg,
          rdbEgitimdanismani, rdbGenelyonetici, rdbOgrenci, rdbOgretmen, rdbRehberogretmen,
          rdbSubemuduru, rdbVeli, secilenogrenci, tvVersionInfo, veliogrencileri);
    }
    // Example: if tv_versionInfo is missing from the layout, seventeen lookups succeed and id
    // equals R.id.tv_versionInfo at the break. The message then names that resource, ending in
    // id/tv_versionInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
