/*
 * Wraps the story display layout's view tree and exposes its root ConstraintLayout and eight child
 * views as final fields, so callers reach them without repeated lookups. Every instance comes from
 * bind, either called directly on an existing view or reached through an inflate overload, which
 * inflates the layout resource first. bind fetches each child by its resource ID in a fixed order
 * and either builds the object with all of them or throws, so an instance never holds a null view.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.brimeren.dijitalayna.R;
import com.brimeren.dijitalayna.story.customview.StoriesProgressView;

public final class FragmentStoryDisplayBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnSwipeup;

  @NonNull
  public final View next;

  @NonNull
  public final View previous;

  @NonNull
  public final StoriesProgressView storiesProgressView;

  @NonNull
  public final AppCompatImageView storyDisplayImage;

  @NonNull
  public final PlayerView storyDisplayVideo;

  @NonNull
  public final ProgressBar storyDisplayVideoProgress;

  @NonNull
  public final ConstraintLayout storyOverlay;

  /**
   * Private, so the only caller is bind, and bind calls it only after every lookup has returned a
   * view.
   */
  private FragmentStoryDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnSwipeup, @NonNull View next, @NonNull View previous,
      @NonNull StoriesProgressView storiesProgressView,
      @NonNull AppCompatImageView storyDisplayImage, @NonNull PlayerView storyDisplayVideo,
      @NonNull ProgressBar storyDisplayVideoProgress, @NonNull ConstraintLayout storyOverlay) {
    this.rootView = rootView;
    this.btnSwipeup = btnSwipeup;
    this.next = next;
    this.previous = previous;
    this.storiesProgressView = storiesProgressView;
    this.storyDisplayImage = storyDisplayImage;
    this.storyDisplayVideo = storyDisplayVideo;
    this.storyDisplayVideoProgress = storyDisplayVideoProgress;
    this.storyOverlay = storyOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached anywhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still goes to the inflater so the root's layout params are built for that
    // container; attaching is left to addView below, so the caller's flag alone decides it.
    View root = inflater.inflate(R.layout.fragment_story_display, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent, and the view is added before bind runs, so the binding
      // wraps an already attached tree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryDisplayBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call, leaving
    // id on the ID that was last tried; for example, if previous is absent, btn_swipeup and next
    // are found, id becomes R.id.previous, the break fires, and the remaining five lookups never
    // run.
    missingId: {
      id = R.id.btn_swipeup;
      LinearLayout btnSwipeup = ViewBindings.findChildViewById(rootView, id);
      if (btnSwipeup == null) {
        break missingId;
      }

      id = R.id.next;
      View next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.previous;
      View previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.storiesProgressView;
      StoriesProgressView storiesProgressView = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgressView == null) {
        break missingId;
      }

      id = R.id.storyDisplayImage;
      AppCompatImageView storyDisplayImage = ViewBindings.findChildViewById(rootView, id);
      if (storyDisplayImage == null) {
        break missingId;
      }

      id = R.id.storyDisplayVideo;
      PlayerView storyDisplayVideo = ViewBindings.findChildViewById(rootView, id);
      if (storyDisplayVideo == null) {
        break missingId;
      }

      id = R.id.storyDisplayVideoProgress;
      ProgressBar storyDisplayVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (storyDisplayVideoProgress == null) {
        break missingId;
      }

      id = R.id.storyOverlay;
      ConstraintLayout storyOverlay = ViewBindings.findChildViewById(rootView, id);
      if (storyOverlay == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new FragmentStoryDisplayBinding((ConstraintLayout) rootView, btnSwipeup, next,
          previous, storiesProgressView, storyDisplayImage, storyDisplayVideo,
          storyDisplayVideoProgress, storyOverlay);
    }
    // Only reached through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
