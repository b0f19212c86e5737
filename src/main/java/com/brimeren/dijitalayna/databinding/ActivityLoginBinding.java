package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

/**
 * View binding for activity_login. Every public field is non-null once bind returns.
 */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    public final EditText edtPassword;
    @NonNull
    public final EditText edtUsername;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final Button signtext;
    @NonNull
    public final TextView tvLoginTitle;
    private final ScrollView rootView;

    private ActivityLoginBinding(@NonNull ScrollView scrollView, @NonNull EditText editText, @NonNull EditText editText2, @NonNull ImageView imageView, @NonNull Button button, @NonNull TextView textView) {
        this.rootView = scrollView;
        this.edtPassword = editText;
        this.edtUsername = editText2;
        this.logo = imageView;
        this.signtext = button;
        this.tvLoginTitle = textView;
    }

    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_login, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        int i = R.id.edt_password;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
        if (editText != null) {
            i = R.id.edt_username;
            EditText editText2 = (EditText) ViewBindings.findChildViewById(view, i);
            if (editText2 != null) {
                i = R.id.logo;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.signtext;
                    Button button = (Button) ViewBindings.findChildViewById(view, i);
                    if (button != null) {
                        i = R.id.tv_login_title;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            // The constructor pairs views by position. The first EditText is
                            // edt_password and the second is edt_username, so swapping the
                            // arguments would silently swap the fields.
                            return new ActivityLoginBinding((ScrollView) view, editText, editText2, imageView, button, textView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
