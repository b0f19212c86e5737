/*
 * Wraps the table header layout, exposing its root TableLayout, two RotateLayout views and four
 * text views as final fields. The inflate overloads inflate the layout resource and give its root
 * to bind, which also accepts an existing view. bind resolves each of the six children by ID in a
 * fixed order, building the binding only when all are present and otherwise throwing with the
 * first absent ID, so no field is ever null.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.brimeren.dijitalayna.R;

public final class HeaderYoklamaBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot typed as TableLayout.
   */
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final RotateLayout rlytGec;

  @NonNull
  public final RotateLayout rlytIzin;

  @NonNull
  public final TextView tvGecgeldiYoklamaTable;

  @NonNull
  public final TextView tvGeldiYoklamaTable;

  @NonNull
  public final TextView tvGelmediYoklamaTable;

  @NonNull
  public final TextView tvIzinliYoklamaTable;

  /**
   * Private, so every instance comes from bind after all six lookups have succeeded.
   */
  private HeaderYoklamaBinding(@NonNull TableLayout rootView, @NonNull RotateLayout rlytGec,
      @NonNull RotateLayout rlytIzin, @NonNull TextView tvGecgeldiYoklamaTable,
      @NonNull TextView tvGeldiYoklamaTable, @NonNull TextView tvGelmediYoklamaTable,
      @NonNull TextView tvIzinliYoklamaTable) {
    this.rootView = rootView;
    this.rlytGec = rlytGec;
    this.rlytIzin = rlytIzin;
    this.tvGecgeldiYoklamaTable = tvGecgeldiYoklamaTable;
    this.tvGeldiYoklamaTable = tvGeldiYoklamaTable;
    this.tvGelmediYoklamaTable = tvGelmediYoklamaTable;
    this.tvIzinliYoklamaTable = tvIzinliYoklamaTable;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderYoklamaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderYoklamaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params fit it, while false defers attaching to the addView
    // call below.
    View root = inflater.inflate(R.layout.header_yoklama, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderYoklamaBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out here with id still holding the ID last tried; if
    // tv_geldi_yoklamaTable is absent, both RotateLayouts and tv_gecgeldi_yoklamaTable are found,
    // id is R.id.tv_geldi_yoklamaTable, and the last two text views are never looked up.
    missingId: {
      id = R.id.rlyt_gec;
      RotateLayout rlytGec = ViewBindings.findChildViewById(rootView, id);
      if (rlytGec == null) {
        break missingId;
      }

      id = R.id.rlyt_izin;
      RotateLayout rlytIzin = ViewBindings.findChildViewById(rootView, id);
      if (rlytIzin == null) {
        break missingId;
      }

      id = R.id.tv_gecgeldi_yoklamaTable;
      TextView tvGecgeldiYoklamaTable = ViewBindings.findChildViewById(rootView, id);
      if (tvGecgeldiYoklamaTable == null) {
        break missingId;
      }

      id = R.id.tv_geldi_yoklamaTable;
      TextView tvGeldiYoklamaTable = ViewBindings.findChildViewById(rootView, id);
      if (tvGeldiYoklamaTable == null) {
        break missingId;
      }

      id = R.id.tv_gelmedi_yoklamaTable;
      TextView tvGelmediYoklamaTable = ViewBindings.findChildViewById(rootView, id);
      if (tvGelmediYoklamaTable == null) {
        break missingId;
      }

      id = R.id.tv_izinli_yoklamaTable;
      TextView tvIzinliYoklamaTable = ViewBindings.findChildViewById(rootView, id);
      if (tvIzinliYoklamaTable == null) {
        break missingId;
      }

      // Requires the layout's root element to be a TableLayout, otherwise this cast throws
      // ClassCastException.
      return new HeaderYoklamaBinding((TableLayout) rootView, rlytGec, rlytIzin,
          tvGecgeldiYoklamaTable, tvGeldiYoklamaTable, tvGelmediYoklamaTable, tvIzinliYoklamaTable);
    }
    // Reached only via a break; the message carries the resource name of the failing ID rather
    // than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
