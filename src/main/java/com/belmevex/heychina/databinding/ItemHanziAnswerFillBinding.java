/*
 * Binds the item_hanzi_answer_fill layout: a RelativeLayout root with five required descendants,
 * namely a LinearLayout content row, two MaterialTextViews for hanzi and pinyin, a CardView and a
 * plain View. inflate creates the tree and hands it to bind. bind looks up each child by id in a
 * fixed order and throws on the first one missing, so a returned binding always has every field
 * non-null.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemHanziAnswerFillBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The LinearLayout found under id item_content.
     */
    @NonNull
    public final LinearLayout itemContent;

    @NonNull
    public final MaterialTextView tvHanzi;

    @NonNull
    public final MaterialTextView tvPinyin;

    /**
     * Looked up as a CardView, so the view under id view_content must be a CardView or a subclass
     * of one.
     */
    @NonNull
    public final CardView viewContent;

    /**
     * Typed only as View, so any widget under id view_hide satisfies bind.
     */
    @NonNull
    public final View viewHide;

    private ItemHanziAnswerFillBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout itemContent, @NonNull MaterialTextView tvHanzi,
            @NonNull MaterialTextView tvPinyin, @NonNull CardView viewContent,
            @NonNull View viewHide) {
        this.rootView = rootView;
        this.itemContent = itemContent;
        this.tvHanzi = tvHanzi;
        this.tvPinyin = tvPinyin;
        this.viewContent = viewContent;
        this.viewHide = viewHide;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHanziAnswerFillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHanziAnswerFillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; addView below attaches the root when
        // requested.
        View root = inflater.inflate(R.layout.item_hanzi_answer_fill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHanziAnswerFillBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is item_content, tv_Hanzi, tv_pinyin, view_content, view_hide, and the
        // break exits at the first null. For example, if both view_content and view_hide are
        // absent, the exception names view_content.
        missingId: {
            id = R.id.item_content;
            LinearLayout itemContent = ViewBindings.findChildViewById(rootView, id);
            if (itemContent == null) {
                break missingId;
            }

            id = R.id.tv_Hanzi;
            MaterialTextView tvHanzi = ViewBindings.findChildViewById(rootView, id);
            if (tvHanzi == null) {
                break missingId;
            }

            id = R.id.tv_pinyin;
            MaterialTextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
            if (tvPinyin == null) {
                break missingId;
            }

            id = R.id.view_content;
            CardView viewContent = ViewBindings.findChildViewById(rootView, id);
            if (viewContent == null) {
                break missingId;
            }

            id = R.id.view_hide;
            View viewHide = ViewBindings.findChildViewById(rootView, id);
            if (viewHide == null) {
                break missingId;
            }

            // The cast happens only after all five children are found, so a root that is not a
            // RelativeLayout fails here with ClassCastException rather than with the missing-view
            // message.
            return new ItemHanziAnswerFillBinding((RelativeLayout) rootView, itemContent, tvHanzi,
                    tvPinyin, viewContent, viewHide);
        }
        // Converts the id of the first missing view into its resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
