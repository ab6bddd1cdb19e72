/*
 * Binds an inflated item_onboarding_introduce tree: a ConstraintLayout root with one
 * AppCompatImageView and two MaterialTextViews. inflate creates the tree and passes it to bind.
 * bind looks up the three children in turn and builds the binding only when all of them exist,
 * otherwise it throws naming the first absent id.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemOnboardingIntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIntroduce;

  @NonNull
  public final MaterialTextView tvDes;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private so the only way to get an instance is bind, which has checked each argument.
   */
  private ItemOnboardingIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIntroduce, @NonNull MaterialTextView tvDes,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivIntroduce = ivIntroduce;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps bind working on the layout's root instead of parent. parent only supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.item_onboarding_introduce, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingIntroduceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported by name.
    int id;
    // Order is iv_introduce, tv_des, tv_title. For example, if tv_des and tv_title are both
    // absent, the message names tv_des.
    missingId: {
      id = R.id.iv_introduce;
      AppCompatImageView ivIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_des;
      MaterialTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root type is checked only by this cast, after the three children were found.
      return new ItemOnboardingIntroduceBinding((ConstraintLayout) rootView, ivIntroduce, tvDes,
          tvTitle);
    }
    // Resolves the first missing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
