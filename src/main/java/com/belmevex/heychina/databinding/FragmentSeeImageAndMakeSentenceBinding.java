/*
 * Maps the fragment_see_image_and_make_sentence layout to a binding object with one final field
 * for each required view, so callers need no findViewById. inflate builds the view tree and
 * forwards its root to bind; bind can also be called on a root inflated elsewhere. bind resolves
 * the views one after another and stops at the first ID it cannot find, throwing an exception that
 * names that ID. When all are present it passes them to the private constructor, together with a
 * nested binding for the included explain layout.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.nex3z.flowlayout.FlowLayout;

public final class FragmentSeeImageAndMakeSentenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardAnswer;

  @NonNull
  public final CardView cardContinue;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final CardView cardReload;

  @NonNull
  public final AppCompatEditText edtAnswer;

  /**
   * This FlowLayout is the third-party com.nex3z class, not the app's own FlowLayout widget used
   * by other bindings, so its API comes from that library.
   */
  @NonNull
  public final FlowLayout flLayout;

  @NonNull
  public final AppCompatImageView ivQuestion;

  /**
   * Not a separate view: bind sets this to the root itself, because the layout's root carries the
   * layout_content ID.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar pbUpdateData;

  @NonNull
  public final RelativeLayout relativeContent;

  @NonNull
  public final RelativeLayout relativeParent;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final RelativeLayout viewContainer;

  /**
   * A nested binding object, so the included explain layout's children are reached through it and
   * not by searching this root.
   */
  @NonNull
  public final LayoutExplainBinding viewIncludeLayoutExplain;

  @NonNull
  public final LinearLayout viewTouch;

  private FragmentSeeImageAndMakeSentenceBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardAnswer, @NonNull CardView cardContinue, @NonNull CardView cardImage,
      @NonNull CardView cardReload, @NonNull AppCompatEditText edtAnswer,
      @NonNull FlowLayout flLayout, @NonNull AppCompatImageView ivQuestion,
      @NonNull RelativeLayout layoutContent, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar pbUpdateData, @NonNull RelativeLayout relativeContent,
      @NonNull RelativeLayout relativeParent, @NonNull TextView tvError,
      @NonNull RelativeLayout viewContainer, @NonNull LayoutExplainBinding viewIncludeLayoutExplain,
      @NonNull LinearLayout viewTouch) {
    this.rootView = rootView;
    this.cardAnswer = cardAnswer;
    this.cardContinue = cardContinue;
    this.cardImage = cardImage;
    this.cardReload = cardReload;
    this.edtAnswer = edtAnswer;
    this.flLayout = flLayout;
    this.ivQuestion = ivQuestion;
    this.layoutContent = layoutContent;
    this.nestedScrollView = nestedScrollView;
    this.pbUpdateData = pbUpdateData;
    this.relativeContent = relativeContent;
    this.relativeParent = relativeParent;
    this.tvError = tvError;
    this.viewContainer = viewContainer;
    this.viewIncludeLayoutExplain = viewIncludeLayoutExplain;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeeImageAndMakeSentenceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given here, so the inflated root has no layout params from a container until it
    // is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeeImageAndMakeSentenceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root rather than the parent. The parent, if
    // given, still supplies layout params for the root; attaching happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_see_image_and_make_sentence, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeeImageAndMakeSentenceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order inside this labeled block. Any null breaks out with id still
    // holding the ID just searched, so only the first missing view is reported, even if later ones
    // are also absent.
    missingId: {
      id = R.id.card_answer;
      CardView cardAnswer = ViewBindings.findChildViewById(rootView, id);
      if (cardAnswer == null) {
        break missingId;
      }

      id = R.id.card_continue;
      CardView cardContinue = ViewBindings.findChildViewById(rootView, id);
      if (cardContinue == null) {
        break missingId;
      }

      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_reload;
      CardView cardReload = ViewBindings.findChildViewById(rootView, id);
      if (cardReload == null) {
        break missingId;
      }

      id = R.id.edt_answer;
      AppCompatEditText edtAnswer = ViewBindings.findChildViewById(rootView, id);
      if (edtAnswer == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      FlowLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.iv_question;
      AppCompatImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, so the root, which holds this ID, is cast
      // directly. A root that is not a RelativeLayout throws ClassCastException here instead of
      // reaching the missing-view report.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pb_update_data;
      ProgressBar pbUpdateData = ViewBindings.findChildViewById(rootView, id);
      if (pbUpdateData == null) {
        break missingId;
      }

      id = R.id.relative_content;
      RelativeLayout relativeContent = ViewBindings.findChildViewById(rootView, id);
      if (relativeContent == null) {
        break missingId;
      }

      id = R.id.relative_parent;
      RelativeLayout relativeParent = ViewBindings.findChildViewById(rootView, id);
      if (relativeParent == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.view_container;
      RelativeLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      id = R.id.view_include_layout_explain;
      // The include tag's ID is searched like any other view. Its root is then wrapped by
      // LayoutExplainBinding.bind, and that binding is stored in place of the plain view.
      View viewIncludeLayoutExplain = ViewBindings.findChildViewById(rootView, id);
      if (viewIncludeLayoutExplain == null) {
        break missingId;
      }
      LayoutExplainBinding binding_viewIncludeLayoutExplain = LayoutExplainBinding.bind(viewIncludeLayoutExplain);

      id = R.id.view_touch;
      LinearLayout viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and layoutContent refer
      // to the same object.
      return new FragmentSeeImageAndMakeSentenceBinding((RelativeLayout) rootView, cardAnswer,
          cardContinue, cardImage, cardReload, edtAnswer, flLayout, ivQuestion, layoutContent,
          nestedScrollView, pbUpdateData, relativeContent, relativeParent, tvError, viewContainer,
          binding_viewIncludeLayoutExplain, viewTouch);
    }
    // The numeric ID is turned into a readable resource name for the exception. A missing
    // edt_answer, for example, gives a message ending in ":id/edt_answer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
