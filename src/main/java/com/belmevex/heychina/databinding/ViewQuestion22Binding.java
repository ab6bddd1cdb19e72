/*
 * Wraps the view_question_22 layout, whose RelativeLayout root holds a scroll view, two
 * FlowLayouts, an image in a card, a question text and check and skip buttons. inflate creates the
 * tree and passes it to bind, which resolves each id in order and stops at the first one missing.
 * bind then either constructs the binding or throws with that id's resource name. Callers
 * afterwards reach the views through the final fields and getRoot.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.layout.FlowLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * A binding holds references only and no state of its own. Two bindings made from the same root
 * share the same view objects.
 */
public final class ViewQuestion22Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnCheck;

  @NonNull
  public final MaterialTextView btnSkip;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final FlowLayout flAnswer;

  /**
   * flAnswer and flChoose share one class but have separate ids. Swapping the ids in the layout
   * would silently swap which container each field points to, with no error.
   */
  @NonNull
  public final FlowLayout flChoose;

  @NonNull
  public final AppCompatImageView ivQuestion;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialTextView tvQuestion;

  /**
   * Called only from bind after every view was found, so no argument here is null.
   */
  private ViewQuestion22Binding(@NonNull RelativeLayout rootView, @NonNull CardView btnCheck,
      @NonNull MaterialTextView btnSkip, @NonNull CardView cardImage, @NonNull FlowLayout flAnswer,
      @NonNull FlowLayout flChoose, @NonNull AppCompatImageView ivQuestion,
      @NonNull NestedScrollView scrollView, @NonNull MaterialTextView tvQuestion) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnSkip = btnSkip;
    this.cardImage = cardImage;
    this.flAnswer = flAnswer;
    this.flChoose = flChoose;
    this.ivQuestion = ivQuestion;
    this.scrollView = scrollView;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestion22Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The root therefore carries no layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestion22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the layout root, which bind needs. The parent
    // is still given so the root's layout_ attributes can be resolved.
    View root = inflater.inflate(R.layout.view_question_22, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestion22Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in declaration order, so the reported id is the earliest missing one. For
    // example, if card_image and tv_question are both absent, card_image is named.
    missingId: {
      id = R.id.btn_check;
      CardView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      MaterialTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.fl_answer;
      FlowLayout flAnswer = ViewBindings.findChildViewById(rootView, id);
      if (flAnswer == null) {
        break missingId;
      }

      id = R.id.fl_choose;
      FlowLayout flChoose = ViewBindings.findChildViewById(rootView, id);
      if (flChoose == null) {
        break missingId;
      }

      id = R.id.iv_question;
      AppCompatImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_question;
      MaterialTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Reached only once all lookups returned views. The cast fails with ClassCastException if
      // the root is not a RelativeLayout.
      return new ViewQuestion22Binding((RelativeLayout) rootView, btnCheck, btnSkip, cardImage,
          flAnswer, flChoose, ivQuestion, scrollView, tvQuestion);
    }
    // id still holds the id whose lookup failed, and getResourceName gives its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
