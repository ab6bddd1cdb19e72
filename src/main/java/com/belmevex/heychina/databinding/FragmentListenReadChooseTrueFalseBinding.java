/*
 * Turns fragment_listen_read_choose_true_false into typed view fields for a screen with audio
 * controls, a question card and true and false answer cards. Both inflate overloads end in bind,
 * which resolves twenty-three IDs in field order. For the included explain panel, bind finds the
 * include's root and wraps it with LayoutExplainBinding.bind. Only when every lookup succeeds does
 * bind call the private constructor; the first absent ID ends the walk and is named in the
 * exception.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

/**
 * Typed references to every view with an ID in fragment_listen_read_choose_true_false: the
 * audio bar, the question card with its WebView, the true and false cards and the included
 * explain panel. The root carries layout_content, so layoutContent and rootView are one object.
 */
public final class FragmentListenReadChooseTrueFalseBinding implements ViewBinding {
  /**
   * Typed RelativeLayout to match the root's cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The binding sets no listeners on this view or any other.
   */
  @NonNull
  public final AppCompatImageView btnAhead;

  @NonNull
  public final AppCompatImageView btnPlayAudio;

  @NonNull
  public final AppCompatImageView btnSkip;

  /**
   * cardFalse and cardTrue are MaterialCardView while cardQuestion and cardReload are plain
   * CardView, so only the first pair offers the Material stroke and checked-state methods.
   */
  @NonNull
  public final MaterialCardView cardFalse;

  @NonNull
  public final CardView cardQuestion;

  @NonNull
  public final CardView cardReload;

  @NonNull
  public final MaterialCardView cardTrue;

  @NonNull
  public final AppCompatImageView ivFalse;

  @NonNull
  public final AppCompatImageView ivTrue;

  /**
   * seekAudio, tvCurrent and tvDuration are found from the root independently, not through this
   * container.
   */
  @NonNull
  public final RelativeLayout layoutAudio;

  /**
   * Same object as rootView, since the layout's root carries this ID.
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

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewClick;

  /**
   * Holds the binding of the included layout, not a View. Its views are reached through
   * this binding.
   */
  @NonNull
  public final LayoutExplainBinding viewIncludeLayoutExplain;

  @NonNull
  public final LinearLayout viewTouch;

  /**
   * The binding leaves WebView settings at their defaults, which keeps JavaScript off unless code
   * enables it.
   */
  @NonNull
  public final WebView webView;

