/*
 * Holds the views of the item_hsk_history layout: a CardView root with a LinearLayout, a
 * ProgressBar and three MaterialTextViews. inflate creates the tree and passes it to bind. bind
 * locates each child by its camelCase id and throws, naming the first one absent, so every field
 * of a returned binding is non-null.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemHskHistoryBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * The LinearLayout found under id lnLabelColor.
     */
    @NonNull
    public final LinearLayout lnLabelColor;

    /**
     * Must be a ProgressBar or a subclass of one, because the lookup result under id pgHistory is
     * stored in a ProgressBar variable.
     */
    @NonNull
    public final ProgressBar pgHistory;

    @NonNull
    public final MaterialTextView tvDate;

    @NonNull
    public final MaterialTextView tvMarkResult;

    @NonNull
    public final MaterialTextView tvResult;

    private ItemHskHistoryBinding(@NonNull CardView rootView, @NonNull LinearLayout lnLabelColor,
            @NonNull ProgressBar pgHistory, @NonNull MaterialTextView tvDate,
            @NonNull MaterialTextView tvMarkResult, @NonNull MaterialTextView tvResult) {
        this.rootView = rootView;
        this.lnLabelColor = lnLabelColor;
        this.pgHistory = pgHistory;
        this.tvDate = tvDate;
        this.tvMarkResult = tvMarkResult;
        this.tvResult = tvResult;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHskHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root receives no container-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHskHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false only to build the root's layout params; addView
        // below attaches it when requested.
        View root = inflater.inflate(R.layout.item_hsk_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHskHistoryBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is lnLabelColor, pgHistory, tvDate, tvMarkResult, tvResult, and the
        // first null exits the block. For example, if both tvDate and tvResult are absent, the
        // exception names tvDate.
        missingId: {
            id = R.id.lnLabelColor;
            LinearLayout lnLabelColor = ViewBindings.findChildViewById(rootView, id);
            if (lnLabelColor == null) {
                break missingId;
            }

            id = R.id.pgHistory;
            ProgressBar pgHistory = ViewBindings.findChildViewById(rootView, id);
            if (pgHistory == null) {
                break missingId;
            }

            // These ids are camelCase, unlike the snake_case ids in the hanzi item layouts.
            id = R.id.tvDate;
            MaterialTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvMarkResult;
            MaterialTextView tvMarkResult = ViewBindings.findChildViewById(rootView, id);
            if (tvMarkResult == null) {
                break missingId;
            }

            id = R.id.tvResult;
            MaterialTextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }

            // The CardView cast happens only after all five children are found, so a root of
            // another type fails with ClassCastException rather than the missing-view message.
            return new ItemHskHistoryBinding((CardView) rootView, lnLabelColor, pgHistory, tvDate,
                    tvMarkResult, tvResult);
        }
        // Maps the id of the first absent view to its resource name for the thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
