/*
 * Gives typed, non-null access to the fragment_test_out_complete layout: a ConstraintLayout root
 * and twelve children. The children are two CardViews, an image view, a ProgressBar, the project's
 * own CircularProgressBar, six text views and an inner ConstraintLayout. Both inflate overloads
 * build the tree and hand it to bind. bind fetches each child by id in a fixed order and
 * constructs the binding only when all twelve are present; otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.CircularProgressBar;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentTestOutCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnNext;

  @NonNull
  public final AppCompatImageView ivComplete;

  @NonNull
  public final CardView layoutExp;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final CircularProgressBar pbResult;

  @NonNull
  public final MaterialTextView tvDescResult;

  @NonNull
  public final MaterialTextView tvExpBasic;

  @NonNull
  public final MaterialTextView tvNext;

  @NonNull
  public final MaterialTextView tvResult;

  @NonNull
  public final MaterialTextView tvTitleDes;

  @NonNull
  public final MaterialTextView tvTitleResult;

  @NonNull
  public final ConstraintLayout viewProgress;

  /**
   * Private, so a binding exists only after bind has found all twelve children; each parameter is
   * stored as is in the matching final field.
   */
  private FragmentTestOutCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnNext, @NonNull AppCompatImageView ivComplete,
      @NonNull CardView layoutExp, @NonNull ProgressBar pbLoading,
      @NonNull CircularProgressBar pbResult, @NonNull MaterialTextView tvDescResult,
      @NonNull MaterialTextView tvExpBasic, @NonNull MaterialTextView tvNext,
      @NonNull MaterialTextView tvResult, @NonNull MaterialTextView tvTitleDes,
      @NonNull MaterialTextView tvTitleResult, @NonNull ConstraintLayout viewProgress) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivComplete = ivComplete;
    this.layoutExp = layoutExp;
    this.pbLoading = pbLoading;
    this.pbResult = pbResult;
    this.tvDescResult = tvDescResult;
    this.tvExpBasic = tvExpBasic;
    this.tvNext = tvNext;
    this.tvResult = tvResult;
    this.tvTitleDes = tvTitleDes;
    this.tvTitleResult = tvTitleResult;
    this.viewProgress = viewProgress;
  }

  /**
   * Hands back the root bind was given, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestOutCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestOutCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, is only used for the root's layout params here; attaching happens below
    // and only when the flag asks for it.
    View root = inflater.inflate(R.layout.fragment_test_out_complete, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestOutCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_next;
      // btn_next is expected as a CardView; the lookup stays within this rootView's descendants,
      // so ids reused by other layouts do not interfere.
      CardView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_complete;
      AppCompatImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.layout_exp;
      CardView layoutExp = ViewBindings.findChildViewById(rootView, id);
      if (layoutExp == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      // pb_loading names a ProgressBar here; a view of another class under this id throws
      // ClassCastException on assignment instead of taking the missing-id path.
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.pb_result;
      // pbResult must be the project's CircularProgressBar in the layout for this assignment to
      // succeed.
      CircularProgressBar pbResult = ViewBindings.findChildViewById(rootView, id);
      if (pbResult == null) {
        break missingId;
      }

      id = R.id.tv_desc_result;
      MaterialTextView tvDescResult = ViewBindings.findChildViewById(rootView, id);
      if (tvDescResult == null) {
        break missingId;
      }

      id = R.id.tv_exp_basic;
      MaterialTextView tvExpBasic = ViewBindings.findChildViewById(rootView, id);
      if (tvExpBasic == null) {
        break missingId;
      }

      id = R.id.tv_next;
      MaterialTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_result;
      MaterialTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_title_des;
      MaterialTextView tvTitleDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDes == null) {
        break missingId;
      }

      id = R.id.tv_title_result;
      MaterialTextView tvTitleResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleResult == null) {
        break missingId;
      }

      id = R.id.view_progress;
      // viewProgress is a ConstraintLayout found below the root, so it is a separate view from
      // rootView despite sharing its type.
      ConstraintLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups, so a wrong root type surfaces as
      // ClassCastException rather than a missing-id error.
      return new FragmentTestOutCompleteBinding((ConstraintLayout) rootView, btnNext, ivComplete,
          layoutExp, pbLoading, pbResult, tvDescResult, tvExpBasic, tvNext, tvResult, tvTitleDes,
          tvTitleResult, viewProgress);
    }
    // id is still the id of the failed lookup; getResourceName turns it into package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