  /**
   * The constructor is private, so instances come only from bind after every lookup has passed.
   */
  private FragmentListenReadChooseTrueFalseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnAhead, @NonNull AppCompatImageView btnPlayAudio,
      @NonNull AppCompatImageView btnSkip, @NonNull MaterialCardView cardFalse,
      @NonNull CardView cardQuestion, @NonNull CardView cardReload,
      @NonNull MaterialCardView cardTrue, @NonNull AppCompatImageView ivFalse,
      @NonNull AppCompatImageView ivTrue, @NonNull RelativeLayout layoutAudio,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout lineOption,
      @NonNull NestedScrollView nestedContent, @NonNull ProgressBar pbUpdateData,
      @NonNull SeekBar seekAudio, @NonNull MaterialTextView tvCurrent,
      @NonNull MaterialTextView tvDuration, @NonNull MaterialTextView tvError,
      @NonNull MaterialTextView tvFalse, @NonNull MaterialTextView tvTrue, @NonNull View viewClick,
      @NonNull LayoutExplainBinding viewIncludeLayoutExplain, @NonNull LinearLayout viewTouch,
      @NonNull WebView webView) {
    // The fields are final and assigned only here, so a binding's views never change after bind.
    this.rootView = rootView;
    this.btnAhead = btnAhead;
    this.btnPlayAudio = btnPlayAudio;
    this.btnSkip = btnSkip;
    this.cardFalse = cardFalse;
    this.cardQuestion = cardQuestion;
    this.cardReload = cardReload;
    this.cardTrue = cardTrue;
    this.ivFalse = ivFalse;
    this.ivTrue = ivTrue;
    this.layoutAudio = layoutAudio;
    this.layoutContent = layoutContent;
    this.lineOption = lineOption;
    this.nestedContent = nestedContent;
    this.pbUpdateData = pbUpdateData;
    this.seekAudio = seekAudio;
    this.tvCurrent = tvCurrent;
    this.tvDuration = tvDuration;
    this.tvError = tvError;
    this.tvFalse = tvFalse;
    this.tvTrue = tvTrue;
    this.viewClick = viewClick;
    this.viewIncludeLayoutExplain = viewIncludeLayoutExplain;
    this.viewTouch = viewTouch;
    this.webView = webView;
  }

  /**
   * Returns the same root on every call; the binding creates no new views.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListenReadChooseTrueFalseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListenReadChooseTrueFalseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so the inflated root
    // is what bind receives.
    View root = inflater.inflate(R.layout.fragment_listen_read_choose_true_false, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after a true attachToParent, the root stays added to parent.
    return bind(root);
  }

  /**
   * Any view is accepted as input, but the root cast means only a RelativeLayout root succeeds.
   */
  @NonNull
  public static FragmentListenReadChooseTrueFalseBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id naming the first view that was missing.
    int id;
    missingId: {
      // Lookups follow field order, so with btn_ahead and web_view both absent the message names
      // btn_ahead.
      id = R.id.btn_ahead;
      // findChildViewById yields null, not an exception, when no descendant carries the ID.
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
      // A view with a matching ID but a different class fails at this typed assignment with
      // ClassCastException, not with the missing-view message.
      MaterialCardView cardFalse = ViewBindings.findChildViewById(rootView, id);
      if (cardFalse == null) {
        break missingId;
      }

      id = R.id.card_question;
      CardView cardQuestion = ViewBindings.findChildViewById(rootView, id);
      if (cardQuestion == null) {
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

      id = R.id.iv_false;
      AppCompatImageView ivFalse = ViewBindings.findChildViewById(rootView, id);
      if (ivFalse == null) {
        break missingId;
      }

      // iv_false and iv_true come after the four cards, so an absent icon is reported only when
      // all four cards exist.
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

      // findChildViewById searches only below the root, so the root's own field comes from a
      // cast. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      // id is reassigned before each lookup; the root cast above leaves it unchanged, since a
      // failed cast throws rather than breaking out.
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

      // tv_false and tv_true are checked separately from card_false and card_true, so a card
      // without its text view still fails bind.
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
      // Looked up as View, so any view class with this ID is accepted.
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      id = R.id.view_include_layout_explain;
      // The include's ID names the root of the included layout, which the nested binding
      // receives whole.
      View viewIncludeLayoutExplain = ViewBindings.findChildViewById(rootView, id);
      // A null here breaks out before the nested bind runs, so the message names
      // view_include_layout_explain itself.
      if (viewIncludeLayoutExplain == null) {
        break missingId;
      }
      // This runs before view_touch and web_view are looked up, so anything the nested bind throws
      // takes precedence over a missing-view error for those two.
      LayoutExplainBinding binding_viewIncludeLayoutExplain = LayoutExplainBinding.bind(viewIncludeLayoutExplain);

      id = R.id.view_touch;
      LinearLayout viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      id = R.id.web_view;
      // This is the last lookup; reaching the constructor means all twenty-three IDs resolved and
      // the root cast passed.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The arguments are positional and many share a type, so two swapped text views would still
      // compile; their order must match the constructor's.
      return new FragmentListenReadChooseTrueFalseBinding((RelativeLayout) rootView, btnAhead,
          btnPlayAudio, btnSkip, cardFalse, cardQuestion, cardReload, cardTrue, ivFalse, ivTrue,
          layoutAudio, layoutContent, lineOption, nestedContent, pbUpdateData, seekAudio, tvCurrent,
          tvDuration, tvError, tvFalse, tvTrue, viewClick, binding_viewIncludeLayoutExplain,
          viewTouch, webView);
    }
    // Reached only through a break. The message names the missing ID by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it propagates through both inflate overloads to their caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
