/*
 * Wraps an inflated item_kind_answer_exan tree whose LinearLayout root holds one required text
 * view, tv_kind. Both inflate overloads lead to bind, which returns a binding only when that view
 * is present.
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

/**
 * Header row of the exam result list; tvKind shows the part title.
 */
public final class ItemKindAnswerExanBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvKind;

  /**
   * Private, so instances come only from bind, once tvKind is known to be non-null.
   */
  private ItemKindAnswerExanBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tvKind) {
    this.rootView = rootView;
    this.tvKind = tvKind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKindAnswerExanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent the root gets that parent's layout params. With attachToParent true it
   * is also appended as the parent's last child.
   */
  @NonNull
  public static ItemKindAnswerExanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so the inflated root
    // is what bind receives.
    View root = inflater.inflate(R.layout.item_kind_answer_exan, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKindAnswerExanBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id naming the first view that was missing.
    int id;
    missingId: {
      id = R.id.tv_kind;
      // The declared MaterialTextView type is checked on assignment, so a tv_kind of another view
      // class throws ClassCastException instead of breaking out.
      MaterialTextView tvKind = ViewBindings.findChildViewById(rootView, id);
      if (tvKind == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, since the root is cast
      // rather than looked up.
      return new ItemKindAnswerExanBinding((LinearLayout) rootView, tvKind);
    }
    // Reached only through a break. The message names the missing ID by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
