/*
 * Binds the activity_yoklama layout to a button, three text views, a RecyclerView and two nested
 * bindings, one for the headerYoklama view and one for the toolbar. inflate builds the tree and
 * hands its root to bind, which resolves seven ids in a fixed order, wrapping the two included
 * views in their own bindings as it goes. The instance exists only if every lookup returned a
 * view; otherwise bind throws a NullPointerException naming the earliest missing id.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

public final class ActivityYoklamaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnKaydet;

    /**
     * Holds a nested binding built from the view found by headerYoklama, not the view itself; its
     * children are read through this object.
     */
    @NonNull
    public final HeaderYoklamaBinding headerYoklama;

    @NonNull
    public final TextView idTarih;

    @NonNull
    public final TextView lblDesc;

    /**
     * The same ToolbarBinding type the other activity bindings use, but bound from this layout's
     * own mToolbar view.
     */
    @NonNull
    public final ToolbarBinding mToolbar;

    @NonNull
    public final RecyclerView rvYoklama;

    @NonNull
    public final TextView txtDersAd;

    private ActivityYoklamaBinding(@NonNull LinearLayout rootView, @NonNull Button btnKaydet,
            @NonNull HeaderYoklamaBinding headerYoklama, @NonNull TextView idTarih,
            @NonNull TextView lblDesc, @NonNull ToolbarBinding mToolbar,
            @NonNull RecyclerView rvYoklama, @NonNull TextView txtDersAd) {
        this.rootView = rootView;
        this.btnKaydet = btnKaydet;
        this.headerYoklama = headerYoklama;
        this.idTarih = idTarih;
        this.lblDesc = lblDesc;
        this.mToolbar = mToolbar;
        this.rvYoklama = rvYoklama;
        this.txtDersAd = txtDersAd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYoklamaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYoklamaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is false in this call so the returned View is this layout's LinearLayout;
        // attaching afterwards keeps bind working on that root.
        View root = inflater.inflate(R.layout.activity_yoklama, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYoklamaBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookup order is btnKaydet, headerYoklama, id_tarih, lbl_desc, mToolbar, rv_yoklama,
        // txt_DersAd; with several views missing, the exception names the earliest in this order.
        missingId: {
            id = R.id.btnKaydet;
            Button btnKaydet = ViewBindings.findChildViewById(rootView, id);
            if (btnKaydet == null) {
                break missingId;
            }

            id = R.id.headerYoklama;
            View headerYoklama = ViewBindings.findChildViewById(rootView, id);
            if (headerYoklama == null) {
                break missingId;
            }
            // The header view is wrapped right away, so HeaderYoklamaBinding.bind runs in the
            // middle of this sequence, before id_tarih is checked.
            HeaderYoklamaBinding binding_headerYoklama = HeaderYoklamaBinding.bind(headerYoklama);

            id = R.id.id_tarih;
            TextView idTarih = ViewBindings.findChildViewById(rootView, id);
            if (idTarih == null) {
                break missingId;
            }

            id = R.id.lbl_desc;
            TextView lblDesc = ViewBindings.findChildViewById(rootView, id);
            if (lblDesc == null) {
                break missingId;
            }

            id = R.id.mToolbar;
            View mToolbar = ViewBindings.findChildViewById(rootView, id);
            if (mToolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_mToolbar = ToolbarBinding.bind(mToolbar);

            id = R.id.rv_yoklama;
            RecyclerView rvYoklama = ViewBindings.findChildViewById(rootView, id);
            if (rvYoklama == null) {
                break missingId;
            }

            id = R.id.txt_DersAd;
            TextView txtDersAd = ViewBindings.findChildViewById(rootView, id);
            if (txtDersAd == null) {
                break missingId;
            }

            // All seven lookups succeeded; the cast throws ClassCastException if the layout's top
            // element is not a LinearLayout.
            return new ActivityYoklamaBinding((LinearLayout) rootView, btnKaydet,
                    binding_headerYoklama, idTarih, lblDesc, binding_mToolbar, rvYoklama,
                    txtDersAd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
