/*
 * Gives typed access to the views of the item_sum_answer_exan layout, whose root is a CardView.
 * The inflate overloads create the tree and delegate to bind, which resolves seven required
 * descendants in a fixed order. It builds the binding only when every one is present, and
 * otherwise throws naming the first absent id. Callers keep the returned instance and use its
 * public fields in place of repeated id lookups.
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
import com.belmevex.heychina.ui.widgets.CircularProgressBar;
import com.google.android.material.textview.MaterialTextView;

public final class ItemSumAnswerExanBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. bind casts the root to CardView only after all seven lookups
   * succeed, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout lineContent;

  /**
   * Typed as the app's CircularProgressBar, so the view under the id process must be that class; a
   * view of another type fails the cast applied to the lookup result.
   */
  @NonNull
  public final CircularProgressBar process;

  @NonNull
  public final RelativeLayout relaProcess;

  @NonNull
  public final MaterialTextView tvKindParent;

  @NonNull
  public final MaterialTextView tvNumberCorrectParent;

  @NonNull
  public final MaterialTextView txtDetail;

  @NonNull
  public final MaterialTextView txtProcess;

  private ItemSumAnswerExanBinding(@NonNull CardView rootView, @NonNull LinearLayout lineContent,
      @NonNull CircularProgressBar process, @NonNull RelativeLayout relaProcess,
      @NonNull MaterialTextView tvKindParent, @NonNull MaterialTextView tvNumberCorrectParent,
      @NonNull MaterialTextView txtDetail, @NonNull MaterialTextView txtProcess) {
    this.rootView = rootView;
    this.lineContent = lineContent;
    this.process = process;
    this.relaProcess = relaProcess;
    this.tvKindParent = tvKindParent;
    this.tvNumberCorrectParent = tvNumberCorrectParent;
    this.txtDetail = txtDetail;
    this.txtProcess = txtProcess;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSumAnswerExanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSumAnswerExanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the new root even though attachment waits for the
    // explicit addView below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sum_answer_exan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSumAnswerExanBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The order of the checks decides what is reported: if txt_detail and line_content are both
    // missing, the break happens at line_content because it is checked first.
    missingId: {
      id = R.id.line_content;
      LinearLayout lineContent = ViewBindings.findChildViewById(rootView, id);
      if (lineContent == null) {
        break missingId;
      }

      id = R.id.process;
      CircularProgressBar process = ViewBindings.findChildViewById(rootView, id);
      if (process == null) {
        break missingId;
      }

      id = R.id.rela_process;
      RelativeLayout relaProcess = ViewBindings.findChildViewById(rootView, id);
      if (relaProcess == null) {
        break missingId;
      }

      id = R.id.tv_kind_parent;
      MaterialTextView tvKindParent = ViewBindings.findChildViewById(rootView, id);
      if (tvKindParent == null) {
        break missingId;
      }

      id = R.id.tv_number_correct_parent;
      MaterialTextView tvNumberCorrectParent = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberCorrectParent == null) {
        break missingId;
      }

      id = R.id.txt_detail;
      MaterialTextView txtDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail == null) {
        break missingId;
      }

      id = R.id.txt_process;
      MaterialTextView txtProcess = ViewBindings.findChildViewById(rootView, id);
      if (txtProcess == null) {
        break missingId;
      }

      return new ItemSumAnswerExanBinding((CardView) rootView, lineContent, process, relaProcess,
          tvKindParent, tvNumberCorrectParent, txtDetail, txtProcess);
    }
    // getResourceName turns the int id into its package:type/entry name for the message, and the
    // failure is raised as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
