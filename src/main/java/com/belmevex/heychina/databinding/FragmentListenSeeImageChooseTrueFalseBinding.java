/*
 * Wraps the view tree of the listen, see image and choose true or false screen in one object whose
 * public final fields point at each needed child view, so callers reach them without repeated
 * lookups. inflate creates the layout and hands its root to bind, and bind can also be called
 * directly on a root inflated elsewhere. bind finds every child by ID, builds the nested
 * LayoutExplainBinding for the included block, and only then runs the private constructor. A
 * missing view stops construction with a NullPointerException naming the resource, so an instance
 * either has every field set or does not exist. getRoot hands back the top RelativeLayout for
 * attaching.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.nex3z.flowlayout.FlowLayout;

/**
 * All fields are final and set once, so a binding kept past the life of its views keeps the whole
 * view tree reachable.
 */
public final class FragmentListenSeeImageChooseTrueFalseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnAhead;

  @NonNull
  public final AppCompatImageView btnPlayAudio;

  @NonNull
  public final AppCompatImageView btnSkip;

  @NonNull
  public final MaterialCardView cardFalse;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final CardView cardReload;

  @NonNull
  public final MaterialCardView cardTrue;

  @NonNull
  public final FlowLayout flLayout;

  @NonNull
  public final AppCompatImageView ivFalse;

  @NonNull
  public final AppCompatImageView ivQuestion;

  @NonNull
  public final AppCompatImageView ivResult;

  @NonNull
  public final AppCompatImageView ivTrue;

  @NonNull
  public final RelativeLayout layoutAudio;

  /**
   * This is the same object as rootView: bind takes it by casting the root rather than looking up
   * an ID, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout lineOption;

  @NonNull
  public final NestedScrollView nestedContent;

  @NonNull
  public final ProgressBar pbUpdateData;

  @NonNull
  public final RelativeLayout relativeContent;

  @NonNull
  public final RelativeLayout relativeNested;

  @NonNull
  public final SeekBar seekAudio;

  @NonNull
  public final MaterialTextView tvCurrent;

  @NonNull
  public final MaterialTextView tvDuration;

  @NonNull
  public final MaterialTextView tvError;

  @NonNull
  public final MaterialTextView tvFalse;

  @NonNull
  public final MaterialTextView tvTrue;

  @NonNull
  public final View viewClick;

  /**
   * Holds the binding for the included block, not the raw view; reach the included views through
   * that binding's own fields.
   */
  @NonNull
  public final LayoutExplainBinding viewIncludeLayoutExplain;

  @NonNull
  public final LinearLayout viewTouch;

  /**
   * The constructor is private so instances come only from bind, which has already checked every
   * argument against null.
   */
  private FragmentListenSeeImageChooseTrueFalseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnAhead, @NonNull AppCompatImageView btnPlayAudio,
      @NonNull AppCompatImageView btnSkip, @NonNull MaterialCardView cardFalse,
      @NonNull CardView cardImage, @NonNull CardView cardReload, @NonNull MaterialCardView cardTrue,
      @NonNull FlowLayout flLayout, @NonNull AppCompatImageView ivFalse,
      @NonNull AppCompatImageView ivQuestion, @NonNull AppCompatImageView ivResult,
      @NonNull AppCompatImageView ivTrue, @NonNull RelativeLayout layoutAudio,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout lineOption,
      @NonNull NestedScrollView nestedContent, @NonNull ProgressBar pbUpdateData,
      @NonNull RelativeLayout relativeContent, @NonNull RelativeLayout relativeNested,
      @NonNull SeekBar seekAudio, @NonNull MaterialTextView tvCurrent,
      @NonNull MaterialTextView tvDuration, @NonNull MaterialTextView tvError,
      @NonNull MaterialTextView tvFalse, @NonNull MaterialTextView tvTrue, @NonNull View viewClick,
      @NonNull LayoutExplainBinding viewIncludeLayoutExplain, @NonNull LinearLayout viewTouch) {
    this.rootView = rootView;
    this.btnAhead = btnAhead;
    this.btnPlayAudio = btnPlayAudio;
    this.btnSkip = btnSkip;
    this.cardFalse = cardFalse;
    this.cardImage = cardImage;
    this.cardReload = cardReload;
    this.cardTrue = cardTrue;
    this.flLayout = flLayout;
    this.ivFalse = ivFalse;
    this.ivQuestion = ivQuestion;
    this.ivResult = ivResult;
    this.ivTrue = ivTrue;
    this.layoutAudio = layoutAudio;
    this.layoutContent = layoutContent;
    this.lineOption = lineOption;
    this.nestedContent = nestedContent;
    this.pbUpdateData = pbUpdateData;
    this.relativeContent = relativeContent;
    this.relativeNested = relativeNested;
    this.seekAudio = seekAudio;
    this.tvCurrent = tvCurrent;
    this.tvDuration = tvDuration;
    this.tvError = tvError;
    this.tvFalse = tvFalse;
    this.tvTrue = tvTrue;
    this.viewClick = viewClick;
    this.viewIncludeLayoutExplain = viewIncludeLayoutExplain;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout on every call; this is the view to attach to a parent or use
    // as screen content.
    return rootView;
  }

  @NonNull
  public static FragmentListenSeeImageChooseTrueFalseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root gets no layout params from a
    // parent and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListenSeeImageChooseTrueFalseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching, so the inflater returns the layout's own root
    // rather than the parent; the parent is used only so layout params are built from it.
    View root = inflater.inflate(R.layout.fragment_listen_see_image_choose_true_false, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an ID is missing the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * rootView must be an inflated root of this layout and a RelativeLayout; the cast for
   * layoutContent throws ClassCastException for any other root type unless an earlier lookup
   * already failed.
   */
  @NonNull
  public static FragmentListenSeeImageChooseTrueFalseBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the missing view's ID can be reported.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it holds the failing ID. Lookups
      // run in this fixed order, so only the first missing view is reported: if both btn_skip and
      // tv_true are absent, the message names btn_skip.
      id = R.id.btn_ahead;
      // findChildViewById searches below rootView and its result type is inferred from the
      // variable, so a view of another class carrying this ID fails with ClassCastException here
      // instead of taking the missing-view path.
      AppCompatImageView btnAhead = ViewBindings.findChildViewById(rootView, id);
      if (btnAhead == null) {
        break missingId;
      }

      id = R.id.btn_play_audio;
      AppCompatImageView btnPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayAudio == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      AppCompatImageView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.card_false;
      MaterialCardView cardFalse = ViewBindings.findChildViewById(rootView, id);
      if (cardFalse == null) {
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

      id = R.id.card_true;
      MaterialCardView cardTrue = ViewBindings.findChildViewById(rootView, id);
      if (cardTrue == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      FlowLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.iv_false;
      AppCompatImageView ivFalse = ViewBindings.findChildViewById(rootView, id);
      if (ivFalse == null) {
        break missingId;
      }

      id = R.id.iv_question;
      AppCompatImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_result;
      AppCompatImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.iv_true;
      AppCompatImageView ivTrue = ViewBindings.findChildViewById(rootView, id);
      if (ivTrue == null) {
        break missingId;
      }

      id = R.id.layout_audio;
      RelativeLayout layoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio == null) {
        break missingId;
      }

      // There is no lookup here because the root itself is this view, so this step needs no null
      // check and can never take the missing-ID path.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.line_option;
      LinearLayout lineOption = ViewBindings.findChildViewById(rootView, id);
      if (lineOption == null) {
        break missingId;
      }

      id = R.id.nested_content;
      NestedScrollView nestedContent = ViewBindings.findChildViewById(rootView, id);
      if (nestedContent == null) {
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

      id = R.id.relative_nested;
      RelativeLayout relativeNested = ViewBindings.findChildViewById(rootView, id);
      if (relativeNested == null) {
        break missingId;
      }

      id = R.id.seek_audio;
      SeekBar seekAudio = ViewBindings.findChildViewById(rootView, id);
      if (seekAudio == null) {
        break missingId;
      }

      id = R.id.tv_current;
      MaterialTextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      MaterialTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_error;
      MaterialTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_false;
      MaterialTextView tvFalse = ViewBindings.findChildViewById(rootView, id);
      if (tvFalse == null) {
        break missingId;
      }

      id = R.id.tv_true;
      MaterialTextView tvTrue = ViewBindings.findChildViewById(rootView, id);
      if (tvTrue == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      id = R.id.view_include_layout_explain;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested binding built next.
      View viewIncludeLayoutExplain = ViewBindings.findChildViewById(rootView, id);
      if (viewIncludeLayoutExplain == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method unchanged, since
      // nothing here catches it.
      LayoutExplainBinding binding_viewIncludeLayoutExplain = LayoutExplainBinding.bind(viewIncludeLayoutExplain);

      id = R.id.view_touch;
      LinearLayout viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments are positional and neighbours often
      // share a type, so a swapped pair would still compile; keep this order matching the
      // constructor.
      return new FragmentListenSeeImageChooseTrueFalseBinding((RelativeLayout) rootView, btnAhead,
          btnPlayAudio, btnSkip, cardFalse, cardImage, cardReload, cardTrue, flLayout, ivFalse,
          ivQuestion, ivResult, ivTrue, layoutAudio, layoutContent, lineOption, nestedContent,
          pbUpdateData, relativeContent, relativeNested, seekAudio, tvCurrent, tvDuration, tvError,
          tvFalse, tvTrue, viewClick, binding_viewIncludeLayoutExplain, viewTouch);
    }
    // getResourceName turns the numeric ID into its full resource name for a readable message;
    // this runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so neither bind nor inflate callers must declare it, and a mismatch
    // between layout and code fails as soon as the view is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
