/*
 * Gives typed access to the DialogsList in the fragment_ogrenci_ogretmen layout, whose root is a
 * ConstraintLayout; both inflate overloads build the tree and pass its root to bind, which creates
 * the binding only if dialogsListOgretmenlerim is found.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stfalcon.chatkit.dialogs.DialogsList;
import com.brimeren.dijitalayna.R;

public final class FragmentOgrenciOgretmenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DialogsList dialogsListOgretmenlerim;

  private FragmentOgrenciOgretmenBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogsList dialogsListOgretmenlerim) {
    this.rootView = rootView;
    this.dialogsListOgretmenlerim = dialogsListOgretmenlerim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOgrenciOgretmenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOgrenciOgretmenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields the inflated layout itself, sized for that parent;
    // attaching here instead would return the parent, and bind would look in the wrong tree.
    View root = inflater.inflate(R.layout.fragment_ogrenci_ogretmen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOgrenciOgretmenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialogsListOgretmenlerim;
      DialogsList dialogsListOgretmenlerim = ViewBindings.findChildViewById(rootView, id);
      if (dialogsListOgretmenlerim == null) {
        break missingId;
      }

      // Reached only after the single lookup succeeds; the root must be a ConstraintLayout,
      // matching the type getRoot declares.
      return new FragmentOgrenciOgretmenBinding((ConstraintLayout) rootView,
          dialogsListOgretmenlerim);
    }
    // id is dialogsListOgretmenlerim here, so the message ends with id/dialogsListOgretmenlerim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
