/*
 * Holds the LinearLayout root of item_hanzi_question_available and its two MaterialTextViews for
 * hanzi and pinyin. inflate builds the view tree and passes the root to bind. bind finds both text
 * views by id and throws, naming the first one missing, so a returned binding always has both set.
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

public final class ItemHanziQuestionAvailableBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView tvHanzi;

    @NonNull
    public final MaterialTextView tvPinyin;

    private ItemHanziQuestionAvailableBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView tvHanzi, @NonNull MaterialTextView tvPinyin) {
        this.rootView = rootView;
        this.tvHanzi = tvHanzi;
        this.tvPinyin = tvPinyin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHanziQuestionAvailableBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHanziQuestionAvailableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params; attaching is left to
        // addView below.
        View root = inflater.inflate(R.layout.item_hanzi_question_available, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHanziQuestionAvailableBinding bind(@NonNull View rootView) {
        int id;
        // The break jumps past the return to the throw. Because id was set just before the failing
        // lookup, it holds the id of the view that was not found.
        missingId: {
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

            // The root is cast only after both lookups succeed, so a root that is not a
            // LinearLayout throws ClassCastException here.
            return new ItemHanziQuestionAvailableBinding((LinearLayout) rootView, tvHanzi, tvPinyin);
        }
        // Resolves the failing id to a resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
