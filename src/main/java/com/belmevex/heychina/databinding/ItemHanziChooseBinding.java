/*
 * Binds the item_hanzi_choose layout, which has a RelativeLayout root and six required
 * descendants. These are a LinearLayout content row, hanzi and pinyin MaterialTextViews, a
 * CardView, and two plain Views under view_choose and view_hide. inflate creates the tree and
 * passes it to bind. bind finds each child by id in declaration order and either returns a binding
 * with all fields set or throws for the first absent id.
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

public final class ItemHanziChooseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout itemContent;

    @NonNull
    public final MaterialTextView tvHanzi;

    @NonNull
    public final MaterialTextView tvPinyin;

    /**
     * Typed as View, so any widget with id view_choose is accepted.
     */
    @NonNull
    public final View viewChoose;

    /**
     * Must be a CardView or a subclass of one, because the lookup result is assigned to a CardView
     * variable.
     */
    @NonNull
    public final CardView viewContent;

    /**
     * Also typed as plain View; only its presence under id view_hide is checked.
     */
    @NonNull
    public final View viewHide;

    private ItemHanziChooseBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout itemContent, @NonNull MaterialTextView tvHanzi,
            @NonNull MaterialTextView tvPinyin, @NonNull View viewChoose,
            @NonNull CardView viewContent, @NonNull View viewHide) {
        this.rootView = rootView;
        this.itemContent = itemContent;
        this.tvHanzi = tvHanzi;
        this.tvPinyin = tvPinyin;
        this.viewChoose = viewChoose;
        this.viewContent = viewContent;
        this.viewHide = viewHide;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHanziChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, no layout params can be derived for the root from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHanziChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params because attach is false here; the root joins the
        // parent through addView below when requested.
        View root = inflater.inflate(R.layout.item_hanzi_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHanziChooseBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. With six lookups, the exception always names the
        // earliest one that failed: if view_choose and view_content are both missing, the message
        // names view_choose.
        missingId: {
            id = R.id.item_content;
            LinearLayout itemContent = ViewBindings.findChildViewById(rootView, id);
            if (itemContent == null) {
                break missingId;
            }

            // Uses the mixed-case id tv_Hanzi, so a layout that declares tv_hanzi would fail at
            // this step.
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

            id = R.id.view_choose;
            View viewChoose = ViewBindings.findChildViewById(rootView, id);
            if (viewChoose == null) {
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

            // Casting only after all lookups have succeeded means a non-RelativeLayout root raises
            // ClassCastException instead of the missing-view message.
            return new ItemHanziChooseBinding((RelativeLayout) rootView, itemContent, tvHanzi,
                    tvPinyin, viewChoose, viewContent, viewHide);
        }
        // Maps the stored id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
