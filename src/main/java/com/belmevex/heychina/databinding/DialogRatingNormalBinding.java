/*
 * Binds the dialog_rating_normal layout, whose root is a MaterialCardView holding a rating image,
 * title and content texts, a skip text, and satisfied and unsatisfied buttons. Eight views are
 * found by id below the root, and one, cardRateNow, is the root itself. Whether the binding is
 * created by inflate or handed an existing tree, every instance comes out of bind. bind checks ids
 * in the order of the fields and throws, naming the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class DialogRatingNormalBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnSatisfied;

  @NonNull
  public final MaterialTextView btnSkip;

  @NonNull
  public final MaterialButton btnUnsatisfied;

  /**
   * Set from the root rather than a child, so this and getRoot() are the same MaterialCardView.
   */
  @NonNull
  public final MaterialCardView cardRateNow;

  @NonNull
  public final AppCompatImageView imaRating;

  @NonNull
  public final RelativeLayout lineCard;

  @NonNull
  public final LinearLayout lnBtn;

  @NonNull
  public final MaterialTextView txtRatingContent;

  @NonNull
  public final MaterialTextView txtRatingTitle;

  private DialogRatingNormalBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnSatisfied, @NonNull MaterialTextView btnSkip,
      @NonNull MaterialButton btnUnsatisfied, @NonNull MaterialCardView cardRateNow,
      @NonNull AppCompatImageView imaRating, @NonNull RelativeLayout lineCard,
      @NonNull LinearLayout lnBtn, @NonNull MaterialTextView txtRatingContent,
      @NonNull MaterialTextView txtRatingTitle) {
    this.rootView = rootView;
    this.btnSatisfied = btnSatisfied;
    this.btnSkip = btnSkip;
    this.btnUnsatisfied = btnUnsatisfied;
    this.cardRateNow = cardRateNow;
    this.imaRating = imaRating;
    this.lineCard = lineCard;
    this.lnBtn = lnBtn;
    this.txtRatingContent = txtRatingContent;
    this.txtRatingTitle = txtRatingTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and has no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: inflate(inflater, container, true) inflates without attaching, adds the root to
    // container, then binds, returning the binding rather than the container.
    View root = inflater.inflate(R.layout.dialog_rating_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingNormalBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_satisfied;
      MaterialButton btnSatisfied = ViewBindings.findChildViewById(rootView, id);
      if (btnSatisfied == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      MaterialTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_unsatisfied;
      MaterialButton btnUnsatisfied = ViewBindings.findChildViewById(rootView, id);
      if (btnUnsatisfied == null) {
        break missingId;
      }

      // Casting the root skips the null check; a root of another type throws ClassCastException
      // before any later lookup runs.
      MaterialCardView cardRateNow = (MaterialCardView) rootView;

      id = R.id.ima_rating;
      AppCompatImageView imaRating = ViewBindings.findChildViewById(rootView, id);
      if (imaRating == null) {
        break missingId;
      }

      // Lookups continue after the cast, so a missing line_card still produces the missing-view
      // exception with that id.
      id = R.id.line_card;
      RelativeLayout lineCard = ViewBindings.findChildViewById(rootView, id);
      if (lineCard == null) {
        break missingId;
      }

      id = R.id.ln_btn;
      LinearLayout lnBtn = ViewBindings.findChildViewById(rootView, id);
      if (lnBtn == null) {
        break missingId;
      }

      id = R.id.txt_rating_content;
      MaterialTextView txtRatingContent = ViewBindings.findChildViewById(rootView, id);
      if (txtRatingContent == null) {
        break missingId;
      }

      id = R.id.txt_rating_title;
      MaterialTextView txtRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRatingTitle == null) {
        break missingId;
      }

      // All nine references are non-null by now, and the root appears twice, as rootView and as
      // cardRateNow.
      return new DialogRatingNormalBinding((MaterialCardView) rootView, btnSatisfied, btnSkip,
          btnUnsatisfied, cardRateNow, imaRating, lineCard, lnBtn, txtRatingContent, txtRatingTitle);
    }
    // Reached only through a break; for example, with btn_skip absent, id is btn_skip and
    // btn_unsatisfied is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
