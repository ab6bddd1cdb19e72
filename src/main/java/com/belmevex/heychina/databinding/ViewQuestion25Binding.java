/*
 * Binds the view_question_25 layout to nineteen typed view fields. One inflate overload delegates
 * to the other, which inflates the resource, adds the result to the parent only on request, and
 * hands the root to bind. Bind resolves every required id in a fixed order under the root, and a
 * single labeled block turns the first failed lookup into one NullPointerException that names the
 * id. Only when all nineteen views are found does it call the private constructor, so a binding
 * either exists complete or is never returned. The fields are then final and read directly by
 * callers.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.nex3z.flowlayout.FlowLayout;

public final class ViewQuestion25Binding implements ViewBinding {
    /**
     * Holds the root passed to bind after the ConstraintLayout cast. It is only reachable through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every public view field below, this one is non-null because construction happens only
     * after all lookups succeed.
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
    public final MaterialCardView cardFinal;

    @NonNull
    public final MaterialCardView cardInitial;

    /**
     * Typed as the FlowLayout from the com.nex3z flowlayout library, so the view with this id in
     * the layout must be that class or a subclass.
     */
    @NonNull
    public final FlowLayout flowLayoutChoose;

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
     * Typed as LinearLayoutCompat, so a view with this id of any other class fails the cast in
     * bind.
     */
    @NonNull
    public final LinearLayoutCompat lyQuestion;

    @NonNull
    public final MaterialTextView tvFinal;

    @NonNull
    public final MaterialTextView tvInitial;

    @NonNull
    public final MaterialTextView tvTapListen;

    /**
     * Private, so bind is the only way to get an instance. The twenty arguments map one-to-one
     * onto the final fields.
     */
    private ViewQuestion25Binding(@NonNull ConstraintLayout rootView, @NonNull CardView btnCheck,
            @NonNull MaterialTextView btnFast, @NonNull MaterialTextView btnNormal,
            @NonNull MaterialTextView btnSlow, @NonNull RelativeLayout btnSpeed,
            @NonNull MaterialCardView cardFinal, @NonNull MaterialCardView cardInitial,
            @NonNull FlowLayout flowLayoutChoose, @NonNull AppCompatImageView ivCharacter,
            @NonNull MaterialTextView ivFastHide, @NonNull MaterialTextView ivNormalHide,
            @NonNull MaterialTextView ivSlowHide, @NonNull AppCompatImageView ivWaveLeft,
            @NonNull AppCompatImageView ivWaveRight, @NonNull ConstraintLayout layoutSpeaker,
            @NonNull LinearLayoutCompat lyQuestion, @NonNull MaterialTextView tvFinal,
            @NonNull MaterialTextView tvInitial, @NonNull MaterialTextView tvTapListen) {
        this.rootView = rootView;
        this.btnCheck = btnCheck;
        this.btnFast = btnFast;
        this.btnNormal = btnNormal;
        this.btnSlow = btnSlow;
        this.btnSpeed = btnSpeed;
        this.cardFinal = cardFinal;
        this.cardInitial = cardInitial;
        this.flowLayoutChoose = flowLayoutChoose;
        this.ivCharacter = ivCharacter;
        this.ivFastHide = ivFastHide;
        this.ivNormalHide = ivNormalHide;
        this.ivSlowHide = ivSlowHide;
        this.ivWaveLeft = ivWaveLeft;
        this.ivWaveRight = ivWaveRight;
        this.layoutSpeaker = layoutSpeaker;
        this.lyQuestion = lyQuestion;
        this.tvFinal = tvFinal;
        this.tvInitial = tvInitial;
        this.tvTapListen = tvTapListen;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewQuestion25Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewQuestion25Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed for attaching on purpose, because LayoutInflater returns the parent
        // rather than the inflated root when it attaches. The parent argument is still used to
        // create fitting layout parameters.
        View root = inflater.inflate(R.layout.view_question_25, parent, false);
        // Attaching happens manually, and only on request. Passing true with a null parent throws
        // at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // The returned binding's root is the inflated view, whether or not it was added to the
        // parent.
        return bind(root);
    }

    @NonNull
    public static ViewQuestion25Binding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress. After a break it identifies the missing view,
        // and ids later in the order are never checked.
        int id;
        // Breaking out of this block skips the constructor call and falls through to the error
        // path below it.
        missingId: {
            id = R.id.btn_check;
            // The first child subtree holding a view with this id wins. If the class does not
            // match CardView, a ClassCastException is raised here instead of the missing-id error.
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

            id = R.id.card_final;
            MaterialCardView cardFinal = ViewBindings.findChildViewById(rootView, id);
            if (cardFinal == null) {
                break missingId;
            }

            id = R.id.card_initial;
            MaterialCardView cardInitial = ViewBindings.findChildViewById(rootView, id);
            if (cardInitial == null) {
                break missingId;
            }

            id = R.id.flow_layout_choose;
            // The search covers nested descendants, so this view can sit inside other containers
            // in the layout.
            FlowLayout flowLayoutChoose = ViewBindings.findChildViewById(rootView, id);
            if (flowLayoutChoose == null) {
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

            id = R.id.ly_question;
            LinearLayoutCompat lyQuestion = ViewBindings.findChildViewById(rootView, id);
            if (lyQuestion == null) {
                break missingId;
            }

            id = R.id.tv_final;
            MaterialTextView tvFinal = ViewBindings.findChildViewById(rootView, id);
            if (tvFinal == null) {
                break missingId;
            }

            id = R.id.tv_initial;
            MaterialTextView tvInitial = ViewBindings.findChildViewById(rootView, id);
            if (tvInitial == null) {
                break missingId;
            }

            id = R.id.tv_tap_listen;
            MaterialTextView tvTapListen = ViewBindings.findChildViewById(rootView, id);
            if (tvTapListen == null) {
                break missingId;
            }

            // The ConstraintLayout cast throws ClassCastException for a root of another class. The
            // argument order must match the constructor's parameter list.
            return new ViewQuestion25Binding((ConstraintLayout) rootView, btnCheck, btnFast,
                    btnNormal, btnSlow, btnSpeed, cardFinal, cardInitial, flowLayoutChoose,
                    ivCharacter, ivFastHide, ivNormalHide, ivSlowHide, ivWaveLeft, ivWaveRight,
                    layoutSpeaker, lyQuestion, tvFinal, tvInitial, tvTapListen);
        }
        // getResourceName gives a package:type/name string, so the message names the layout id
        // rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing has been constructed at this point, so no partly bound object escapes.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
