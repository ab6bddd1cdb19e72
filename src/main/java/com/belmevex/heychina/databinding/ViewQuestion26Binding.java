/*
 * Binds the view_question_26 layout, whose root is a RelativeLayout, to seventeen typed views.
 * Inflate creates the tree from the resource, attaches it to a parent only when asked, and calls
 * bind. Bind checks each required id under the root in a fixed order and builds the holder through
 * the private constructor only after every lookup has succeeded. The first id that cannot be found
 * ends the lookups and is thrown as a NullPointerException carrying its resource name. Callers
 * then use the final, non-null fields without further checks.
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
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ViewQuestion26Binding implements ViewBinding {
    /**
     * The bound root, cast to RelativeLayout in bind and exposed through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView btnCheck;

    @NonNull
    public final MaterialTextView btnFast;

    @NonNull
    public final MaterialTextView btnNormal;

    @NonNull
    public final MaterialTextView btnSlow;

    /**
     * The root itself is never searched by the lookups, so even though it is also a RelativeLayout
     * it cannot satisfy the btn_speed id. A separate descendant with that id is required.
     */
    @NonNull
    public final RelativeLayout btnSpeed;

    @NonNull
    public final MaterialCardView cardContent;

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

    @NonNull
    public final LinearLayoutCompat lyResult;

    /**
     * Typed as the SpinKitView from the com.github.ybq spinkit library. The layout's view with
     * this id must be of that class.
     */
    @NonNull
    public final SpinKitView spinKit;

    @NonNull
    public final MaterialTextView tvContent;

    @NonNull
    public final MaterialTextView tvTapListen;

    /**
     * Reached only from bind once all seventeen lookups have returned views. The values are stored
     * unchanged in final fields.
     */
    private ViewQuestion26Binding(@NonNull RelativeLayout rootView, @NonNull CardView btnCheck,
            @NonNull MaterialTextView btnFast, @NonNull MaterialTextView btnNormal,
            @NonNull MaterialTextView btnSlow, @NonNull RelativeLayout btnSpeed,
            @NonNull MaterialCardView cardContent, @NonNull AppCompatImageView ivCharacter,
            @NonNull MaterialTextView ivFastHide, @NonNull MaterialTextView ivNormalHide,
            @NonNull MaterialTextView ivSlowHide, @NonNull AppCompatImageView ivWaveLeft,
            @NonNull AppCompatImageView ivWaveRight, @NonNull ConstraintLayout layoutSpeaker,
            @NonNull LinearLayoutCompat lyResult, @NonNull SpinKitView spinKit,
            @NonNull MaterialTextView tvContent, @NonNull MaterialTextView tvTapListen) {
        this.rootView = rootView;
        this.btnCheck = btnCheck;
        this.btnFast = btnFast;
        this.btnNormal = btnNormal;
        this.btnSlow = btnSlow;
        this.btnSpeed = btnSpeed;
        this.cardContent = cardContent;
        this.ivCharacter = ivCharacter;
        this.ivFastHide = ivFastHide;
        this.ivNormalHide = ivNormalHide;
        this.ivSlowHide = ivSlowHide;
        this.ivWaveLeft = ivWaveLeft;
        this.ivWaveRight = ivWaveRight;
        this.layoutSpeaker = layoutSpeaker;
        this.lyResult = lyResult;
        this.spinKit = spinKit;
        this.tvContent = tvContent;
        this.tvTapListen = tvTapListen;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewQuestion26Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewQuestion26Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching through the inflater would make it return the parent, so false is always
        // passed here. The parent only supplies layout parameters, and attaching is done below.
        View root = inflater.inflate(R.layout.view_question_26, parent, false);
        // Parent must be non-null whenever this flag is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Bind sees the inflated root even when it was added to the parent first.
        return bind(root);
    }

    @NonNull
    public static ViewQuestion26Binding bind(@NonNull View rootView) {
        // Reassigned before each lookup. Example: if card_content is absent, the five lookups
        // before it succeed, id then equals R.id.card_content, and that is the name reported.
        int id;
        // Each failed lookup breaks out of this block, and success returns from inside it. The
        // code after the block is the shared error path.
        missingId: {
            id = R.id.btn_check;
            // Each lookup goes through the root's children in order and returns the first match in
            // their subtrees. A match of the wrong class throws ClassCastException here.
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

            id = R.id.card_content;
            MaterialCardView cardContent = ViewBindings.findChildViewById(rootView, id);
            if (cardContent == null) {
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

            id = R.id.ly_result;
            LinearLayoutCompat lyResult = ViewBindings.findChildViewById(rootView, id);
            if (lyResult == null) {
                break missingId;
            }

            id = R.id.spin_kit;
            SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
            if (spinKit == null) {
                break missingId;
            }

            id = R.id.tv_content;
            MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_tap_listen;
            MaterialTextView tvTapListen = ViewBindings.findChildViewById(rootView, id);
            if (tvTapListen == null) {
                break missingId;
            }

            // The argument order must follow the constructor's parameters. A root that is not a
            // RelativeLayout throws ClassCastException at this cast.
            return new ViewQuestion26Binding((RelativeLayout) rootView, btnCheck, btnFast,
                    btnNormal, btnSlow, btnSpeed, cardContent, ivCharacter, ivFastHide,
                    ivNormalHide, ivSlowHide, ivWaveLeft, ivWaveRight, layoutSpeaker, lyResult,
                    spinKit, tvContent, tvTapListen);
        }
        // Converts the failing numeric id into its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning, so callers never receive a binding with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
