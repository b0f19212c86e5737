/*
 * Binds the activity_odev_edit layout to typed, final fields, so callers reach its buttons, text
 * fields, spinners, images, inner layouts, progress bar and toolbar without calling findViewById
 * themselves. Callers either use an inflate overload, which inflates the layout and hands the root
 * to bind, or call bind on a view they already have. bind looks up each required child by id and
 * wraps the toolbar view in a ToolbarBinding. It builds an instance only when every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first id not found.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeren.dijitalayna.R;

public final class ActivityOdevEditBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View
     * to LinearLayout, matching the cast made in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAddDocument;

    @NonNull
    public final Button btnKaydet;

    @NonNull
    public final EditText edtContent;

    @NonNull
    public final EditText edtTitle;

    @NonNull
    public final ImageView imgDelete;

    @NonNull
    public final ImageView imgSuccess;

    @NonNull
    public final LinearLayout llBastarih;

    @NonNull
    public final LinearLayout llTestarih;

    /**
     * Unlike the other fields this holds a nested binding rather than a view: bind finds the view
     * with id mToolbar and passes it to ToolbarBinding.bind, so the toolbar's children are reached
     * through this object.
     */
    @NonNull
    public final ToolbarBinding mToolbar;

    @NonNull
    public final ProgressBar prgrsUploadFile;

    @NonNull
    public final Spinner sprDersOdevedit;

    @NonNull
    public final Spinner sprSinifOdevedit;

    @NonNull
    public final TextView txtBastarih;

    @NonNull
    public final TextView txtFileName;

    @NonNull
    public final TextView txtSelectedStudents;

    @NonNull
    public final TextView txtTestarih;

    private ActivityOdevEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddDocument,
            @NonNull Button btnKaydet, @NonNull EditText edtContent, @NonNull EditText edtTitle,
            @NonNull ImageView imgDelete, @NonNull ImageView imgSuccess, @NonNull LinearLayout llBastarih,
            @NonNull LinearLayout llTestarih, @NonNull ToolbarBinding mToolbar,
            @NonNull ProgressBar prgrsUploadFile, @NonNull Spinner sprDersOdevedit,
            @NonNull Spinner sprSinifOdevedit, @NonNull TextView txtBastarih, @NonNull TextView txtFileName,
            @NonNull TextView txtSelectedStudents, @NonNull TextView txtTestarih) {
        this.rootView = rootView;
        this.btnAddDocument = btnAddDocument;
        this.btnKaydet = btnKaydet;
        this.edtContent = edtContent;
        this.edtTitle = edtTitle;
        this.imgDelete = imgDelete;
        this.imgSuccess = imgSuccess;
        this.llBastarih = llBastarih;
        this.llTestarih = llTestarih;
        this.mToolbar = mToolbar;
        this.prgrsUploadFile = prgrsUploadFile;
        this.sprDersOdevedit = sprDersOdevedit;
        this.sprSinifOdevedit = sprSinifOdevedit;
        this.txtBastarih = txtBastarih;
        this.txtFileName = txtFileName;
        this.txtSelectedStudents = txtSelectedStudents;
        this.txtTestarih = txtTestarih;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root gets no layout params from a parent and is not
     * added to any view.
     */
    @NonNull
    public static ActivityOdevEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOdevEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, because with true LayoutInflater returns the parent
        // instead of the inflated view, and bind needs the layout's own root; attaching is then
        // done by hand below. A parent given with attachToParent false still lets the inflater
        // build layout params for the root.
        View root = inflater.inflate(R.layout.activity_odev_edit, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOdevEditBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores the id before its lookup, so a break leaves id holding the view that
        // was not found; lookups run in a fixed order and the first miss wins. For example, if
        // btn_addDocument is found but btn_kaydet is not, the block exits with id equal to
        // R.id.btn_kaydet and the exception names that resource, even if later views are missing
        // too.
        missingId: {
            id = R.id.btn_addDocument;
            Button btnAddDocument = ViewBindings.findChildViewById(rootView, id);
            if (btnAddDocument == null) {
                break missingId;
            }

            id = R.id.btn_kaydet;
            Button btnKaydet = ViewBindings.findChildViewById(rootView, id);
            if (btnKaydet == null) {
                break missingId;
            }

            id = R.id.edt_content;
            EditText edtContent = ViewBindings.findChildViewById(rootView, id);
            if (edtContent == null) {
                break missingId;
            }

            id = R.id.edt_title;
            EditText edtTitle = ViewBindings.findChildViewById(rootView, id);
            if (edtTitle == null) {
                break missingId;
            }

            id = R.id.img_delete;
            ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.img_success;
            ImageView imgSuccess = ViewBindings.findChildViewById(rootView, id);
            if (imgSuccess == null) {
                break missingId;
            }

            id = R.id.ll_bastarih;
            LinearLayout llBastarih = ViewBindings.findChildViewById(rootView, id);
            if (llBastarih == null) {
                break missingId;
            }

            id = R.id.ll_testarih;
            LinearLayout llTestarih = ViewBindings.findChildViewById(rootView, id);
            if (llTestarih == null) {
                break missingId;
            }

            id = R.id.mToolbar;
            // Found as a plain View and then handed to ToolbarBinding.bind; that nested bind runs
            // before the remaining lookups in this block.
            View mToolbar = ViewBindings.findChildViewById(rootView, id);
            if (mToolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_mToolbar = ToolbarBinding.bind(mToolbar);

            id = R.id.prgrs_UploadFile;
            ProgressBar prgrsUploadFile = ViewBindings.findChildViewById(rootView, id);
            if (prgrsUploadFile == null) {
                break missingId;
            }

            id = R.id.spr_ders_odevedit;
            Spinner sprDersOdevedit = ViewBindings.findChildViewById(rootView, id);
            if (sprDersOdevedit == null) {
                break missingId;
            }

            id = R.id.spr_sinif_odevedit;
            Spinner sprSinifOdevedit = ViewBindings.findChildViewById(rootView, id);
            if (sprSinifOdevedit == null) {
                break missingId;
            }

            id = R.id.txt_bastarih;
            TextView txtBastarih = ViewBindings.findChildViewById(rootView, id);
            if (txtBastarih == null) {
                break missingId;
            }

            id = R.id.txt_fileName;
            TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
            if (txtFileName == null) {
                break missingId;
            }

            id = R.id.txt_selectedStudents;
            TextView txtSelectedStudents = ViewBindings.findChildViewById(rootView, id);
            if (txtSelectedStudents == null) {
                break missingId;
            }

            id = R.id.txt_testarih;
            TextView txtTestarih = ViewBindings.findChildViewById(rootView, id);
            if (txtTestarih == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of another view type fails here with
            // ClassCastException even when every child was found.
            return new ActivityOdevEditBinding((LinearLayout) rootView, btnAddDocument, btnKaydet,
                    edtContent, edtTitle, imgDelete, imgSuccess, llBastarih, llTestarih,
                    binding_mToolbar, prgrsUploadFile, sprDersOdevedit, sprSinifOdevedit,
                    txtBastarih, txtFileName, txtSelectedStudents, txtTestarih);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message, and throws Resources.NotFoundException if the
        // resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
