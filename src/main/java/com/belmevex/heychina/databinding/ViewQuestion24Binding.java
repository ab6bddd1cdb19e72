/*
 * Binds the view_question_24 layout to typed fields. Inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, and passes it to bind. Bind looks up each of fourteen
 * required child views by id and only then builds the holder through the private constructor.
 * Lookups run in a fixed order and stop at the first id that is not found, which is reported by
 * resource name in a NullPointerException, so no half-filled binding is ever returned. After
 * construction every field is final and non-null, so callers read the views directly.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ViewQuestion24Binding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout. It is kept private and exposed only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is filled by bind from an id lookup, and bind throws before
     * construction if any lookup fails, so none of them can be null.
     */
    @NonNull
    public final CardView btnCheck;

    @NonNull
    public final MaterialTextView btnFast;

    @NonNull
    public final MaterialTextView btnNormal;

    @NonNull
    public final MaterialTextView btnSlow;

    @NonNull
    public final RelativeLayout btnSpeed;

    @NonNull
    public final AppCompatImageView ivCharacter;

    @NonNull
    public final MaterialTextView ivFastHide;

    @NonNull
    public final MaterialTextView ivNormalHide;

    @NonNull
    public final MaterialTextView ivSlowHide;

    @NonNull
    public final AppCompatImageView ivWaveLeft;

    @NonNull
    public final AppCompatImageView ivWaveRight;

    @NonNull
    public final ConstraintLayout layoutSpeaker;

    /**
     * Only the view is held here: no adapter or layout manager is attached by this class, so the
     * caller must set them.
     */
    @NonNull
    public final RecyclerView rvAnswer;

    @NonNull
    public final MaterialTextView tvTapListen;

    /**
     * Only bind calls this, and only after all fourteen lookups succeeded. The arguments are
     * stored as given.
     */
    private ViewQuestion24Binding(@NonNull ConstraintLayout rootView, @NonNull CardView btnCheck,
            @NonNull MaterialTextView btnFast, @NonNull MaterialTextView btnNormal,
            @NonNull MaterialTextView btnSlow, @NonNull RelativeLayout btnSpeed,
            @NonNull AppCompatImageView ivCharacter, @NonNull MaterialTextView ivFastHide,
            @NonNull MaterialTextView ivNormalHide, @NonNull MaterialTextView ivSlowHide,
            @NonNull AppCompatImageView ivWaveLeft, @NonNull AppCompatImageView ivWaveRight,
            @NonNull ConstraintLayout layoutSpeaker, @NonNull RecyclerView rvAnswer,
            @NonNull MaterialTextView tvTapListen) {
        this.rootView = rootView;
        this.btnCheck = btnCheck;
        this.btnFast = btnFast;
        this.btnNormal = btnNormal;
        this.btnSlow = btnSlow;
        this.btnSpeed = btnSpeed;
        this.ivCharacter = ivCharacter;
        this.ivFastHide = ivFastHide;
        this.ivNormalHide = ivNormalHide;
        this.ivSlowHide = ivSlowHide;
        this.ivWaveLeft = ivWaveLeft;
        this.ivWaveRight = ivWaveRight;
        this.layoutSpeaker = layoutSpeaker;
        this.rvAnswer = rvAnswer;
        this.tvTapListen = tvTapListen;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewQuestion24Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewQuestion24Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout parameters suited to it. Attaching
        // is always false here, because LayoutInflater returns the parent instead of the layout
        // root when it attaches, and bind needs the layout root.
        View root = inflater.inflate(R.layout.view_question_24, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Bind runs after the optional addView, so a missing-view exception is thrown with the
        // tree already added to the parent.
        return bind(root);
    }

    @NonNull
    public static ViewQuestion24Binding bind(@NonNull View rootView) {
        // The id is assigned before each lookup so that, after a break, it still holds the id that
        // failed. Example: if btn_check is found but btn_fast is not, the block exits with id
        // equal to R.id.btn_fast and the message names that resource.
        int id;
        // The labeled block is the single exit for every failed lookup. Success returns from
        // inside it, so the code after the block runs only on failure.
        missingId: {
            id = R.id.btn_check;
            // findChildViewById searches the root's children and their subtrees, never the root
            // itself. A match of the wrong class fails with ClassCastException at this assignment
            // instead of taking the missing-id path.
            CardView btnCheck = ViewBindings.findChildViewById(rootView, id);
            if (btnCheck == null) {
                break missingId;
            }

            id = R.id.btn_fast;
            MaterialTextView btnFast = ViewBindings.findChildViewById(rootView, id);
            if (btnFast == null) {
                break missingId;
            }

            id = R.id.btn_normal;
            MaterialTextView btnNormal = ViewBindings.findChildViewById(rootView, id);
            if (btnNormal == null) {
                break missingId;
            }

            id = R.id.btn_slow;
            MaterialTextView btnSlow = ViewBindings.findChildViewById(rootView, id);
            if (btnSlow == null) {
                break missingId;
            }

            id = R.id.btn_speed;
            RelativeLayout btnSpeed = ViewBindings.findChildViewById(rootView, id);
            if (btnSpeed == null) {
                break missingId;
            }

            id = R.id.iv_character;
            AppCompatImageView ivCharacter = ViewBindings.findChildViewById(rootView, id);
            if (ivCharacter == null) {
                break missingId;
            }

            id = R.id.iv_fast_hide;
            MaterialTextView ivFastHide = ViewBindings.findChildViewById(rootView, id);
            if (ivFastHide == null) {
                break missingId;
            }

            id = R.id.iv_normal_hide;
            MaterialTextView ivNormalHide = ViewBindings.findChildViewById(rootView, id);
            if (ivNormalHide == null) {
                break missingId;
            }

            id = R.id.iv_slow_hide;
            MaterialTextView ivSlowHide = ViewBindings.findChildViewById(rootView, id);
            if (ivSlowHide == null) {
                break missingId;
            }

            id = R.id.iv_wave_left;
            AppCompatImageView ivWaveLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivWaveLeft == null) {
                break missingId;
            }

            id = R.id.iv_wave_right;
            AppCompatImageView ivWaveRight = ViewBindings.findChildViewById(rootView, id);
            if (ivWaveRight == null) {
                break missingId;
            }

            id = R.id.layout_speaker;
            ConstraintLayout layoutSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (layoutSpeaker == null) {
                break missingId;
            }

            id = R.id.rv_answer;
            RecyclerView rvAnswer = ViewBindings.findChildViewById(rootView, id);
            if (rvAnswer == null) {
                break missingId;
            }

            id = R.id.tv_tap_listen;
            MaterialTextView tvTapListen = ViewBindings.findChildViewById(rootView, id);
            if (tvTapListen == null) {
                break missingId;
            }

            // The constructor arguments must follow its parameter order. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ViewQuestion24Binding((ConstraintLayout) rootView, btnCheck, btnFast,
                    btnNormal, btnSlow, btnSpeed, ivCharacter, ivFastHide, ivNormalHide,
                    ivSlowHide, ivWaveLeft, ivWaveRight, layoutSpeaker, rvAnswer, tvTapListen);
        }
        // Turns the numeric id into its package:type/name form so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
