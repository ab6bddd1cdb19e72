/*
 * Binds the ConstraintLayout-rooted layout view_question_19 to typed fields for six child views,
 * including a FlowLayout and a RecyclerView. inflate builds the tree and delegates to bind. bind
 * finds each id in order, then constructs the binding or throws naming the first absent id. The
 * binding keeps only these final references to the one tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.layout.FlowLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ViewQuestion19Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCheck;

  @NonNull
  public final FlowLayout flQuestion;

  @NonNull
  public final LinearLayout layoutLine;

  @NonNull
  public final RecyclerView rvChoose;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final CardView viewQuestion;

  /**
   * Private, so instances exist only through bind, which has already checked every argument
   * against null.
   */
  private ViewQuestion19Binding(@NonNull ConstraintLayout rootView, @NonNull CardView btnCheck,
      @NonNull FlowLayout flQuestion, @NonNull LinearLayout layoutLine,
      @NonNull RecyclerView rvChoose, @NonNull MaterialTextView tvTitle,
      @NonNull CardView viewQuestion) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.flQuestion = flQuestion;
    this.layoutLine = layoutLine;
    this.rvChoose = rvChoose;
    this.tvTitle = tvTitle;
    this.viewQuestion = viewQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestion19Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent supplies only LayoutParams; a true attachToParent
   * with a null parent fails at addView.
   */
  @NonNull
  public static ViewQuestion19Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_question_19, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the final cast; lookup order decides which id is
   * reported, so with both fl_question and tv_title missing the message names fl_question.
   */
  @NonNull
  public static ViewQuestion19Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_check;
      CardView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.fl_question;
      FlowLayout flQuestion = ViewBindings.findChildViewById(rootView, id);
      if (flQuestion == null) {
        break missingId;
      }

      id = R.id.layout_line;
      LinearLayout layoutLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutLine == null) {
        break missingId;
      }

      id = R.id.rv_choose;
      // Only finds the view; the RecyclerView gets no adapter or layout manager here, so those are
      // left to whoever uses the binding.
      RecyclerView rvChoose = ViewBindings.findChildViewById(rootView, id);
      if (rvChoose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_question;
      CardView viewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestion == null) {
        break missingId;
      }

      // All six lookups returned non-null views by this point, in the same order as the
      // constructor parameters.
      return new ViewQuestion19Binding((ConstraintLayout) rootView, btnCheck, flQuestion,
          layoutLine, rvChoose, tvTitle, viewQuestion);
    }
    // Reports the resource name, e.g. "com.belmevex.heychina:id/rv_choose" if the RecyclerView is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
