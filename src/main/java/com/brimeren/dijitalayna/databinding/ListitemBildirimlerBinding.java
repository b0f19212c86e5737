/*
 * Keeps typed references to the views of the listitem_bildirimler layout: a CardView root with
 * three TextViews and a CircleImageView from the hdodenhof library. inflate passes the new root to
 * bind, which looks up the four children in order and throws a NullPointerException with the first
 * missing id's resource name. cvMesajlar is the root itself, not a separate child.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unchecked")
public final class ListitemBildirimlerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView bildirimGonderen;

  @NonNull
  public final TextView bildirimTarih;

  @NonNull
  public final CardView cvMesajlar;

  @NonNull
  public final TextView mesaj;

  @NonNull
  public final CircleImageView notification;

  private ListitemBildirimlerBinding(@NonNull CardView rootView,
      @NonNull TextView bildirimGonderen, @NonNull TextView bildirimTarih,
      @NonNull CardView cvMesajlar, @NonNull TextView mesaj,
      @NonNull CircleImageView notification) {
    this.rootView = rootView;
    this.bildirimGonderen = bildirimGonderen;
    this.bildirimTarih = bildirimTarih;
    this.cvMesajlar = cvMesajlar;
    this.mesaj = mesaj;
    this.notification = notification;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemBildirimlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater. Attaching is done afterwards by addView
   * and only when attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static ListitemBildirimlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_bildirimler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order sender, date, message, then image. Any null result breaks out of the
   * labeled block to the throw, so the constructor runs only when all four children were found.
   */
  @NonNull
  public static ListitemBildirimlerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failed lookup can be reported below.
    int id;
    missingId: {
      id = R.id.bildirim_gonderen;
      TextView bildirimGonderen = ViewBindings.findChildViewById(rootView, id);
      if (bildirimGonderen == null) {
        break missingId;
      }

      id = R.id.bildirim_tarih;
      TextView bildirimTarih = ViewBindings.findChildViewById(rootView, id);
      if (bildirimTarih == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this step cannot fail through the
      // missing-view path. It does throw ClassCastException if the root is not a CardView.
      CardView cvMesajlar = (CardView) rootView;

      id = R.id.mesaj;
      TextView mesaj = ViewBindings.findChildViewById(rootView, id);
      if (mesaj == null) {
        break missingId;
      }

      id = R.id.notification;
      // The lookup is typed as CircleImageView. A view with this id of another class would fail at
      // the assignment with ClassCastException, not through the null check.
      CircleImageView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      return new ListitemBildirimlerBinding((CardView) rootView, bildirimGonderen, bildirimTarih,
          cvMesajlar, mesaj, notification);
    }
    // With sender and date present but mesaj absent, id holds R.id.mesaj, and the message reports
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
