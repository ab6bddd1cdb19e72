/*
 * Binds the fragment_listen_choose_text layout to typed final fields, so callers reach its views
 * through one object. inflate inflates the layout and forwards its root to bind, and bind can also
 * be called on a root the caller already has. bind resolves each required child by id in a set
 * order, including the relative_rv container around the question list, and wraps the included
 * explain section in a LayoutExplainBinding. The private constructor runs only after every lookup
 * succeeded, so every field of a built binding is non-null and fixed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentListenChooseTextBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind also stores this same object in layoutContent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnAhead;

  @NonNull
  public final AppCompatImageView btnPlayAudio;

  @NonNull
  public final AppCompatImageView btnSkip;

  @NonNull
  public final CardView cardReload;

  @NonNull
  public final RelativeLayout layoutAudio;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final NestedScrollView nestedContent;

  @NonNull
  public final ProgressBar pbUpdateData;

  /**
   * Container found by the relative_rv id; among the lookups it is checked between pb_update_data
   * and rv_question.
   */
  @NonNull
  public final RelativeLayout relativeRv;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final SeekBar seekAudio;

  @NonNull
  public final MaterialTextView tvCurrent;

  @NonNull
  public final MaterialTextView tvDuration;

  @NonNull
  public final MaterialTextView tvError;

  /**
   * Nested binding for the included explain section; its children are reached through it rather
   * than through this class.
   */
  @NonNull
  public final LayoutExplainBinding viewIncludeLayoutExplain;

  @NonNull
  public final LinearLayout viewTouch;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private FragmentListenChooseTextBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnAhead, @NonNull AppCompatImageView btnPlayAudio,
      @NonNull AppCompatImageView btnSkip, @NonNull CardView cardReload,
      @NonNull RelativeLayout layoutAudio, @NonNull RelativeLayout layoutContent,
      @NonNull NestedScrollView nestedContent, @NonNull ProgressBar pbUpdateData,
      @NonNull RelativeLayout relativeRv, @NonNull RecyclerView rvQuestion,
      @NonNull SeekBar seekAudio, @NonNull MaterialTextView tvCurrent,
      @NonNull MaterialTextView tvDuration, @NonNull MaterialTextView tvError,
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
    this.relativeRv = relativeRv;
    this.rvQuestion = rvQuestion;
    this.seekAudio = seekAudio;
    this.tvCurrent = tvCurrent;
    this.tvDuration = tvDuration;
    this.tvError = tvError;
    this.viewIncludeLayoutExplain = viewIncludeLayoutExplain;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListenChooseTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller places getRoot() in the hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListenChooseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so bind gets the layout root, not the
    // parent. A true attachToParent requires a non-null parent, because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.fragment_listen_choose_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListenChooseTextBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Each failed lookup breaks out with id set to the view that was not found, so only the
    // earliest one in this order is reported. For example, if card_reload and relative_rv are both
    // absent, the message names card_reload.
    missingId: {
      id = R.id.btn_ahead;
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

      // The root is reused as layoutContent instead of being looked up. If it is not a
      // RelativeLayout, this cast throws ClassCastException before nested_content and the later
      // ids are checked.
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

      id = R.id.relative_rv;
      RelativeLayout relativeRv = ViewBindings.findChildViewById(rootView, id);
      if (relativeRv == null) {
        break missingId;
      }

      id = R.id.rv_question;
      RecyclerView rvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestion == null) {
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

      id = R.id.view_include_layout_explain;
      View viewIncludeLayoutExplain = ViewBindings.findChildViewById(rootView, id);
      if (viewIncludeLayoutExplain == null) {
        break missingId;
      }
      // The include is looked up as a plain View and handed to LayoutExplainBinding.bind before
      // view_touch is looked up.
      LayoutExplainBinding binding_viewIncludeLayoutExplain = LayoutExplainBinding.bind(viewIncludeLayoutExplain);

      id = R.id.view_touch;
      LinearLayout viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root fills both the rootView and layoutContent
      // arguments.
      return new FragmentListenChooseTextBinding((RelativeLayout) rootView, btnAhead, btnPlayAudio,
          btnSkip, cardReload, layoutAudio, layoutContent, nestedContent, pbUpdateData, relativeRv,
          rvQuestion, seekAudio, tvCurrent, tvDuration, tvError, binding_viewIncludeLayoutExplain,
          viewTouch);
    }
    // id still holds the view that was not found; getResourceName expands it to a name of the form
    // package:id/entry, for example ending in id/relative_rv, so the exception names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
