/*
 * Holds typed references to the views of listitem_ogretmen_odevler. inflate builds the view tree
 * from the layout and hands its root to bind, which looks up each required child by id in a fixed
 * order and stops at the first missing one, throwing with that id's resource name. All thirteen
 * public fields are final and set once by the private constructor, which only bind calls after
 * every lookup has succeeded, so a binding never holds a null view.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.brimeren.dijitalayna.R;

/**
 * Binding for listitem_ogretmen_odevler, the teacher's homework row, also included at the top of
 * activity_odev_kontrol. cvDemouser is the CardView root itself, so it and getRoot() are one
 * object.
 */
public final class ListitemOgretmenOdevlerBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvDemouser;

  /**
   * Non-null because bind builds a binding only after this lookup and all the others succeed.
   */
  @NonNull
  public final ExpansionLayout expansionLayoutOdevler;

  @NonNull
  public final ExpansionHeader expansionPanelOdevler;

  @NonNull
  public final ImageView imgVwOdevDurum;

  @NonNull
  public final ImageButton imgbtnMenu;

  @NonNull
  public final ImageView imgvWContent;

  @NonNull
  public final LinearLayout llDurum;

  @NonNull
  public final LinearLayout llExpansionOgrenciveliContainer;

  @NonNull
  public final TextView odevbaslik;

  @NonNull
  public final TextView odevders;

  @NonNull
  public final TextView odevdurum;

  @NonNull
  public final TextView odevteslimtarihi;

  @NonNull
  public final TextView odevverilistarihi;

  /**
   * Private, so bind's checks cannot be bypassed.
   */
  private ListitemOgretmenOdevlerBinding(@NonNull CardView rootView, @NonNull CardView cvDemouser,
      @NonNull ExpansionLayout expansionLayoutOdevler,
      @NonNull ExpansionHeader expansionPanelOdevler, @NonNull ImageView imgVwOdevDurum,
      @NonNull ImageButton imgbtnMenu, @NonNull ImageView imgvWContent,
      @NonNull LinearLayout llDurum, @NonNull LinearLayout llExpansionOgrenciveliContainer,
      @NonNull TextView odevbaslik, @NonNull TextView odevders, @NonNull TextView odevdurum,
      @NonNull TextView odevteslimtarihi, @NonNull TextView odevverilistarihi) {
    this.rootView = rootView;
    this.cvDemouser = cvDemouser;
    this.expansionLayoutOdevler = expansionLayoutOdevler;
    this.expansionPanelOdevler = expansionPanelOdevler;
    this.imgVwOdevDurum = imgVwOdevDurum;
    this.imgbtnMenu = imgbtnMenu;
    this.imgvWContent = imgvWContent;
    this.llDurum = llDurum;
    this.llExpansionOgrenciveliContainer = llExpansionOgrenciveliContainer;
    this.odevbaslik = odevbaslik;
    this.odevders = odevders;
    this.odevdurum = odevdurum;
    this.odevteslimtarihi = odevteslimtarihi;
    this.odevverilistarihi = odevverilistarihi;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemOgretmenOdevlerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to be resolved against and are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemOgretmenOdevlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; adding is done explicitly below, and
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.listitem_ogretmen_odevler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemOgretmenOdevlerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // A labelled block: each break skips the return and falls through to the throw below.
    missingId: {
      // The root is taken by cast: as an included layout it carries the include's id instead of
      // cv_demouser.
      CardView cvDemouser = (CardView) rootView;

      id = R.id.expansionLayoutOdevler;
      // Each lookup searches below the root for the id and returns null when it is absent.
      ExpansionLayout expansionLayoutOdevler = ViewBindings.findChildViewById(rootView, id);
      if (expansionLayoutOdevler == null) {
        break missingId;
      }

      // The checks run in this order, so when several views are missing only the first one in this
      // order is reported.
      id = R.id.expansionPanel_odevler;
      ExpansionHeader expansionPanelOdevler = ViewBindings.findChildViewById(rootView, id);
      if (expansionPanelOdevler == null) {
        break missingId;
      }

      id = R.id.imgVw_odevDurum;
      ImageView imgVwOdevDurum = ViewBindings.findChildViewById(rootView, id);
      if (imgVwOdevDurum == null) {
        break missingId;
      }

      id = R.id.imgbtn_menu;
      ImageButton imgbtnMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnMenu == null) {
        break missingId;
      }

      id = R.id.imgvW_content;
      ImageView imgvWContent = ViewBindings.findChildViewById(rootView, id);
      if (imgvWContent == null) {
        break missingId;
      }

      id = R.id.ll_durum;
      LinearLayout llDurum = ViewBindings.findChildViewById(rootView, id);
      if (llDurum == null) {
        break missingId;
      }

      id = R.id.ll_expansion_ogrenciveli_container;
      LinearLayout llExpansionOgrenciveliContainer = ViewBindings.findChildViewById(rootView, id);
      if (llExpansionOgrenciveliContainer == null) {
        break missingId;
      }

      id = R.id.odevbaslik;
      TextView odevbaslik = ViewBindings.findChildViewById(rootView, id);
      if (odevbaslik == null) {
        break missingId;
      }

      id = R.id.odevders;
      TextView odevders = ViewBindings.findChildViewById(rootView, id);
      if (odevders == null) {
        break missingId;
      }

      id = R.id.odevdurum;
      TextView odevdurum = ViewBindings.findChildViewById(rootView, id);
      if (odevdurum == null) {
        break missingId;
      }

      id = R.id.odevteslimtarihi;
      TextView odevteslimtarihi = ViewBindings.findChildViewById(rootView, id);
      if (odevteslimtarihi == null) {
        break missingId;
      }

      id = R.id.odevverilistarihi;
      TextView odevverilistarihi = ViewBindings.findChildViewById(rootView, id);
      if (odevverilistarihi == null) {
        break missingId;
      }

      // The root is cast again for the root field; it is the same object as cvDemouser.
      return new ListitemOgretmenOdevlerBinding((CardView) rootView, cvDemouser,
          expansionLayoutOdevler, expansionPanelOdevler, imgVwOdevDurum, imgbtnMenu, imgvWContent,
          llDurum, llExpansionOgrenciveliContainer, odevbaslik, odevders, odevdurum,
          odevteslimtarihi, odevverilistarihi);
    }
    // getResourceName returns the full name, with the package, type and entry, of the last id
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound row.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
