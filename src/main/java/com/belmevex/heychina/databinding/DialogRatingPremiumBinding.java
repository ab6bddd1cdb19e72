/*
 * Holds typed references to the views of the premium rating dialog, so callers reach its buttons,
 * image and texts without their own lookups. Both inflate methods end in bind, and a caller can
 * also pass an existing root view to bind directly. Bind looks up each required child by id. It
 * then either returns a binding with every field set or throws an exception naming the first id it
 * could not find. The root card is exposed twice, through getRoot and through cardRateNow.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

@SuppressWarnings("unused")
public final class DialogRatingPremiumBinding implements ViewBinding {
  /**
   * The card at the top of the layout. Bind also stores this same instance in cardRateNow.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnRatingNow;

  /**
   * This is not a separate child: bind assigns the root view itself here, so cardRateNow ==
   * getRoot() always holds.
   */
  @NonNull
  public final MaterialCardView cardRateNow;

  @NonNull
  public final AppCompatImageView imaRating;

  @NonNull
  public final RelativeLayout lineCard;

  @NonNull
  public final MaterialTextView txtRatingContent;

  @NonNull
  public final MaterialTextView txtRatingTitle;

  /**
   * Private, so bind is the only way to create an instance, and every view it receives has already
   * passed a null check.
   */
  private DialogRatingPremiumBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnRatingNow,
      @NonNull MaterialCardView cardRateNow, @NonNull AppCompatImageView imaRating,
      @NonNull RelativeLayout lineCard, @NonNull MaterialTextView txtRatingContent,
      @NonNull MaterialTextView txtRatingTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRatingNow = btnRatingNow;
    this.cardRateNow = cardRateNow;
    this.imaRating = imaRating;
    this.lineCard = lineCard;
    this.txtRatingContent = txtRatingContent;
    this.txtRatingTitle = txtRatingTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent only supplies layout parameters; attaching
    // happens below as a separate addView. If attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_rating_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingPremiumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below, and id still holds the
    // missing view's id. Lookups run in order, so if btn_cancel exists but btn_rating_now does
    // not, the message names btn_rating_now and later ids are never checked.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_rating_now;
      MaterialButton btnRatingNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRatingNow == null) {
        break missingId;
      }

      // The root is taken as-is rather than looked up; if it is not a MaterialCardView, this cast
      // throws ClassCastException instead of the missing-view error.
      MaterialCardView cardRateNow = (MaterialCardView) rootView;

      id = R.id.ima_rating;
      AppCompatImageView imaRating = ViewBindings.findChildViewById(rootView, id);
      if (imaRating == null) {
        break missingId;
      }

      id = R.id.line_card;
      RelativeLayout lineCard = ViewBindings.findChildViewById(rootView, id);
      if (lineCard == null) {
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

      return new DialogRatingPremiumBinding((MaterialCardView) rootView, btnCancel, btnRatingNow,
          cardRateNow, imaRating, lineCard, txtRatingContent, txtRatingTitle);
    }
    // Turns the numeric id into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
