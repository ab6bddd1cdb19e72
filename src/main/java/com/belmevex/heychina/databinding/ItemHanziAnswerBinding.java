/*
 * Wraps the item_hanzi_answer layout, whose CardView root doubles as itemView and contains the
 * tvHanzi and tvPinyin text views. inflate builds the tree and delegates to bind, which resolves
 * both children by id. bind returns a binding only when both children are found; otherwise it
 * throws, naming the first id that failed.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemHanziAnswerBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Refers to the same CardView as rootView; bind takes it from the root rather than searching
     * for it.
     */
    @NonNull
    public final CardView itemView;

    @NonNull
    public final MaterialTextView tvHanzi;

    @NonNull
    public final MaterialTextView tvPinyin;

    private ItemHanziAnswerBinding(@NonNull CardView rootView, @NonNull CardView itemView,
            @NonNull MaterialTextView tvHanzi, @NonNull MaterialTextView tvPinyin) {
        this.rootView = rootView;
        this.itemView = itemView;
        this.tvHanzi = tvHanzi;
        this.tvPinyin = tvPinyin;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHanziAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHanziAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets the parent supply the root's layout
        // params; the explicit addView below performs any attaching.
        View root = inflater.inflate(R.layout.item_hanzi_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHanziAnswerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and id is updated before each one. If tv_hanzi is absent,
        // the break leaves id equal to R.id.tv_hanzi, and that name appears in the exception.
        missingId: {
            // Throws ClassCastException if the root is not a CardView.
            CardView itemView = (CardView) rootView;

            // This layout uses the lowercase id tv_hanzi, while the other hanzi item layouts here
            // use tv_Hanzi.
            id = R.id.tv_hanzi;
            MaterialTextView tvHanzi = ViewBindings.findChildViewById(rootView, id);
            if (tvHanzi == null) {
                break missingId;
            }

            id = R.id.tv_pinyin;
            MaterialTextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
            if (tvPinyin == null) {
                break missingId;
            }

            return new ItemHanziAnswerBinding((CardView) rootView, itemView, tvHanzi, tvPinyin);
        }
        // Resolves the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
