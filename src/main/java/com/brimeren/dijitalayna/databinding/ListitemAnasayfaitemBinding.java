/*
 * Keeps typed references to the views of the listitem_anasayfaitem layout, a CardView holding a
 * badge TextView, an ImageView and a title TextView. inflate always reaches bind, which resolves
 * the children once and throws a NullPointerException naming the first required id it cannot find.
 * Two fields, the private root and cvAnasayfaitem, refer to the same CardView.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

@SuppressWarnings("unchecked")
public final class ListitemAnasayfaitemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cartBadge2;

  @NonNull
  public final CardView cvAnasayfaitem;

  @NonNull
  public final ImageView ivIkonAnasayfaitem;

  @NonNull
  public final TextView tvTitleAnasayfaitem;

  private ListitemAnasayfaitemBinding(@NonNull CardView rootView, @NonNull TextView cartBadge2,
      @NonNull CardView cvAnasayfaitem, @NonNull ImageView ivIkonAnasayfaitem,
      @NonNull TextView tvTitleAnasayfaitem) {
    this.rootView = rootView;
    this.cartBadge2 = cartBadge2;
    this.cvAnasayfaitem = cvAnasayfaitem;
    this.ivIkonAnasayfaitem = ivIkonAnasayfaitem;
    this.tvTitleAnasayfaitem = tvTitleAnasayfaitem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemAnasayfaitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with the parent's layout params but not attached. addView attaches it
   * only when attachToParent is true, so a true flag requires a non-null parent.
   */
  @NonNull
  public static ListitemAnasayfaitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_anasayfaitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order badge, image, title. Only these three can fail, because the card
   * field is taken from the root itself.
   */
  @NonNull
  public static ListitemAnasayfaitemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failed lookup can be reported below.
    int id;
    missingId: {
      id = R.id.cart_badge2;
      TextView cartBadge2 = ViewBindings.findChildViewById(rootView, id);
      if (cartBadge2 == null) {
        break missingId;
      }

      // No lookup is needed here because this view is the root. The cast throws ClassCastException
      // if the layout's root is not a CardView.
      CardView cvAnasayfaitem = (CardView) rootView;

      id = R.id.iv_ikon_anasayfaitem;
      ImageView ivIkonAnasayfaitem = ViewBindings.findChildViewById(rootView, id);
      if (ivIkonAnasayfaitem == null) {
        break missingId;
      }

      id = R.id.tv_title_anasayfaitem;
      TextView tvTitleAnasayfaitem = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAnasayfaitem == null) {
        break missingId;
      }

      return new ListitemAnasayfaitemBinding((CardView) rootView, cartBadge2, cvAnasayfaitem,
          ivIkonAnasayfaitem, tvTitleAnasayfaitem);
    }
    // The message names the first absent id in lookup order. For example, with cart_badge2 present
    // and iv_ikon_anasayfaitem absent, it names iv_ikon_anasayfaitem, and tv_title_anasayfaitem is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
