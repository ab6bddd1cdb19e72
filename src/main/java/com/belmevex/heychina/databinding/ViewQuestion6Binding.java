/*
 * Binds the view_question_6 layout, whose ConstraintLayout root holds two CardViews, an
 * AppCompatImageView, a RecyclerView and six MaterialTextViews, including tvAQues, as public final
 * fields. The inflate overloads create the view tree and always pass it to bind. bind is the only
 * caller of the private constructor and resolves the ten children one by one, in a fixed order.
 * The result is either a complete binding or a NullPointerException naming the first absent id.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ViewQuestion6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCheck;

  @NonNull
  public final AppCompatImageView btnSpeaker;

  @NonNull
  public final RecyclerView rvAnswer;

  @NonNull
  public final MaterialTextView tvA;

  @NonNull
  public final MaterialTextView tvAQues;

  @NonNull
  public final MaterialTextView tvB;

  @NonNull
  public final MaterialTextView tvHanzi;

  @NonNull
  public final MaterialTextView tvPinyin;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final CardView viewQuestion;

  /**
   * Plain reference assignment with no checks. Every argument has already been proven non-null by
   * bind, the only place this private constructor is called.
   */
  private ViewQuestion6Binding(@NonNull ConstraintLayout rootView, @NonNull CardView btnCheck,
      @NonNull AppCompatImageView btnSpeaker, @NonNull RecyclerView rvAnswer,
      @NonNull MaterialTextView tvA, @NonNull MaterialTextView tvAQues, @NonNull MaterialTextView tvB,
      @NonNull MaterialTextView tvHanzi, @NonNull MaterialTextView tvPinyin,
      @NonNull MaterialTextView tvTitle, @NonNull CardView viewQuestion) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnSpeaker = btnSpeaker;
    this.rvAnswer = rvAnswer;
    this.tvA = tvA;
    this.tvAQues = tvAQues;
    this.tvB = tvB;
    this.tvHanzi = tvHanzi;
    this.tvPinyin = tvPinyin;
    this.tvTitle = tvTitle;
    this.viewQuestion = viewQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestion6Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is unattached and inflated
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestion6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. The explicit addView handles attachment, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_question_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestion6Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each step sets id, looks up the view and breaks on null, so id always names the last
    // attempted lookup when the throw below runs. For example, if only tv_a_ques is missing,
    // btn_check through tv_a succeed, the break fires with id equal to R.id.tv_a_ques, and tv_b
    // onward are skipped.
    missingId: {
      id = R.id.btn_check;
      CardView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btn_speaker;
      AppCompatImageView btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.rv_answer;
      RecyclerView rvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_a;
      MaterialTextView tvA = ViewBindings.findChildViewById(rootView, id);
      if (tvA == null) {
        break missingId;
      }

      id = R.id.tv_a_ques;
      MaterialTextView tvAQues = ViewBindings.findChildViewById(rootView, id);
      if (tvAQues == null) {
        break missingId;
      }

      id = R.id.tv_b;
      MaterialTextView tvB = ViewBindings.findChildViewById(rootView, id);
      if (tvB == null) {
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

      id = R.id.view_question;
      CardView viewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestion == null) {
        break missingId;
      }

      // Reached only when all ten children exist. The cast of the root to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new ViewQuestion6Binding((ConstraintLayout) rootView, btnCheck, btnSpeaker, rvAnswer,
          tvA, tvAQues, tvB, tvHanzi, tvPinyin, tvTitle, viewQuestion);
    }
    // Uses rootView's Resources to turn id into a readable resource name for the exception
    // message. Only the first missing view in check order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
