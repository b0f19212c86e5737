/*
 * Gives typed access to the views of the fragment_calendar layout: a Button, a
 * MaterialCalendarView and a RecyclerView below a LinearLayout root. Both inflate overloads build
 * the view tree and hand its root to bind, and a caller that already has the tree can call bind
 * directly. bind finds every required id before it constructs the object, so an instance exists
 * only when all three views were found.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.brimeren.dijitalayna.R;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnYeniEtkinlikOlustur;

  @NonNull
  public final MaterialCalendarView calendarViewCalendar;

  @NonNull
  public final RecyclerView rcwCalendar;

  /**
   * Private, so bind is the only path that creates an instance, and every field arrives already
   * checked for null.
   */
  private FragmentCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnYeniEtkinlikOlustur, @NonNull MaterialCalendarView calendarViewCalendar,
      @NonNull RecyclerView rcwCalendar) {
    this.rootView = rootView;
    this.btnYeniEtkinlikOlustur = btnYeniEtkinlikOlustur;
    this.calendarViewCalendar = calendarViewCalendar;
    this.rcwCalendar = rcwCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the root gets layout params suited to that parent
    // without being added; attaching here would make inflate return the parent instead, and bind
    // would then search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnYeniEtkinlikOlustur;
      Button btnYeniEtkinlikOlustur = ViewBindings.findChildViewById(rootView, id);
      if (btnYeniEtkinlikOlustur == null) {
        break missingId;
      }

      id = R.id.calendarView_calendar;
      MaterialCalendarView calendarViewCalendar = ViewBindings.findChildViewById(rootView, id);
      if (calendarViewCalendar == null) {
        break missingId;
      }

      id = R.id.rcw_calendar;
      RecyclerView rcwCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rcwCalendar == null) {
        break missingId;
      }

      return new FragmentCalendarBinding((LinearLayout) rootView, btnYeniEtkinlikOlustur,
          calendarViewCalendar, rcwCalendar);
    }
    // id still holds the first id whose lookup failed, because each step assigns it before
    // searching; getResourceName turns it into a name such as one ending in id/rcw_calendar for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
