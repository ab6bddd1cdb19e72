/*
 * Binds the ConstraintLayout-rooted layout view_question_18 to typed fields for its seven child
 * views, one of them a FlowLayout from the app's own widget package. inflate creates the tree from
 * the layout resource and passes the root to bind. bind resolves the seven ids in field order and
 * either constructs the binding or throws naming the first missing id. Nothing is stored besides
 * the final view references.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.layout.FlowLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ViewQuestion18Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCheck;

  @NonNull
  public final FlowLayout flAnswer;

  @NonNull
  public final LinearLayout layoutLine;

  @NonNull
  public final MaterialTextView tvHanzi;

  @NonNull
  public final MaterialTextView tvPinyin;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final CardView viewFill;

  /**
   * Private, so every instance comes through bind, which has already rejected null for each
   * argument.
   */
  private ViewQuestion18Binding(@NonNull ConstraintLayout rootView, @NonNull CardView btnCheck,
      @NonNull FlowLayout flAnswer, @NonNull LinearLayout layoutLine, @NonNull MaterialTextView tvHanzi,
      @NonNull MaterialTextView tvPinyin, @NonNull MaterialTextView tvTitle,
      @NonNull CardView viewFill) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.flAnswer = flAnswer;
    this.layoutLine = layoutLine;
    this.tvHanzi = tvHanzi;
    this.tvPinyin = tvPinyin;
    this.tvTitle = tvTitle;
    this.viewFill = viewFill;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestion18Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only shapes the root's LayoutParams during inflation; addView is called on it
   * only when attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static ViewQuestion18Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_question_18, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout for the cast at the end; the lookups stop at the first id
   * not found, so with fl_answer and view_fill both absent the error names fl_answer.
   */
  @NonNull
  public static ViewQuestion18Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_check;
      CardView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.fl_answer;
      // If the view under fl_answer is not a FlowLayout, the assignment throws ClassCastException
      // rather than reaching the missing-view error.
      FlowLayout flAnswer = ViewBindings.findChildViewById(rootView, id);
      if (flAnswer == null) {
        break missingId;
      }

      id = R.id.layout_line;
      LinearLayout layoutLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutLine == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_fill;
      CardView viewFill = ViewBindings.findChildViewById(rootView, id);
      if (viewFill == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views.
      return new ViewQuestion18Binding((ConstraintLayout) rootView, btnCheck, flAnswer, layoutLine,
          tvHanzi, tvPinyin, tvTitle, viewFill);
    }
    // For example "com.belmevex.heychina:id/view_fill" if only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
