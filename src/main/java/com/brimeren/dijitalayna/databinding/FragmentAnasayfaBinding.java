/*
 * Binds fragment_anasayfa, a LinearLayout root holding another LinearLayout, a CarouselView from
 * the carouselview library and a RecyclerView. Inflation through either overload ends in bind,
 * which resolves ll_stories, mCarouselView and rv_anasayfa in that order. The first one missing
 * aborts with a NullPointerException carrying its resource name, so a returned binding has all
 * three views.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synnapps.carouselview.CarouselView;
import com.brimeren.dijitalayna.R;

public final class FragmentAnasayfaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStories;

  @NonNull
  public final CarouselView mCarouselView;

  @NonNull
  public final RecyclerView rvAnasayfa;

  private FragmentAnasayfaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llStories,
      @NonNull CarouselView mCarouselView, @NonNull RecyclerView rvAnasayfa) {
    this.rootView = rootView;
    this.llStories = llStories;
    this.mCarouselView = mCarouselView;
    this.rvAnasayfa = rvAnasayfa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnasayfaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without container layout params; the caller
    // adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnasayfaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's LinearLayout root rather than the parent, so bind
    // sees the expected tree; the add below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_anasayfa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnasayfaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If ll_stories and rv_anasayfa are both absent, the exception reports ll_stories, because
      // it is looked up first.
      id = R.id.ll_stories;
      LinearLayout llStories = ViewBindings.findChildViewById(rootView, id);
      if (llStories == null) {
        break missingId;
      }

      id = R.id.mCarouselView;
      CarouselView mCarouselView = ViewBindings.findChildViewById(rootView, id);
      if (mCarouselView == null) {
        break missingId;
      }

      id = R.id.rv_anasayfa;
      RecyclerView rvAnasayfa = ViewBindings.findChildViewById(rootView, id);
      if (rvAnasayfa == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires a LinearLayout root and
      // throws ClassCastException otherwise.
      return new FragmentAnasayfaBinding((LinearLayout) rootView, llStories, mCarouselView,
          rvAnasayfa);
    }
    // The resource name of the failed id is what appears in the message, so the report names the
    // view rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
