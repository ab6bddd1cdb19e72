/*
 * Inflates the fragment_listen_choose_correct_multi_question layout and exposes typed references
 * to its RelativeLayout root and to the children that bind finds by id, one of which is wrapped in
 * a nested LayoutExplainBinding. Both inflate overloads pass the new tree to bind, which checks
 * each id in order and throws a NullPointerException naming the first absent one, so a constructed
 * instance never holds a null field. The SeekBar, RecyclerView, ProgressBar and text views are
 * located but not configured: no listeners, adapters or values are set here.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentListenChooseCorrectMultiQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAhead;

  @NonNull
  public final ImageView btnPlayAudio;

  @NonNull
  public final ImageView btnSkip;

  @NonNull
  public final CardView cardReload;

  @NonNull
  public final RelativeLayout layoutAudio;

  /**
   * Refers to the same object as rootView, not to a separate child; see bind.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final NestedScrollView nestedContent;

  @NonNull
  public final ProgressBar pbUpdateData;

  @NonNull
  public final RecyclerView rvChoose;

  @NonNull
  public final SeekBar seekAudio;

  @NonNull
  public final MaterialTextView tvCurrent;

  @NonNull
  public final MaterialTextView tvDuration;

  @NonNull
  public final MaterialTextView tvError;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewClick;

  @NonNull
  public final LayoutExplainBinding viewIncludeLayoutExplain;

  @NonNull
  public final LinearLayout viewTouch;

  /**
   * Private; only bind supplies its arguments, after checking each of them.
   */
  private FragmentListenChooseCorrectMultiQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnAhead, @NonNull ImageView btnPlayAudio, @NonNull ImageView btnSkip,
      @NonNull CardView cardReload, @NonNull RelativeLayout layoutAudio,
      @NonNull RelativeLayout layoutContent, @NonNull NestedScrollView nestedContent,
      @NonNull ProgressBar pbUpdateData, @NonNull RecyclerView rvChoose, @NonNull SeekBar seekAudio,
      @NonNull MaterialTextView tvCurrent, @NonNull MaterialTextView tvDuration,
      @NonNull MaterialTextView tvError, @NonNull View viewClick,
      @NonNull LayoutExplainBinding viewIncludeLayoutExplain, @NonNull LinearLayout viewTouch) {
    this.rootView = rootView;
    this.btnAhead = btnAhead;
    this.btnPlayAudio = btnPlayAudio;
    this.btnSkip = btnSkip;
    this.cardReload = cardReload;
    this.layoutAudio = layoutAudio;
    this.layoutContent = layoutContent;
    this.nestedContent = nestedContent;
    this.pbUpdateData = pbUpdateData;
    this.rvChoose = rvChoose;
    this.seekAudio = seekAudio;
    this.tvCurrent = tvCurrent;
    this.tvDuration = tvDuration;
    this.tvError = tvError;
    this.viewClick = viewClick;
    this.viewIncludeLayoutExplain = viewIncludeLayoutExplain;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller places the returned root itself.
   */
  @NonNull
  public static FragmentListenChooseCorrectMultiQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentListenChooseCorrectMultiQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is suppressed here so the returned view is the layout root that bind casts, never
    // the parent.
    View root = inflater.inflate(R.layout.fragment_listen_choose_correct_multi_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListenChooseCorrectMultiQuestionBinding bind(@NonNull View rootView) {
    // Same labelled-block scheme as the other bindings: id is set before each lookup, so after a
    // break it names the view that was not found.
    int id;
    missingId: {
      // A child of the wrong widget class fails with ClassCastException at this assignment rather
      // than being reported as missing.
      id = R.id.btn_ahead;
      ImageView btnAhead = ViewBindings.findChildViewById(rootView, id);
      if (btnAhead == null) {
        break missingId;
      }

      id = R.id.btn_play_audio;
      ImageView btnPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayAudio == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      ImageView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.card_reload;
      CardView cardReload = ViewBindings.findChildViewById(rootView, id);
      if (cardReload == null) {
        break missingId;
      }

      id = R.id.layout_audio;
      RelativeLayout layoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio == null) {
        break missingId;
      }

      // layoutContent is not looked up: it is the root itself, cast to RelativeLayout, so
      // layoutContent and getRoot() return the same object. id is not reassigned, because this
      // step never breaks out of the block.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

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

      id = R.id.rv_choose;
      RecyclerView rvChoose = ViewBindings.findChildViewById(rootView, id);
      if (rvChoose == null) {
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

      // Any View subclass with the id view_click satisfies this lookup, since no narrower type is
      // requested.
      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      // The included layout is located as a plain View and null-checked before
      // LayoutExplainBinding.bind receives it.
      id = R.id.view_include_layout_explain;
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

      // Arguments follow the constructor's order; rootView is passed both as the root and as
      // layoutContent.
      return new FragmentListenChooseCorrectMultiQuestionBinding((RelativeLayout) rootView, btnAhead,
          btnPlayAudio, btnSkip, cardReload, layoutAudio, layoutContent, nestedContent,
          pbUpdateData, rvChoose, seekAudio, tvCurrent, tvDuration, tvError, viewClick,
          binding_viewIncludeLayoutExplain, viewTouch);
    }
    // Reached only after a break, where id is the last id assigned before the failing lookup, for
    // example view_touch if every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
