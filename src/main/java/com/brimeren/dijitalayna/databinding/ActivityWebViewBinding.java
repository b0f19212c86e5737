/*
 * Binds the activity_web_view layout, rooted in a ConstraintLayout, to its one WebView. inflate
 * creates the tree and calls bind, which finds the WebView by id and wraps it with the root, or
 * throws a NullPointerException naming wv_activity when it is not present.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

public final class ActivityWebViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView wvActivity;

    /**
     * Private: the only way to get an instance is bind, which passes a WebView only after checking
     * it is non-null.
     */
    private ActivityWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull WebView wvActivity) {
        this.rootView = rootView;
        this.wvActivity = wvActivity;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is handled after inflation; when attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // findChildViewById searches the children of rootView, so the WebView must sit below
            // the root, not be the root itself.
            id = R.id.wv_activity;
            WebView wvActivity = ViewBindings.findChildViewById(rootView, id);
            if (wvActivity == null) {
                break missingId;
            }

            return new ActivityWebViewBinding((ConstraintLayout) rootView, wvActivity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
