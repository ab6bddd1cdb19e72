/*
 * Binds the frequently asked question layout: a CoordinatorLayout root holding a MaterialButton, a
 * footer LinearLayoutCompat, an ImageButton and a RecyclerView. inflate builds the view tree and
 * always ends in bind. bind looks up the four ids in order and builds the binding only when every
 * one is present; otherwise it throws with the name of the first missing id.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentFrequentlyAskedQuestionBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton btnSend;

    @NonNull
    public final LinearLayoutCompat footer;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final RecyclerView rcFrequentlyQuestion;

    private FragmentFrequentlyAskedQuestionBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialButton btnSend, @NonNull LinearLayoutCompat footer,
            @NonNull ImageButton ibBack, @NonNull RecyclerView rcFrequentlyQuestion) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.footer = footer;
        this.ibBack = ibBack;
        this.rcFrequentlyQuestion = rcFrequentlyQuestion;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFrequentlyAskedQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing no container and no attach request. The root gets no
        // parent-derived layout parameters and stays detached until the caller adds getRoot()
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFrequentlyAskedQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the inflated root, not the parent, is what gets
        // bound. Passing parent still lets the root's layout parameters match that container.
        View root = inflater.inflate(R.layout.fragment_frequently_asked_question, parent, false);
        // Requires a non-null parent when true, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFrequentlyAskedQuestionBinding bind(@NonNull View rootView) {
        int id;
        // id is set right before each lookup, so after a break it holds exactly the id that
        // returned null. If btn_send is missing, nothing else is searched.
        missingId: {
            id = R.id.btn_send;
            MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.footer;
            LinearLayoutCompat footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.ib_back;
            ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) {
                break missingId;
            }

            // The id is rcFrequentlyQuestion in camel case, matching the field name, while the
            // other ids here use snake case.
            id = R.id.rcFrequentlyQuestion;
            RecyclerView rcFrequentlyQuestion = ViewBindings.findChildViewById(rootView, id);
            if (rcFrequentlyQuestion == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a CoordinatorLayout, which is
            // separate from the missing-view path.
            return new FragmentFrequentlyAskedQuestionBinding((CoordinatorLayout) rootView, btnSend,
                    footer, ibBack, rcFrequentlyQuestion);
        }
        // Converts the failing integer id into its package:type/entry name so the exception
        // message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
