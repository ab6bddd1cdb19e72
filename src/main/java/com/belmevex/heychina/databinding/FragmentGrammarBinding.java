/*
 * Binds the grammar layout: a RelativeLayout root with an image view, a RecyclerView, a second
 * RelativeLayout, two text views and a plain View. Callers obtain it through inflate, which
 * inflates and then delegates to bind, or through bind on an existing root. bind resolves six ids
 * in order and throws naming the first one not found, so every field is non-null once construction
 * succeeds.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentGrammarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView imgBag;

    @NonNull
    public final RecyclerView recycleGrammar;

    @NonNull
    public final RelativeLayout relaNotdata;

    @NonNull
    public final MaterialTextView txt1;

    @NonNull
    public final MaterialTextView txtTitle2;

    /**
     * Typed as plain View, so bind accepts any view class under the view1 id, and callers must
     * cast if they need a subclass.
     */
    @NonNull
    public final View view1;

    /**
     * Only bind calls this, after each view has passed its null check.
     */
    private FragmentGrammarBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView imgBag, @NonNull RecyclerView recycleGrammar,
            @NonNull RelativeLayout relaNotdata, @NonNull MaterialTextView txt1,
            @NonNull MaterialTextView txtTitle2, @NonNull View view1) {
        this.rootView = rootView;
        this.imgBag = imgBag;
        this.recycleGrammar = recycleGrammar;
        this.relaNotdata = relaNotdata;
        this.txt1 = txt1;
        this.txtTitle2 = txtTitle2;
        this.view1 = view1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGrammarBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no container, no layout parameters from
        // one, and the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGrammarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout parameters here. Letting the inflater attach would make
        // it return the parent instead of the inflated root that bind expects.
        View root = inflater.inflate(R.layout.fragment_grammar, parent, false);
        // Adding the view afterwards keeps the same root in both cases. A true flag with a null
        // parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGrammarBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is img_bag, recycle_grammar, rela_notdata, txt1, txt_title2, view1. If txt1
        // and view1 are both missing, the exception names txt1, the earlier of the two.
        missingId: {
            id = R.id.img_bag;
            AppCompatImageView imgBag = ViewBindings.findChildViewById(rootView, id);
            if (imgBag == null) {
                break missingId;
            }

            id = R.id.recycle_grammar;
            RecyclerView recycleGrammar = ViewBindings.findChildViewById(rootView, id);
            if (recycleGrammar == null) {
                break missingId;
            }

            id = R.id.rela_notdata;
            RelativeLayout relaNotdata = ViewBindings.findChildViewById(rootView, id);
            if (relaNotdata == null) {
                break missingId;
            }

            id = R.id.txt1;
            MaterialTextView txt1 = ViewBindings.findChildViewById(rootView, id);
            if (txt1 == null) {
                break missingId;
            }

            id = R.id.txt_title2;
            MaterialTextView txtTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle2 == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast with ClassCastException after
            // all six lookups have succeeded.
            return new FragmentGrammarBinding((RelativeLayout) rootView, imgBag, recycleGrammar,
                    relaNotdata, txt1, txtTitle2, view1);
        }
        // The missing id's resource name is resolved here, and the method always ends by throwing.
        // The only way to obtain a binding is through the return inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
