/*
 * Binds the views of the fragment_question_exam_hsk layout to typed fields. Both inflate overloads
 * end in bind, which can also take a root that was inflated elsewhere. bind looks up eight
 * children by ID in a fixed order. It stops at the first one that is absent and throws an
 * exception naming it, so every field of a returned binding is filled.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class FragmentQuestionExamHskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This view is not looked up by ID: bind stores the root itself here, so this field and
   * getRoot() return the same view.
   */
  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final AppCompatImageView imgDrag;

  @NonNull
  public final LinearLayout lnExplain;

  @NonNull
  public final LinearLayout lnFooter;

  @NonNull
  public final LinearLayout lnHeader;

  @NonNull
  public final LinearLayout lnQuestion;

  @NonNull
  public final LinearLayout scrollView;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final View viewDivider;

  private FragmentQuestionExamHskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintContent, @NonNull AppCompatImageView imgDrag,
      @NonNull LinearLayout lnExplain, @NonNull LinearLayout lnFooter,
      @NonNull LinearLayout lnHeader, @NonNull LinearLayout lnQuestion,
      @NonNull LinearLayout scrollView, @NonNull NestedScrollView svContent,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.constraintContent = constraintContent;
    this.imgDrag = imgDrag;
    this.lnExplain = lnExplain;
    this.lnFooter = lnFooter;
    this.lnHeader = lnHeader;
    this.lnQuestion = lnQuestion;
    this.scrollView = scrollView;
    this.svContent = svContent;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the root gets no layout params from a parent and the
   * caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentQuestionExamHskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionExamHskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because passing true would make the inflater return the parent
    // instead of the layout's root, and bind needs that root. A given parent still supplies layout
    // params, and the view is attached below only on request.
    View root = inflater.inflate(R.layout.fragment_question_exam_hsk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionExamHskBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its ID below.
    int id;
    // Each lookup first stores its ID in id, so when the block is left, id names the view that
    // failed. For example, if lnFooter is absent, the message ends with that ID's resource name
    // and lnHeader and the views after it are never checked.
    missingId: {
      // The cast runs before any lookup, so a root of another class fails with ClassCastException
      // rather than the missing-view message.
      ConstraintLayout constraintContent = (ConstraintLayout) rootView;

      id = R.id.imgDrag;
      // Searches below the root, not the root itself. A view with this ID but of another class
      // fails the implicit cast with ClassCastException.
      AppCompatImageView imgDrag = ViewBindings.findChildViewById(rootView, id);
      if (imgDrag == null) {
        break missingId;
      }

      id = R.id.lnExplain;
      LinearLayout lnExplain = ViewBindings.findChildViewById(rootView, id);
      if (lnExplain == null) {
        break missingId;
      }

      id = R.id.lnFooter;
      LinearLayout lnFooter = ViewBindings.findChildViewById(rootView, id);
      if (lnFooter == null) {
        break missingId;
      }

      id = R.id.lnHeader;
      LinearLayout lnHeader = ViewBindings.findChildViewById(rootView, id);
      if (lnHeader == null) {
        break missingId;
      }

      id = R.id.lnQuestion;
      LinearLayout lnQuestion = ViewBindings.findChildViewById(rootView, id);
      if (lnQuestion == null) {
        break missingId;
      }

      id = R.id.scrollView;
      LinearLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.svContent;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new FragmentQuestionExamHskBinding((ConstraintLayout) rootView, constraintContent,
          imgDrag, lnExplain, lnFooter, lnHeader, lnQuestion, scrollView, svContent, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
