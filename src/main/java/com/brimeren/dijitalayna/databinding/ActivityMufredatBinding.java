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

/**
 * View binding for activity_mufredat. All fields are non-null after bind, and the root is cast to
 * ConstraintLayout.
 */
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

    private ActivityMufredatBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull CardView cardView, @NonNull RecyclerView recyclerView, @NonNull TextView textView2, @NonNull RecyclerView recyclerView2, @NonNull ToolbarBinding toolbarBinding, @NonNull Spinner spinner, @NonNull Spinner spinner2) {
        this.rootView = constraintLayout;
        this.btnkaydet = textView;
        this.containerToolbar = linearLayout;
        this.cvBtnkaydet = cardView;
        this.gunlukListKazanim = recyclerView;
        this.idGunluk = textView2;
        this.listKazanim = recyclerView2;
        this.mToolbar = toolbarBinding;
        this.spinnerKonu = spinner;
        this.spinnerUnite = spinner2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMufredatBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMufredatBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_mufredat, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityMufredatBinding bind(@NonNull View view) {
        int i = R.id.btnkaydet;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.container_toolbar;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.cv_btnkaydet;
                CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
                if (cardView != null) {
                    i = R.id.gunluk_list_kazanim;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        i = R.id.id_gunluk;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.list_kazanim;
                            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                            if (recyclerView2 != null) {
                                i = R.id.mToolbar;
                                View findChildViewById = ViewBindings.findChildViewById(view, i);
                                if (findChildViewById != null) {
                                    // The toolbar binding is built before the spinners are
                                    // checked. If a spinner is missing, this binding is discarded
                                    // when the exception is thrown.
                                    ToolbarBinding bind = ToolbarBinding.bind(findChildViewById);
                                    i = R.id.spinner_konu;
                                    Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, i);
                                    if (spinner != null) {
                                        i = R.id.spinner_unite;
                                        Spinner spinner2 = (Spinner) ViewBindings.findChildViewById(view, i);
                                        if (spinner2 != null) {
                                            // Arguments are matched by position, and same-typed
                                            // views can be swapped without a compile error.
                                            // recyclerView is gunluk_list_kazanim and
                                            // recyclerView2 is list_kazanim. spinner is
                                            // spinner_konu and spinner2 is spinner_unite. textView
                                            // is btnkaydet and textView2 is id_gunluk.
                                            return new ActivityMufredatBinding((ConstraintLayout) view, textView, linearLayout, cardView, recyclerView, textView2, recyclerView2, bind, spinner, spinner2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
