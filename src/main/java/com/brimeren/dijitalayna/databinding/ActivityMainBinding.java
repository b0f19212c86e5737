/*
 * Exposes the views of the main layout under a ConstraintLayout root, with the included toolbar
 * wrapped in its own ToolbarBinding. inflate builds the layout and delegates to bind. bind checks
 * each required child before constructing the binding and throws, naming the first absent child,
 * if one cannot be found.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final FrameLayout containerBody;
    @NonNull
    public final LinearLayout containerToolbar;
    @NonNull
    public final ToolbarBinding mToolbar;
    private final ConstraintLayout rootView;

    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout containerBody, @NonNull LinearLayout containerToolbar, @NonNull ToolbarBinding mToolbar) {
        this.rootView = rootView;
        this.containerBody = containerBody;
        this.containerToolbar = containerToolbar;
        this.mToolbar = mToolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent the root is neither given container layout params nor attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is done by hand after inflation, so bind always receives the inflated root
        // itself, even when a parent is given.
        View root = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // id is updated before every lookup, so the exception below always names the lookup that
        // returned null.
        int id = R.id.container_body;
        FrameLayout containerBody = ViewBindings.findChildViewById(view, id);
        if (containerBody != null) {
            id = R.id.container_toolbar;
            LinearLayout containerToolbar = ViewBindings.findChildViewById(view, id);
            if (containerToolbar != null) {
                id = R.id.mToolbar;
                View mToolbar = ViewBindings.findChildViewById(view, id);
                if (mToolbar != null) {
                    // ToolbarBinding.bind runs only after all three children were found. The root
                    // must be a ConstraintLayout for the cast to succeed.
                    return new ActivityMainBinding((ConstraintLayout) view, containerBody, containerToolbar, ToolbarBinding.bind(mToolbar));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
