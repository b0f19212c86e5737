/*
 * Gives typed access to the six views of the fragment_ders_program layout, among them a TabLayout,
 * a ViewPager and two ImageButtons, below a LinearLayout root. The inflate overloads build the
 * tree and pass its root to bind, which looks up each id in a fixed order and builds the object
 * only if none is missing. Every field is final and set once in the private constructor, so the
 * references stay tied to the tree they were found in.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brimeren.dijitalayna.R;

public final class FragmentDersProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSelectedDate;

  @NonNull
  public final ImageButton imgbtnBack;

  @NonNull
  public final ImageButton imgbtnForward;

  @NonNull
  public final TabLayout tabsGunler;

  @NonNull
  public final TextView txtSelectedDate;

  @NonNull
  public final ViewPager vpDersprogram;

  private FragmentDersProgramBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flSelectedDate, @NonNull ImageButton imgbtnBack,
      @NonNull ImageButton imgbtnForward, @NonNull TabLayout tabsGunler,
      @NonNull TextView txtSelectedDate, @NonNull ViewPager vpDersprogram) {
    this.rootView = rootView;
    this.flSelectedDate = flSelectedDate;
    this.imgbtnBack = imgbtnBack;
    this.imgbtnForward = imgbtnForward;
    this.tabsGunler = tabsGunler;
    this.txtSelectedDate = txtSelectedDate;
    this.vpDersprogram = vpDersprogram;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDersProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDersProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ders_program, parent, false);
    // Adding the view here rather than through the inflater keeps root pointing at the inflated
    // layout, which is what bind must receive; with attachToParent true the parent has to be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDersProgramBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run from fl_selectedDate to vp_dersprogram, and the first absent id breaks out
    // of this block, so if both imgbtn_back and txt_selectedDate were missing, only imgbtn_back
    // would be named.
    missingId: {
      id = R.id.fl_selectedDate;
      FrameLayout flSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (flSelectedDate == null) {
        break missingId;
      }

      id = R.id.imgbtn_back;
      ImageButton imgbtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnBack == null) {
        break missingId;
      }

      id = R.id.imgbtn_forward;
      ImageButton imgbtnForward = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnForward == null) {
        break missingId;
      }

      id = R.id.tabs_gunler;
      TabLayout tabsGunler = ViewBindings.findChildViewById(rootView, id);
      if (tabsGunler == null) {
        break missingId;
      }

      id = R.id.txt_selectedDate;
      TextView txtSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedDate == null) {
        break missingId;
      }

      id = R.id.vp_dersprogram;
      ViewPager vpDersprogram = ViewBindings.findChildViewById(rootView, id);
      if (vpDersprogram == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a root of another class fails here
      // with a ClassCastException, not with the missing-view message.
      return new FragmentDersProgramBinding((LinearLayout) rootView, flSelectedDate, imgbtnBack,
          imgbtnForward, tabsGunler, txtSelectedDate, vpDersprogram);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
