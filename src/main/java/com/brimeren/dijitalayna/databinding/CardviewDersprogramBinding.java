/*
 * Binds the cardview_dersprogram layout, rooted in a CardView, to a FrameLayout, four text views
 * and the card itself. inflate builds the card and passes it to bind, which looks up btn_delete
 * and the text views by id, uses the root directly for the cvDersprogram field, and constructs the
 * binding only after every lookup succeeds. A missing child leads to a NullPointerException
 * carrying the resource name of the first id not found.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

public final class CardviewDersprogramBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final FrameLayout btnDelete;

    /**
     * Filled with the root view itself, so this field and getRoot refer to the same CardView.
     */
    @NonNull
    public final CardView cvDersprogram;

    @NonNull
    public final TextView idBasbit;

    @NonNull
    public final TextView idDerssaat;

    @NonNull
    public final TextView idSinif;

    @NonNull
    public final TextView txtKonular;

    private CardviewDersprogramBinding(@NonNull CardView rootView, @NonNull FrameLayout btnDelete,
            @NonNull CardView cvDersprogram, @NonNull TextView idBasbit,
            @NonNull TextView idDerssaat, @NonNull TextView idSinif, @NonNull TextView txtKonular) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.cvDersprogram = cvDersprogram;
        this.idBasbit = idBasbit;
        this.idDerssaat = idDerssaat;
        this.idSinif = idSinif;
        this.txtKonular = txtKonular;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardviewDersprogramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardviewDersprogramBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing a parent with attachToParent false lets the inflater build layout params for the
        // card from that parent without adding the card to it.
        View root = inflater.inflate(R.layout.cardview_dersprogram, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardviewDersprogramBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btn_delete;
            FrameLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            // No lookup here: the root is cast directly, and a root that is not a CardView throws
            // ClassCastException at this line, before the text views are searched.
            CardView cvDersprogram = (CardView) rootView;

            id = R.id.id_basbit;
            TextView idBasbit = ViewBindings.findChildViewById(rootView, id);
            if (idBasbit == null) {
                break missingId;
            }

            id = R.id.id_derssaat;
            TextView idDerssaat = ViewBindings.findChildViewById(rootView, id);
            if (idDerssaat == null) {
                break missingId;
            }

            id = R.id.id_sinif;
            TextView idSinif = ViewBindings.findChildViewById(rootView, id);
            if (idSinif == null) {
                break missingId;
            }

            id = R.id.txt_konular;
            TextView txtKonular = ViewBindings.findChildViewById(rootView, id);
            if (txtKonular == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as cvDersprogram.
            return new CardviewDersprogramBinding((CardView) rootView, btnDelete, cvDersprogram,
                    idBasbit, idDerssaat, idSinif, txtKonular);
        }
        // id holds the last id assigned before the break; the cvDersprogram step assigns none, so
        // a miss after it reports id_basbit or a later id, never the card.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
