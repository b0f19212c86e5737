/*
 * Exposes the views of the activity_mufredat layout as typed fields under a ConstraintLayout root,
 * with the included toolbar wrapped in its own ToolbarBinding. inflate creates the layout and
 * delegates to bind. bind looks up nine children in a fixed order and constructs the binding only
 * when all of them are present. Otherwise it throws a NullPointerException naming the first absent
 * child.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

public final class ActivityMufredatBinding implements ViewBinding {
    @NonNull
    public final TextView btnkaydet;
    @NonNull
    public final LinearLayout containerToolbar;
    @NonNull
    public final CardView cvBtnkaydet;
    @NonNull
    public final RecyclerView gunlukListKazanim;
    @NonNull
    public final TextView idGunluk;
    @NonNull
    public final RecyclerView listKazanim;
    @NonNull
    public final ToolbarBinding mToolbar;
    @NonNull
    public final Spinner spinnerKonu;
    @NonNull
    public final Spinner spinnerUnite;
    private final ConstraintLayout rootView;

    /**
     * The constructor is private and only called from bind after every lookup succeeded, so no
     * field of a returned binding is null.
     */
    private ActivityMufredatBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnkaydet, @NonNull LinearLayout containerToolbar, @NonNull CardView cvBtnkaydet, @NonNull RecyclerView gunlukListKazanim, @NonNull TextView idGunluk, @NonNull RecyclerView listKazanim, @NonNull ToolbarBinding mToolbar, @NonNull Spinner spinnerKonu, @NonNull Spinner spinnerUnite) {
        this.rootView = rootView;
        this.btnkaydet = btnkaydet;
        this.containerToolbar = containerToolbar;
        this.cvBtnkaydet = cvBtnkaydet;
        this.gunlukListKazanim = gunlukListKazanim;
        this.idGunluk = idGunluk;
        this.listKazanim = listKazanim;
        this.mToolbar = mToolbar;
        this.spinnerKonu = spinnerKonu;
        this.spinnerUnite = spinnerUnite;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMufredatBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent and no attaching, the caller decides where the root goes, for example
        // by passing it to setContentView.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMufredatBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards keeps bind working on
        // the layout root rather than on the parent. A true flag requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.activity_mufredat, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMufredatBinding bind(@NonNull View view) {
        // Each lookup overwrites id before it runs. If, say, cv_btnkaydet is missing, id still
        // holds that id when the throw at the end is reached, so the message names cv_btnkaydet
        // and not btnkaydet.
        int id = R.id.btnkaydet;
        TextView btnkaydet = ViewBindings.findChildViewById(view, id);
        if (btnkaydet != null) {
            id = R.id.container_toolbar;
            LinearLayout containerToolbar = ViewBindings.findChildViewById(view, id);
            if (containerToolbar != null) {
                id = R.id.cv_btnkaydet;
                CardView cvBtnkaydet = ViewBindings.findChildViewById(view, id);
                if (cvBtnkaydet != null) {
                    id = R.id.gunluk_list_kazanim;
                    RecyclerView gunlukListKazanim = ViewBindings.findChildViewById(view, id);
                    if (gunlukListKazanim != null) {
                        id = R.id.id_gunluk;
                        TextView idGunluk = ViewBindings.findChildViewById(view, id);
                        if (idGunluk != null) {
                            id = R.id.list_kazanim;
                            RecyclerView listKazanim = ViewBindings.findChildViewById(view, id);
                            if (listKazanim != null) {
                                id = R.id.mToolbar;
                                View mToolbar = ViewBindings.findChildViewById(view, id);
                                if (mToolbar != null) {
                                    // The toolbar's binding is built as soon as its view is found,
                                    // before the two spinners are checked. A missing spinner is
                                    // therefore reported only after the toolbar has already been
                                    // bound.
                                    ToolbarBinding binding_mToolbar = ToolbarBinding.bind(mToolbar);
                                    id = R.id.spinner_konu;
                                    Spinner spinnerKonu = ViewBindings.findChildViewById(view, id);
                                    if (spinnerKonu != null) {
                                        id = R.id.spinner_unite;
                                        Spinner spinnerUnite = ViewBindings.findChildViewById(view, id);
                                        if (spinnerUnite != null) {
                                            // All nine lookups succeeded at this point. The root
                                            // must be a ConstraintLayout, or the cast throws
                                            // ClassCastException instead of the missing-view
                                            // exception.
                                            return new ActivityMufredatBinding((ConstraintLayout) view, btnkaydet, containerToolbar, cvBtnkaydet, gunlukListKazanim, idGunluk, listKazanim, binding_mToolbar, spinnerKonu, spinnerUnite);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/name form. It throws
        // Resources.NotFoundException if the view's resources do not know that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
