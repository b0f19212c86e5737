/*
 * Binds the activity_odev_kontrol layout to typed fields: a button, a LinearLayout, a RecyclerView
 * and two nested bindings for included views. inflate creates the view tree and passes its root to
 * bind, which finds each child by id in a fixed order, wraps the in_odevdetay view in a
 * ListitemOgretmenOdevlerBinding and the mToolbar view in a ToolbarBinding, and constructs the
 * instance only after all five lookups succeed. A failed lookup ends in a NullPointerException
 * carrying the missing id's resource name.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

public final class ActivityOdevKontrolBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnKaydet;

    /**
     * Nested binding built by ListitemOgretmenOdevlerBinding.bind on the view found by
     * in_odevdetay, so that view's children are reached through this field.
     */
    @NonNull
    public final ListitemOgretmenOdevlerBinding inOdevdetay;

    @NonNull
    public final LinearLayout llOdevdetay;

    @NonNull
    public final ToolbarBinding mToolbar;

    @NonNull
    public final RecyclerView rvOdevkontrol;

    private ActivityOdevKontrolBinding(@NonNull LinearLayout rootView, @NonNull Button btnKaydet,
            @NonNull ListitemOgretmenOdevlerBinding inOdevdetay, @NonNull LinearLayout llOdevdetay,
            @NonNull ToolbarBinding mToolbar, @NonNull RecyclerView rvOdevkontrol) {
        this.rootView = rootView;
        this.btnKaydet = btnKaydet;
        this.inOdevdetay = inOdevdetay;
        this.llOdevdetay = llOdevdetay;
        this.mToolbar = mToolbar;
        this.rvOdevkontrol = rvOdevkontrol;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOdevKontrolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOdevKontrolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_odev_kontrol, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOdevKontrolBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Resource ids are case-sensitive names, so btn_Kaydet here is a separate id from the
            // btn_kaydet used by the activity_odev_edit binding.
            id = R.id.btn_Kaydet;
            Button btnKaydet = ViewBindings.findChildViewById(rootView, id);
            if (btnKaydet == null) {
                break missingId;
            }

            id = R.id.in_odevdetay;
            View inOdevdetay = ViewBindings.findChildViewById(rootView, id);
            if (inOdevdetay == null) {
                break missingId;
            }
            // The found view is bound at once, before the remaining lookups; if a later view is
            // missing, this nested binding is dropped along with the rest and only the exception
            // escapes.
            ListitemOgretmenOdevlerBinding binding_inOdevdetay = ListitemOgretmenOdevlerBinding.bind(inOdevdetay);

            id = R.id.ll_odevdetay;
            LinearLayout llOdevdetay = ViewBindings.findChildViewById(rootView, id);
            if (llOdevdetay == null) {
                break missingId;
            }

            id = R.id.mToolbar;
            View mToolbar = ViewBindings.findChildViewById(rootView, id);
            if (mToolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_mToolbar = ToolbarBinding.bind(mToolbar);

            id = R.id.rv_odevkontrol;
            RecyclerView rvOdevkontrol = ViewBindings.findChildViewById(rootView, id);
            if (rvOdevkontrol == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout; any other root type
            // throws ClassCastException here.
            return new ActivityOdevKontrolBinding((LinearLayout) rootView, btnKaydet,
                    binding_inOdevdetay, llOdevdetay, binding_mToolbar, rvOdevkontrol);
        }
        // Reached only by a break, with id holding the first missing id in the order btn_Kaydet,
        // in_odevdetay, ll_odevdetay, mToolbar, rv_odevkontrol.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
