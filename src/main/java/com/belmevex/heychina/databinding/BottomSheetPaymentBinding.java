/*
 * Gives typed access to the views of the bottom_sheet_payment layout, whose root is a
 * MaterialCardView. An inflate overload builds the tree and passes its root to bind. bind casts
 * the root to fill cardContent, then finds eight required children by id in a fixed order. The
 * first one absent aborts with a NullPointerException naming its id. The private constructor keeps
 * every final field non-null.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class BottomSheetPaymentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the same object as rootView, since bind fills it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final MaterialCardView cardContent;

  /**
   * Typed as CardView while the root is a MaterialCardView, so the casts in bind differ between
   * the root and these children.
   */
  @NonNull
  public final CardView cardGooglePlay;

  @NonNull
  public final CardView cardTitle;

  @NonNull
  public final CardView cardTransfer;

  @NonNull
  public final MaterialTextView contentCardTitle;

  @NonNull
  public final LinearLayout linePayment;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView txtPriceGoogle;

  @NonNull
  public final MaterialTextView txtPriceTransfer;

  /**
   * Private, so callers obtain instances only through bind or inflate.
   */
  private BottomSheetPaymentBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardContent, @NonNull CardView cardGooglePlay,
      @NonNull CardView cardTitle, @NonNull CardView cardTransfer,
      @NonNull MaterialTextView contentCardTitle, @NonNull LinearLayout linePayment,
      @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView txtPriceGoogle,
      @NonNull MaterialTextView txtPriceTransfer) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.cardGooglePlay = cardGooglePlay;
    this.cardTitle = cardTitle;
    this.cardTransfer = cardTransfer;
    this.contentCardTitle = contentCardTitle;
    this.linePayment = linePayment;
    this.tvTitle = tvTitle;
    this.txtPriceGoogle = txtPriceGoogle;
    this.txtPriceTransfer = txtPriceTransfer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_* attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root by hand when requested. This keeps the root passed
    // to bind as the MaterialCardView itself and not the parent. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before id is first set. If the root is not a MaterialCardView this throws
      // ClassCastException, and no missing-id message is produced.
      MaterialCardView cardContent = (MaterialCardView) rootView;

      // From here each lookup sets id first, so a break reports the exact id that was missing;
      // lookups stop at the first miss.
      id = R.id.card_google_play;
      // The generic return of findChildViewById means a view of the wrong class under this id
      // throws ClassCastException at this assignment, not the missing-id error.
      CardView cardGooglePlay = ViewBindings.findChildViewById(rootView, id);
      if (cardGooglePlay == null) {
        break missingId;
      }

      id = R.id.card_title;
      CardView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_transfer;
      CardView cardTransfer = ViewBindings.findChildViewById(rootView, id);
      if (cardTransfer == null) {
        break missingId;
      }

      id = R.id.content_card_title;
      MaterialTextView contentCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentCardTitle == null) {
        break missingId;
      }

      // The payment row is a plain LinearLayout, looked up like the cards and equally required.
      id = R.id.line_payment;
      LinearLayout linePayment = ViewBindings.findChildViewById(rootView, id);
      if (linePayment == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_price_google;
      MaterialTextView txtPriceGoogle = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceGoogle == null) {
        break missingId;
      }

      id = R.id.txt_price_transfer;
      MaterialTextView txtPriceTransfer = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceTransfer == null) {
        break missingId;
      }

      // Root is cast again for the rootView argument, so rootView and cardContent are one object.
      return new BottomSheetPaymentBinding((MaterialCardView) rootView, cardContent,
          cardGooglePlay, cardTitle, cardTransfer, contentCardTitle, linePayment, tvTitle,
          txtPriceGoogle, txtPriceTransfer);
    }
    // Converts the failing id to its package:id/name form so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
