/*
 * Exposes the views of the login layout as typed fields under a ScrollView root. The one-argument
 * inflate delegates with no parent. The three-argument form inflates the layout and hands the root
 * to bind. bind resolves every field once, so callers use the fields without further lookups, and
 * it throws as soon as a required view is missing.
 */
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

    /**
     * The constructor is private, so bind is the only way to get an instance, and every field is
     * non-null once it has returned.
     */
    private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull EditText edtPassword, @NonNull EditText edtUsername, @NonNull ImageView logo, @NonNull Button signtext, @NonNull TextView tvLoginTitle) {
        this.rootView = rootView;
        this.edtPassword = edtPassword;
        this.edtUsername = edtUsername;
        this.logo = logo;
        this.signtext = signtext;
        this.tvLoginTitle = tvLoginTitle;
    }

    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent the root receives no container layout params and is not attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent, when given, only supplies layout params during inflation. Attaching happens
        // below, so bind always receives the layout's own root.
        View root = layoutInflater.inflate(R.layout.activity_login, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        // Children are checked in a fixed order, and id is set before each lookup. A layout
        // lacking the password field therefore reports the edt_password resource name, even if
        // later views are missing too.
        int id = R.id.edt_password;
        EditText edtPassword = ViewBindings.findChildViewById(view, id);
        if (edtPassword != null) {
            id = R.id.edt_username;
            EditText edtUsername = ViewBindings.findChildViewById(view, id);
            if (edtUsername != null) {
                id = R.id.logo;
                ImageView logo = ViewBindings.findChildViewById(view, id);
                if (logo != null) {
                    id = R.id.signtext;
                    Button signtext = ViewBindings.findChildViewById(view, id);
                    if (signtext != null) {
                        id = R.id.tv_login_title;
                        TextView tvLoginTitle = ViewBindings.findChildViewById(view, id);
                        if (tvLoginTitle != null) {
                            // Reaching this line means all five lookups succeeded. The root must
                            // be a ScrollView or the cast throws.
                            return new ActivityLoginBinding((ScrollView) view, edtPassword, edtUsername, logo, signtext, tvLoginTitle);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
