/*
 * Binds the explanation layout, whose root is a NestedScrollView, exposing a content
 * RelativeLayout and a WebView. The inflate overloads build the tree and pass it to bind. bind
 * resolves both ids in order and either constructs the binding or throws naming the first missing
 * id.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class FragmentExplainQuestionBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final RelativeLayout relativeContent;

    @NonNull
    public final WebView webviewExplain;

    private FragmentExplainQuestionBinding(@NonNull NestedScrollView rootView,
            @NonNull RelativeLayout relativeContent, @NonNull WebView webviewExplain) {
        this.rootView = rootView;
        this.relativeContent = relativeContent;
        this.webviewExplain = webviewExplain;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExplainQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExplainQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the optional attach below is done explicitly and the inflated
        // root is what gets bound. Parent is still passed so the root receives layout parameters
        // suited to it.
        View root = inflater.inflate(R.layout.fragment_explain_question, parent, false);
        // A true flag with a null parent throws NullPointerException from addView, so callers that
        // attach must supply a container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExplainQuestionBinding bind(@NonNull View rootView) {
        int id;
        // relative_content is checked before webview_explain, so if both are missing the exception
        // names relative_content.
        missingId: {
            id = R.id.relative_content;
            RelativeLayout relativeContent = ViewBindings.findChildViewById(rootView, id);
            if (relativeContent == null) {
                break missingId;
            }

            id = R.id.webview_explain;
            WebView webviewExplain = ViewBindings.findChildViewById(rootView, id);
            if (webviewExplain == null) {
                break missingId;
            }

            // The root must be a NestedScrollView; any other root type fails at this cast with a
            // ClassCastException, not with the missing-view message.
            return new FragmentExplainQuestionBinding((NestedScrollView) rootView, relativeContent,
                    webviewExplain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
