/*
 * Wraps the layout behind a view with a search field, a spinner and a dialogs list, exposing the
 * root LinearLayoutCompat and five child views as final fields. The inflate overloads inflate the
 * layout resource and pass its root to bind, which looks up each child by ID in a fixed order.
 * Either all five are found and the binding is built, or an exception naming the first absent ID
 * is thrown, so the fields are never null.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stfalcon.chatkit.dialogs.DialogsList;
import com.brimeren.dijitalayna.R;

public final class FragmentSubeOgrencilerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayoutCompat to match the layout's root element.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final DialogsList dialogsListogrenciler;

  @NonNull
  public final CardView llSpinnerOgrenciler;

  @NonNull
  public final SearchView searchOgrenci;

  @NonNull
  public final Spinner spinnerSinif;

  /**
   * Private, so bind is the only way in, and it calls this only after all five views have been
   * found.
   */
  private FragmentSubeOgrencilerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnSearch, @NonNull DialogsList dialogsListogrenciler,
      @NonNull CardView llSpinnerOgrenciler, @NonNull SearchView searchOgrenci,
      @NonNull Spinner spinnerSinif) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.dialogsListogrenciler = dialogsListogrenciler;
    this.llSpinnerOgrenciler = llSpinnerOgrenciler;
    this.searchOgrenci = searchOgrenci;
    this.spinnerSinif = spinnerSinif;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubeOgrencilerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubeOgrencilerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent to the inflater while passing false still lets it build layout params for
    // that parent; the actual attach happens only in the addView call below.
    View root = inflater.inflate(R.layout.fragment_sube_ogrenciler, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubeOgrencilerBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // A break from any lookup jumps past the return to the error code below with id still set; if
    // ll_spinner_ogrenciler is absent, id holds R.id.ll_spinner_ogrenciler, and search_ogrenci and
    // spinner_sinif are never looked up.
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.dialogsListogrenciler;
      DialogsList dialogsListogrenciler = ViewBindings.findChildViewById(rootView, id);
      if (dialogsListogrenciler == null) {
        break missingId;
      }

      id = R.id.ll_spinner_ogrenciler;
      CardView llSpinnerOgrenciler = ViewBindings.findChildViewById(rootView, id);
      if (llSpinnerOgrenciler == null) {
        break missingId;
      }

      id = R.id.search_ogrenci;
      SearchView searchOgrenci = ViewBindings.findChildViewById(rootView, id);
      if (searchOgrenci == null) {
        break missingId;
      }

      id = R.id.spinner_sinif;
      Spinner spinnerSinif = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSinif == null) {
        break missingId;
      }

      // Requires the root element to be a LinearLayoutCompat; any other type throws
      // ClassCastException at this cast.
      return new FragmentSubeOgrencilerBinding((LinearLayoutCompat) rootView, btnSearch,
          dialogsListogrenciler, llSpinnerOgrenciler, searchOgrenci, spinnerSinif);
    }
    // Only reached via a break; the resource name, not the raw integer, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
