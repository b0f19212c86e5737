/*
 * Holds typed references to the views of the default messages screen, whose root is a
 * RelativeLayout. inflate builds the layout and passes its root to bind. bind finds each required
 * child, wraps the included toolbar in its own binding, and fails fast if any child is absent.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.brimeren.dijitalayna.R;

public final class ActivityDefaultMessagesBinding implements ViewBinding {
    private final RelativeLayout rootView;
    @NonNull
    public final ToolbarBinding mToolbar;
    @NonNull
    public final MessagesList messagesList;
    @NonNull
    public final MessageInput msgInput;

    private ActivityDefaultMessagesBinding(@NonNull RelativeLayout rootView, @NonNull ToolbarBinding mToolbar, @NonNull MessagesList messagesList, @NonNull MessageInput msgInput) {
        this.rootView = rootView;
        this.mToolbar = mToolbar;
        this.messagesList = messagesList;
        this.msgInput = msgInput;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityDefaultMessagesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityDefaultMessagesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated with attachToParent false and added afterwards, so the root
        // always goes to bind. When attachToParent is true, viewGroup must not be null or addView
        // fails.
        View root = layoutInflater.inflate(R.layout.activity_default_messages, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDefaultMessagesBinding bind(@NonNull View view) {
        // id always holds the id most recently looked up, so when a lookup returns null the
        // exception names exactly that missing view.
        int id = R.id.mToolbar;
        View mToolbar = ViewBindings.findChildViewById(view, id);
        if (mToolbar != null) {
            // The toolbar is an included layout, so it gets its own binding built from the found
            // view rather than a plain View field.
            ToolbarBinding binding_mToolbar = ToolbarBinding.bind(mToolbar);
            id = R.id.messagesList;
            MessagesList messagesList = ViewBindings.findChildViewById(view, id);
            if (messagesList != null) {
                id = R.id.msgInput;
                MessageInput msgInput = ViewBindings.findChildViewById(view, id);
                if (msgInput != null) {
                    // The root is cast to RelativeLayout, so binding a view of another type throws
                    // ClassCastException.
                    return new ActivityDefaultMessagesBinding((RelativeLayout) view, binding_mToolbar, messagesList, msgInput);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
