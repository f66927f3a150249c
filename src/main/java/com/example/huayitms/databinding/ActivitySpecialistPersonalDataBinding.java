/*
 * Connects the views of the specialist personal-data layout to typed fields so callers can reach
 * them without their own lookups. An instance comes only from bind, either directly on an existing
 * view tree or through inflate, which first builds the layout and may add it to a parent. bind
 * checks all seventeen required views before the private constructor runs, so every public field
 * of an instance is non-null. A layout that lacks any of them fails at bind time instead of when
 * the view is first used.
 */
package com.example.huayitms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huayitms.R;

public final class ActivitySpecialistPersonalDataBinding implements ViewBinding {
    /**
     * Holds the view passed to bind after its cast to ConstraintLayout; getRoot returns it so a
     * caller can pass it to setContentView or add it to a container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button commitBtn;

    /**
     * The numbered fields match their IDs by suffix, so deleteBtn1, searchCl1, searchEdt1 and
     * text1 come from delete_btn_1, search_cl_1, search_edt_1 and text1.
     */
    @NonNull
    public final ImageView deleteBtn1;

    @NonNull
    public final ImageView deleteBtn2;

    @NonNull
    public final ImageView deleteBtn3;

    @NonNull
    public final ImageView deleteBtn4;

    @NonNull
    public final ConstraintLayout searchCl1;

    @NonNull
    public final ConstraintLayout searchCl2;

    @NonNull
    public final ConstraintLayout searchCl3;

    @NonNull
    public final ConstraintLayout searchCl4;

    @NonNull
    public final EditText searchEdt1;

    @NonNull
    public final EditText searchEdt2;

    @NonNull
    public final EditText searchEdt3;

    @NonNull
    public final EditText searchEdt4;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    /**
     * Private, so the only route to an instance is bind, which passes only views it has already
     * found.
     */
    private ActivitySpecialistPersonalDataBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button commitBtn, @NonNull ImageView deleteBtn1,
            @NonNull ImageView deleteBtn2, @NonNull ImageView deleteBtn3,
            @NonNull ImageView deleteBtn4, @NonNull ConstraintLayout searchCl1,
            @NonNull ConstraintLayout searchCl2, @NonNull ConstraintLayout searchCl3,
            @NonNull ConstraintLayout searchCl4, @NonNull EditText searchEdt1,
            @NonNull EditText searchEdt2, @NonNull EditText searchEdt3,
            @NonNull EditText searchEdt4, @NonNull TextView text1, @NonNull TextView text2,
            @NonNull TextView text3, @NonNull TextView text4) {
        this.rootView = rootView;
        this.commitBtn = commitBtn;
        this.deleteBtn1 = deleteBtn1;
        this.deleteBtn2 = deleteBtn2;
        this.deleteBtn3 = deleteBtn3;
        this.deleteBtn4 = deleteBtn4;
        this.searchCl1 = searchCl1;
        this.searchCl2 = searchCl2;
        this.searchCl3 = searchCl3;
        this.searchCl4 = searchCl4;
        this.searchEdt1 = searchEdt1;
        this.searchEdt2 = searchEdt2;
        this.searchEdt3 = searchEdt3;
        this.searchEdt4 = searchEdt4;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySpecialistPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySpecialistPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so it can supply layout params for the root; attachToRoot is
        // always false, so inflate returns the layout root itself rather than the parent, and bind
        // gets the view it expects.
        View root = inflater.inflate(R.layout.activity_specialist_personal_data, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySpecialistPersonalDataBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Every failed lookup breaks out of this labeled block with id still holding the ID that
        // failed; the return at the end runs only when all seventeen lookups succeed.
        missingId: {
            // Lookups stop at the first failure, so if both commit_btn and delete_btn_2 are absent
            // the error names only commit_btn.
            id = R.id.commit_btn;
            // findViewById checks the root and its descendants; a view found under this ID but of
            // another type throws ClassCastException on this assignment, not the missing-view
            // error.
            Button commitBtn = rootView.findViewById(id);
            if (commitBtn == null) {
                break missingId;
            }

            id = R.id.delete_btn_1;
            ImageView deleteBtn1 = rootView.findViewById(id);
            if (deleteBtn1 == null) {
                break missingId;
            }

            id = R.id.delete_btn_2;
            ImageView deleteBtn2 = rootView.findViewById(id);
            if (deleteBtn2 == null) {
                break missingId;
            }

            id = R.id.delete_btn_3;
            ImageView deleteBtn3 = rootView.findViewById(id);
            if (deleteBtn3 == null) {
                break missingId;
            }

            id = R.id.delete_btn_4;
            ImageView deleteBtn4 = rootView.findViewById(id);
            if (deleteBtn4 == null) {
                break missingId;
            }

            id = R.id.search_cl_1;
            ConstraintLayout searchCl1 = rootView.findViewById(id);
            if (searchCl1 == null) {
                break missingId;
            }

            id = R.id.search_cl_2;
            ConstraintLayout searchCl2 = rootView.findViewById(id);
            if (searchCl2 == null) {
                break missingId;
            }

            id = R.id.search_cl_3;
            ConstraintLayout searchCl3 = rootView.findViewById(id);
            if (searchCl3 == null) {
                break missingId;
            }

            id = R.id.search_cl_4;
            ConstraintLayout searchCl4 = rootView.findViewById(id);
            if (searchCl4 == null) {
                break missingId;
            }

            id = R.id.search_edt_1;
            EditText searchEdt1 = rootView.findViewById(id);
            if (searchEdt1 == null) {
                break missingId;
            }

            id = R.id.search_edt_2;
            EditText searchEdt2 = rootView.findViewById(id);
            if (searchEdt2 == null) {
                break missingId;
            }

            id = R.id.search_edt_3;
            EditText searchEdt3 = rootView.findViewById(id);
            if (searchEdt3 == null) {
                break missingId;
            }

            id = R.id.search_edt_4;
            EditText searchEdt4 = rootView.findViewById(id);
            if (searchEdt4 == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = rootView.findViewById(id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = rootView.findViewById(id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text3;
            TextView text3 = rootView.findViewById(id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.text4;
            TextView text4 = rootView.findViewById(id);
            if (text4 == null) {
                break missingId;
            }

            // The root is cast only after every lookup passes, so a root that is not a
            // ConstraintLayout passes all seventeen checks and then throws ClassCastException
            // here.
            return new ActivitySpecialistPersonalDataBinding((ConstraintLayout) rootView, commitBtn,
                    deleteBtn1, deleteBtn2, deleteBtn3, deleteBtn4, searchCl1, searchCl2, searchCl3,
                    searchCl4, searchEdt1, searchEdt2, searchEdt3, searchEdt4, text1, text2, text3,
                    text4);
        }
        // getResourceName gives the package-qualified name, such as a name ending in
        // :id/search_edt_3, which the message below reports.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
