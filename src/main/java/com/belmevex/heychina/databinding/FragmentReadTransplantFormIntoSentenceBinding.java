/*
 * Gives typed access to the views of the fragment_read_transplant_form_into_sentence layout, so
 * callers need no findViewById. An instance comes from inflate, which inflates the layout and
 * passes its root to bind, or from calling bind on a root that is already inflated. bind searches
 * the root for each required view in a fixed order and throws on the first one it cannot find.
 * Only once every view is found does it build the object through the private constructor, whose
 * final fields are then fixed.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.hsk.FlowLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentReadTransplantFormIntoSentenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardAnswer;

  @NonNull
  public final FlowLayout flAnswer;

  @NonNull
  public final FlowLayout flChoose;

  @NonNull
  public final FlowLayout flYourChoose;

  @NonNull
  public final AppCompatImageView ivResult;

  /**
   * The same object as the root view: the layout's root carries this ID, so bind casts the root
   * instead of searching for it.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout lineTop;

  @NonNull
  public final NestedScrollView nestedContent;

  @NonNull
  public final RelativeLayout relativeNested;

  @NonNull
  public final MaterialTextView tvNote;

  /**
   * Holds the binding object for the included explain layout rather than a plain View, so that
   * layout's own children are reached through it.
   */
  @NonNull
  public final LayoutExplainBinding viewIncludeLayoutExplain;

  @NonNull
  public final LinearLayout viewTouch;

  private FragmentReadTransplantFormIntoSentenceBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardAnswer, @NonNull FlowLayout flAnswer, @NonNull FlowLayout flChoose,
      @NonNull FlowLayout flYourChoose, @NonNull AppCompatImageView ivResult,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout lineTop,
      @NonNull NestedScrollView nestedContent, @NonNull RelativeLayout relativeNested,
      @NonNull MaterialTextView tvNote, @NonNull LayoutExplainBinding viewIncludeLayoutExplain,
      @NonNull LinearLayout viewTouch) {
    this.rootView = rootView;
    this.cardAnswer = cardAnswer;
    this.flAnswer = flAnswer;
    this.flChoose = flChoose;
    this.flYourChoose = flYourChoose;
    this.ivResult = ivResult;
    this.layoutContent = layoutContent;
    this.lineTop = lineTop;
    this.nestedContent = nestedContent;
    this.relativeNested = relativeNested;
    this.tvNote = tvNote;
    this.viewIncludeLayoutExplain = viewIncludeLayoutExplain;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadTransplantFormIntoSentenceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadTransplantFormIntoSentenceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to false, inflate returns the layout's own root and not the parent, so
    // bind is always given the right view. The parent, if any, is used only to build layout
    // params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_read_transplant_form_into_sentence, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here, so callers that attach must pass
      // a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadTransplantFormIntoSentenceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a failed search breaks out with id still naming
    // the missing view, and the code after the block reports it. Reaching the return means every
    // lookup succeeded.
    missingId: {
      id = R.id.card_answer;
      CardView cardAnswer = ViewBindings.findChildViewById(rootView, id);
      if (cardAnswer == null) {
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

      id = R.id.fl_your_choose;
      FlowLayout flYourChoose = ViewBindings.findChildViewById(rootView, id);
      if (flYourChoose == null) {
        break missingId;
      }

      id = R.id.iv_result;
      AppCompatImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      // findChildViewById looks only at the root's descendants, never at the root itself. So the
      // view with this ID, which is the root, is taken by a cast; a root of another type throws
      // ClassCastException.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.line_top;
      LinearLayout lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.nested_content;
      NestedScrollView nestedContent = ViewBindings.findChildViewById(rootView, id);
      if (nestedContent == null) {
        break missingId;
      }

      id = R.id.relative_nested;
      RelativeLayout relativeNested = ViewBindings.findChildViewById(rootView, id);
      if (relativeNested == null) {
        break missingId;
      }

      id = R.id.tv_note;
      MaterialTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.view_include_layout_explain;
      View viewIncludeLayoutExplain = ViewBindings.findChildViewById(rootView, id);
      if (viewIncludeLayoutExplain == null) {
        break missingId;
      }
      // The include is found by the ID it has in this layout, and its root is then handed to the
      // included layout's own binding class.
      LayoutExplainBinding binding_viewIncludeLayoutExplain = LayoutExplainBinding.bind(viewIncludeLayoutExplain);

      id = R.id.view_touch;
      LinearLayout viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      return new FragmentReadTransplantFormIntoSentenceBinding((RelativeLayout) rootView, cardAnswer,
          flAnswer, flChoose, flYourChoose, ivResult, layoutContent, lineTop, nestedContent,
          relativeNested, tvNote, binding_viewIncludeLayoutExplain, viewTouch);
    }
    // getResourceName turns the numeric ID into its full resource name. A missing tv_note, for
    // example, gives a message ending in ":id/tv_note".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
