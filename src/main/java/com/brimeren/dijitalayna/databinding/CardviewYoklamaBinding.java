/*
 * Binds the cardview_yoklama layout to typed references for its CardView root and eight children:
 * two frame layouts, four radio buttons, a table row and a text view. The inflate overloads create
 * the tree from the layout resource, optionally attach it, and call bind. bind looks up the
 * children by id in a fixed order and stores them, with the root, in final fields. A missing id
 * makes bind throw a NullPointerException naming the first child it could not find. No relation
 * between the radio buttons is set up here.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

public final class CardviewYoklamaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout frmlytGecGeldiYoklama;

  @NonNull
  public final FrameLayout frmlytIzinYoklama;

  @NonNull
  public final RadioButton rbGecGeldiYoklama;

  @NonNull
  public final RadioButton rbGeldiYoklama;

  @NonNull
  public final RadioButton rbGelmediYoklama;

  @NonNull
  public final RadioButton rbIzinYoklama;

  @NonNull
  public final TableRow tbrw;

  @NonNull
  public final TextView txtOgrIsimYoklama;

  private CardviewYoklamaBinding(@NonNull CardView rootView,
      @NonNull FrameLayout frmlytGecGeldiYoklama, @NonNull FrameLayout frmlytIzinYoklama,
      @NonNull RadioButton rbGecGeldiYoklama, @NonNull RadioButton rbGeldiYoklama,
      @NonNull RadioButton rbGelmediYoklama, @NonNull RadioButton rbIzinYoklama,
      @NonNull TableRow tbrw, @NonNull TextView txtOgrIsimYoklama) {
    this.rootView = rootView;
    this.frmlytGecGeldiYoklama = frmlytGecGeldiYoklama;
    this.frmlytIzinYoklama = frmlytIzinYoklama;
    this.rbGecGeldiYoklama = rbGecGeldiYoklama;
    this.rbGeldiYoklama = rbGeldiYoklama;
    this.rbGelmediYoklama = rbGelmediYoklama;
    this.rbIzinYoklama = rbIzinYoklama;
    this.tbrw = tbrw;
    this.txtOgrIsimYoklama = txtOgrIsimYoklama;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving placement of the card to the caller.
   */
  @NonNull
  public static CardviewYoklamaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the branch below calls addView on
   * it.
   */
  @NonNull
  public static CardviewYoklamaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. With attaching turned off, the inflater
    // returns the card root, which is then added explicitly if requested.
    View root = inflater.inflate(R.layout.cardview_yoklama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewYoklamaBinding bind(@NonNull View rootView) {
    // Set just before each lookup and declared outside the block, so after a break it identifies
    // the view that was null.
    int id;
    // Each of the eight null checks breaks to the code after this block. Only when all eight
    // lookups succeed is the return reached, and lookups after a miss are skipped.
    missingId: {
      id = R.id.frmlyt_GecGeldi_yoklama;
      FrameLayout frmlytGecGeldiYoklama = ViewBindings.findChildViewById(rootView, id);
      if (frmlytGecGeldiYoklama == null) {
        break missingId;
      }

      id = R.id.frmlyt_Izin_yoklama;
      FrameLayout frmlytIzinYoklama = ViewBindings.findChildViewById(rootView, id);
      if (frmlytIzinYoklama == null) {
        break missingId;
      }

      id = R.id.rbGecGeldi_yoklama;
      RadioButton rbGecGeldiYoklama = ViewBindings.findChildViewById(rootView, id);
      if (rbGecGeldiYoklama == null) {
        break missingId;
      }

      id = R.id.rbGeldi_yoklama;
      RadioButton rbGeldiYoklama = ViewBindings.findChildViewById(rootView, id);
      if (rbGeldiYoklama == null) {
        break missingId;
      }

      id = R.id.rbGelmedi_yoklama;
      RadioButton rbGelmediYoklama = ViewBindings.findChildViewById(rootView, id);
      if (rbGelmediYoklama == null) {
        break missingId;
      }

      id = R.id.rbIzin_yoklama;
      RadioButton rbIzinYoklama = ViewBindings.findChildViewById(rootView, id);
      if (rbIzinYoklama == null) {
        break missingId;
      }

      id = R.id.tbrw;
      TableRow tbrw = ViewBindings.findChildViewById(rootView, id);
      if (tbrw == null) {
        break missingId;
      }

      id = R.id.txtOgrIsim_yoklama;
      TextView txtOgrIsimYoklama = ViewBindings.findChildViewById(rootView, id);
      if (txtOgrIsimYoklama == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after every child is found, so a root of another
      // type fails with a ClassCastException instead of the missing-view error.
      return new CardviewYoklamaBinding((CardView) rootView, frmlytGecGeldiYoklama,
          frmlytIzinYoklama, rbGecGeldiYoklama, rbGeldiYoklama, rbGelmediYoklama, rbIzinYoklama,
          tbrw, txtOgrIsimYoklama);
    }
    // Example: if rbIzin_yoklama is missing, the five earlier lookups have succeeded, id is
    // R.id.rbIzin_yoklama, and getResourceName turns it into the package:id/rbIzin_yoklama name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
