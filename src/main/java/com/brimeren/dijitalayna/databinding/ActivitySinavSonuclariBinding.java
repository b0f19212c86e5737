/*
 * Binds the activity_sinav_sonuclari layout, whose root is a ScrollView, to a TabLayout and a
 * WebView field. inflate builds the tree and calls bind, which looks up both views by id in order
 * and throws a NullPointerException with the resource name of the first one missing.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.brimeren.dijitalayna.R;

public final class ActivitySinavSonuclariBinding implements ViewBinding {
    /**
     * Typed as ScrollView to match the cast in bind, so getRoot returns the scroll container
     * without a further cast by the caller.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TabLayout tabsOnarka;

    @NonNull
    public final WebView webviewSinavsonucliste;

    private ActivitySinavSonuclariBinding(@NonNull ScrollView rootView,
            @NonNull TabLayout tabsOnarka, @NonNull WebView webviewSinavsonucliste) {
        this.rootView = rootView;
        this.tabsOnarka = tabsOnarka;
        this.webviewSinavsonucliste = webviewSinavsonucliste;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySinavSonuclariBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySinavSonuclariBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added afterwards if requested, so root is the layout's own
        // ScrollView rather than the parent.
        View root = inflater.inflate(R.layout.activity_sinav_sonuclari, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySinavSonuclariBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Two lookups in order; if both views are missing, the exception names tabs_onarka
            // because it is checked first.
            id = R.id.tabs_onarka;
            TabLayout tabsOnarka = ViewBindings.findChildViewById(rootView, id);
            if (tabsOnarka == null) {
                break missingId;
            }

            id = R.id.webview_sinavsonucliste;
            WebView webviewSinavsonucliste = ViewBindings.findChildViewById(rootView, id);
            if (webviewSinavsonucliste == null) {
                break missingId;
            }

            // The ScrollView cast fails with ClassCastException if bind is given a root of another
            // type.
            return new ActivitySinavSonuclariBinding((ScrollView) rootView, tabsOnarka,
                    webviewSinavsonucliste);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
