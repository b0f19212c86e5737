/*
 * Binds the activity_story_player layout, rooted in a ConstraintLayout, to its single
 * FixedViewPager. inflate creates the tree and passes the root to bind, which finds the pager by
 * id, builds the binding, or throws a NullPointerException naming the id when the pager is absent.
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

import com.brimeren.dijitalayna.R;
import com.brimeren.dijitalayna.story.customview.FixedViewPager;

public final class ActivityStoryPlayerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as FixedViewPager, so the generic result of findChildViewById is assigned to that
     * class; a view of another class under the same id fails with ClassCastException at that
     * assignment.
     */
    @NonNull
    public final FixedViewPager storyViewPager;

    private ActivityStoryPlayerBinding(@NonNull ConstraintLayout rootView,
            @NonNull FixedViewPager storyViewPager) {
        this.rootView = rootView;
        this.storyViewPager = storyViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStoryPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStoryPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_story_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStoryPlayerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.story_viewPager;
            FixedViewPager storyViewPager = ViewBindings.findChildViewById(rootView, id);
            if (storyViewPager == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, matching the type getRoot returns.
            return new ActivityStoryPlayerBinding((ConstraintLayout) rootView, storyViewPager);
        }
        // With a single lookup, id here can only be R.id.story_viewPager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
