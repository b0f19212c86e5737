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

/**
 * View binding for activity_default_messages. Every public field is non-null once bind returns.
 */
public final class ActivityDefaultMessagesBinding implements ViewBinding {
    private final RelativeLayout rootView;
    @NonNull
    public final ToolbarBinding mToolbar;
    @NonNull
    public final MessagesList messagesList;
    @NonNull
    public final MessageInput msgInput;

    private ActivityDefaultMessagesBinding(@NonNull RelativeLayout relativeLayout, @NonNull ToolbarBinding toolbarBinding, @NonNull MessagesList messagesList2, @NonNull MessageInput messageInput) {
        this.rootView = relativeLayout;
        this.mToolbar = toolbarBinding;
        this.messagesList = messagesList2;
        this.msgInput = messageInput;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityDefaultMessagesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityDefaultMessagesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_default_messages, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityDefaultMessagesBinding bind(@NonNull View view) {
        int i = R.id.mToolbar;
        View findChildViewById = ViewBindings.findChildViewById(view, i);
        if (findChildViewById != null) {
            // mToolbar is an included layout, so its root is wrapped in its own binding rather
            // than stored as a plain view.
            ToolbarBinding bind = ToolbarBinding.bind(findChildViewById);
            i = R.id.messagesList;
            MessagesList messagesList2 = (MessagesList) ViewBindings.findChildViewById(view, i);
            if (messagesList2 != null) {
                i = R.id.msgInput;
                MessageInput messageInput = (MessageInput) ViewBindings.findChildViewById(view, i);
                if (messageInput != null) {
                    return new ActivityDefaultMessagesBinding((RelativeLayout) view, bind, messagesList2, messageInput);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
