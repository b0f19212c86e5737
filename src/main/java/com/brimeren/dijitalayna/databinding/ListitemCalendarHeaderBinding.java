/*
 * Keeps a typed reference to the single header TextView of the listitem_calendar_header layout,
 * whose root is a ConstraintLayout. The inflate methods pass the new root to bind, which throws a
 * NullPointerException naming the id if that TextView is absent.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

@SuppressWarnings("unchecked")
public final class ListitemCalendarHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtCalendarrvheader;

  private ListitemCalendarHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtCalendarrvheader) {
    this.rootView = rootView;
    this.txtCalendarrvheader = txtCalendarrvheader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent, but the root is attached only through addView when
   * attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static ListitemCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_calendar_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one child is required. The missing-view path can therefore only ever report
   * txt_calendarrvheader.
   */
  @NonNull
  public static ListitemCalendarHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failed lookup can be reported below.
    int id;
    missingId: {
      id = R.id.txt_calendarrvheader;
      TextView txtCalendarrvheader = ViewBindings.findChildViewById(rootView, id);
      if (txtCalendarrvheader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ListitemCalendarHeaderBinding((ConstraintLayout) rootView, txtCalendarrvheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
