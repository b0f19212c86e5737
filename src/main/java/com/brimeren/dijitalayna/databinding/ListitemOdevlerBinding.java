/*
 * Keeps typed references to the views of the listitem_odevler layout. The root is a CardView
 * holding an expansion header, an expansion layout with a LinearLayout container, several
 * TextViews, an ImageView and two untyped views. Both inflate methods hand the new root to bind,
 * which looks up the twelve children in order and stops at the first absent one, throwing a
 * NullPointerException with its resource name. cvDemouser is the root itself, so a binding exposes
 * the card through both that field and getRoot.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

@SuppressWarnings("unchecked")
public final class ListitemOdevlerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvDemouser;

  @NonNull
  public final ExpansionLayout expansionLayoutOdevler;

  @NonNull
  public final ExpansionHeader expansionPanelOdevler;

  @NonNull
  public final LinearLayout llExpansionOgrenciveliContainer;

  @NonNull
  public final TextView odevbaslik;

  @NonNull
  public final TextView odevders;

  @NonNull
  public final TextView odevdurum;

  @NonNull
  public final ImageView odevimg;

  @NonNull
  public final TextView odevteslimtarihi;

  @NonNull
  public final TextView odevverilistarihi;

  /**
   * txtBolu and txtBolu1 are typed as plain View, so bind accepts any view class under these ids.
   * Callers must cast if they need a subclass.
   */
  @NonNull
  public final View txtBolu;

  @NonNull
  public final View txtBolu1;

  @NonNull
  public final TextView txtOgretmenName;

  private ListitemOdevlerBinding(@NonNull CardView rootView, @NonNull CardView cvDemouser,
      @NonNull ExpansionLayout expansionLayoutOdevler,
      @NonNull ExpansionHeader expansionPanelOdevler,
      @NonNull LinearLayout llExpansionOgrenciveliContainer, @NonNull TextView odevbaslik,
      @NonNull TextView odevders, @NonNull TextView odevdurum, @NonNull ImageView odevimg,
      @NonNull TextView odevteslimtarihi, @NonNull TextView odevverilistarihi,
      @NonNull View txtBolu, @NonNull View txtBolu1, @NonNull TextView txtOgretmenName) {
    this.rootView = rootView;
    this.cvDemouser = cvDemouser;
    this.expansionLayoutOdevler = expansionLayoutOdevler;
    this.expansionPanelOdevler = expansionPanelOdevler;
    this.llExpansionOgrenciveliContainer = llExpansionOgrenciveliContainer;
    this.odevbaslik = odevbaslik;
    this.odevders = odevders;
    this.odevdurum = odevdurum;
    this.odevimg = odevimg;
    this.odevteslimtarihi = odevteslimtarihi;
    this.odevverilistarihi = odevverilistarihi;
    this.txtBolu = txtBolu;
    this.txtBolu1 = txtBolu1;
    this.txtOgretmenName = txtOgretmenName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemOdevlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater create layout params for that container. The false argument
   * defers attaching to the addView below, which runs only for attachToParent true and then needs
   * a non-null parent.
   */
  @NonNull
  public static ListitemOdevlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_odevler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are resolved in this order: expansionLayoutOdevler, expansionPanel_odevler,
   * ll_expansion_ogrenciveli_container, odevbaslik, odevders, odevdurum, odevimg,
   * odevteslimtarihi, odevverilistarihi, txt_bolu, txt_bolu1, then txt_ogretmen_name. Each result
   * must be non-null before the next lookup runs.
   */
  @NonNull
  public static ListitemOdevlerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failed lookup can be reported below.
    int id;
    missingId: {
      // The card field is the root, so it has no id to check and cannot take the missing-view
      // path. The cast throws ClassCastException if the root is not a CardView.
      CardView cvDemouser = (CardView) rootView;

      id = R.id.expansionLayoutOdevler;
      // Each lookup's declared type must match the view actually found under the id. A mismatch
      // raises ClassCastException at the assignment rather than the missing-view
      // NullPointerException.
      ExpansionLayout expansionLayoutOdevler = ViewBindings.findChildViewById(rootView, id);
      if (expansionLayoutOdevler == null) {
        break missingId;
      }

      id = R.id.expansionPanel_odevler;
      ExpansionHeader expansionPanelOdevler = ViewBindings.findChildViewById(rootView, id);
      if (expansionPanelOdevler == null) {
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

      id = R.id.odevimg;
      ImageView odevimg = ViewBindings.findChildViewById(rootView, id);
      if (odevimg == null) {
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

      id = R.id.txt_bolu;
      View txtBolu = ViewBindings.findChildViewById(rootView, id);
      if (txtBolu == null) {
        break missingId;
      }

      id = R.id.txt_bolu1;
      View txtBolu1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBolu1 == null) {
        break missingId;
      }

      id = R.id.txt_ogretmen_name;
      TextView txtOgretmenName = ViewBindings.findChildViewById(rootView, id);
      if (txtOgretmenName == null) {
        break missingId;
      }

      // The constructor is private and reached only here, after every lookup returned a view. So
      // all fields of a returned binding are non-null, matching their annotations.
      return new ListitemOdevlerBinding((CardView) rootView, cvDemouser, expansionLayoutOdevler,
          expansionPanelOdevler, llExpansionOgrenciveliContainer, odevbaslik, odevders, odevdurum,
          odevimg, odevteslimtarihi, odevverilistarihi, txtBolu, txtBolu1, txtOgretmenName);
    }
    // Because id is reassigned before each lookup, it holds the id of the lookup that broke out.
    // For example, if the first six children exist and odevimg does not, the message names odevimg
    // and the last five ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
