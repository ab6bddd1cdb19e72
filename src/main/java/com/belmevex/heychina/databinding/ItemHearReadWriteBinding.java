/*
 * Wraps the item_hear_read_write layout, whose CardView root is exposed both through getRoot and
 * as cardBcc1, and which contains an AppCompatImageView and two MaterialTextViews. inflate builds
 * the tree and forwards the root to bind. bind checks each child by id in order and returns a
 * populated binding or throws for the first id that is missing.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemHearReadWriteBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Refers to the same object as rootView, because bind casts the root into it instead of
     * searching for a child.
     */
    @NonNull
    public final CardView cardBcc1;

    /**
     * Must be an AppCompatImageView, because the lookup under id iv_center is assigned to that
     * type.
     */
    @NonNull
    public final AppCompatImageView ivCenter;

    @NonNull
    public final MaterialTextView tvKanaBcc;

    @NonNull
    public final MaterialTextView tvRoma;

    private ItemHearReadWriteBinding(@NonNull CardView rootView, @NonNull CardView cardBcc1,
            @NonNull AppCompatImageView ivCenter, @NonNull MaterialTextView tvKanaBcc,
            @NonNull MaterialTextView tvRoma) {
        this.rootView = rootView;
        this.cardBcc1 = cardBcc1;
        this.ivCenter = ivCenter;
        this.tvKanaBcc = tvKanaBcc;
        this.tvRoma = tvRoma;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHearReadWriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHearReadWriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, the parent only shapes the root's layout params; addView below does
        // the attaching.
        View root = inflater.inflate(R.layout.item_hear_read_write, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHearReadWriteBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so on a break it identifies the missing view. If iv_center
        // exists but tv_kana_bcc does not, the message names tv_kana_bcc.
        missingId: {
            // This cast runs first, so a root that is not a CardView raises ClassCastException
            // before any child lookup.
            CardView cardBcc1 = (CardView) rootView;

            id = R.id.iv_center;
            AppCompatImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
            if (ivCenter == null) {
                break missingId;
            }

            id = R.id.tv_kana_bcc;
            MaterialTextView tvKanaBcc = ViewBindings.findChildViewById(rootView, id);
            if (tvKanaBcc == null) {
                break missingId;
            }

            id = R.id.tv_roma;
            MaterialTextView tvRoma = ViewBindings.findChildViewById(rootView, id);
            if (tvRoma == null) {
                break missingId;
            }

            // The root is cast a second time here for rootView, which yields the same object
            // already held in cardBcc1.
            return new ItemHearReadWriteBinding((CardView) rootView, cardBcc1, ivCenter, tvKanaBcc,
                    tvRoma);
        }
        // Converts the id of the missing view to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
