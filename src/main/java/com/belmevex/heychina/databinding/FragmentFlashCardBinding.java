/*
 * Binds the flash card layout, whose root is a ConstraintLayout. It gives direct fields for its
 * buttons, the CardStackView from the cardstackview library, a FrameLayout and ProgressBar, and
 * three text views. Both inflate overloads inflate the tree and then call bind, which is also the
 * entry point for an existing root. Unlike the other fields, layoutFlashCardContainer is not found
 * by id. bind uses the root itself, so that field and getRoot() return the same object.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;
import com.yuyakaido.android.cardstackview.CardStackView;

public final class FragmentFlashCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView btnClose;

    @NonNull
    public final CardView btnInfor;

    @NonNull
    public final Button btnRefresh;

    @NonNull
    public final AppCompatImageView btnShuffleExchange;

    @NonNull
    public final CardStackView cardStackView;

    /**
     * Same instance as rootView, because bind assigns the cast root here. Hiding or restyling this
     * view therefore affects the whole screen.
     */
    @NonNull
    public final ConstraintLayout layoutFlashCardContainer;

    @NonNull
    public final FrameLayout layoutProgress;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialTextView tvGreatJob;

    @NonNull
    public final MaterialTextView tvRemember;

    @NonNull
    public final MaterialTextView tvReview;

    /**
     * Arguments arrive in field order, and the layoutFlashCardContainer argument is always the
     * same object as rootView.
     */
    private FragmentFlashCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView btnClose, @NonNull CardView btnInfor, @NonNull Button btnRefresh,
            @NonNull AppCompatImageView btnShuffleExchange, @NonNull CardStackView cardStackView,
            @NonNull ConstraintLayout layoutFlashCardContainer, @NonNull FrameLayout layoutProgress,
            @NonNull ProgressBar progressBar, @NonNull MaterialTextView tvGreatJob,
            @NonNull MaterialTextView tvRemember, @NonNull MaterialTextView tvReview) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnInfor = btnInfor;
        this.btnRefresh = btnRefresh;
        this.btnShuffleExchange = btnShuffleExchange;
        this.cardStackView = cardStackView;
        this.layoutFlashCardContainer = layoutFlashCardContainer;
        this.layoutProgress = layoutProgress;
        this.progressBar = progressBar;
        this.tvGreatJob = tvGreatJob;
        this.tvRemember = tvRemember;
        this.tvReview = tvReview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFlashCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent no layout parameters are generated for the root and nothing is
        // attached. The caller places getRoot() in a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFlashCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater, so the value passed to bind is always the
        // inflated root and never the parent.
        View root = inflater.inflate(R.layout.fragment_flash_card, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFlashCardBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first null. For example, if btn_refresh is
        // missing, btn_shuffle_exchange and the later ids are never searched and the exception
        // names btn_refresh.
        missingId: {
            id = R.id.btn_close;
            AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_infor;
            CardView btnInfor = ViewBindings.findChildViewById(rootView, id);
            if (btnInfor == null) {
                break missingId;
            }

            id = R.id.btn_refresh;
            Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.btn_shuffle_exchange;
            AppCompatImageView btnShuffleExchange = ViewBindings.findChildViewById(rootView, id);
            if (btnShuffleExchange == null) {
                break missingId;
            }

            id = R.id.card_stack_view;
            CardStackView cardStackView = ViewBindings.findChildViewById(rootView, id);
            if (cardStackView == null) {
                break missingId;
            }

            // The root is its own container field, so there is no lookup and no missing-id branch
            // for it. A root that is not a ConstraintLayout throws ClassCastException here, before
            // layout_progress is searched.
            ConstraintLayout layoutFlashCardContainer = (ConstraintLayout) rootView;

            id = R.id.layout_progress;
            FrameLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }

            // This id is spelled progressBar in camel case, unlike the snake case ids around it,
            // and the field name matches it.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_great_job;
            MaterialTextView tvGreatJob = ViewBindings.findChildViewById(rootView, id);
            if (tvGreatJob == null) {
                break missingId;
            }

            id = R.id.tv_remember;
            MaterialTextView tvRemember = ViewBindings.findChildViewById(rootView, id);
            if (tvRemember == null) {
                break missingId;
            }

            id = R.id.tv_review;
            MaterialTextView tvReview = ViewBindings.findChildViewById(rootView, id);
            if (tvReview == null) {
                break missingId;
            }

            // This cast repeats the one above, so the first two constructor arguments are the same
            // instance.
            return new FragmentFlashCardBinding((ConstraintLayout) rootView, btnClose, btnInfor, btnRefresh,
                    btnShuffleExchange, cardStackView, layoutFlashCardContainer, layoutProgress, progressBar,
                    tvGreatJob, tvRemember, tvReview);
        }
        // id still holds the lookup that returned null. The method always throws from here, so no
        // binding with a null field escapes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
