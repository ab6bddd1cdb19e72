/*
 * Holds typed references to the views of the item_hanzi_answer_available layout, whose
 * LinearLayout root is exposed both through getRoot and as layoutAnswer. An instance comes from
 * inflate, which builds the view tree and passes its root to bind, or from bind called on a view
 * already inflated from that layout. bind either returns a binding with every field set or throws.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemHanziAnswerAvailableBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutAnswer;

    @NonNull
    public final MaterialTextView tvHanzi;

    @NonNull
    public final MaterialTextView tvPinyin;

    private ItemHanziAnswerAvailableBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutAnswer, @NonNull MaterialTextView tvHanzi,
            @NonNull MaterialTextView tvPinyin) {
        this.rootView = rootView;
        this.layoutAnswer = layoutAnswer;
        this.tvHanzi = tvHanzi;
        this.tvPinyin = tvPinyin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHanziAnswerAvailableBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no parent from which to build layout params for the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHanziAnswerAvailableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so it only supplies layout params for
        // root; addView below attaches the root when requested.
        View root = inflater.inflate(R.layout.item_hanzi_answer_available, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHanziAnswerAvailableBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup. When a lookup returns null and the break leaves
        // this block, id still names the view that was not found.
        missingId: {
            // Throws ClassCastException if the layout's root is not a LinearLayout.
            LinearLayout layoutAnswer = (LinearLayout) rootView;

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

            return new ItemHanziAnswerAvailableBinding((LinearLayout) rootView, layoutAnswer,
                    tvHanzi, tvPinyin);
        }
        // Turns the numeric id back into its resource name, so the exception message identifies
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
