/*
 * Binds the views of the skip-ads dialog: continue and upgrade cards, an image, an inner layout
 * and a message text inside a material card root. Inflate inflates the layout and passes it to
 * bind, and bind also accepts a root inflated elsewhere. Bind looks up five children by id. It
 * returns a binding that also exposes the root as cardRateNow, or throws NullPointerException for
 * the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("unused")
public final class DialogSkipAdsBinding implements ViewBinding {
  /**
   * Layout root; getRoot returns it and bind stores the same instance in cardRateNow.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CardView btnContinue;

  @NonNull
  public final CardView btnUpgrade;

  /**
   * Refers to the root card itself rather than to a child, so it equals getRoot().
   */
  @NonNull
  public final MaterialCardView cardRateNow;

  @NonNull
  public final AppCompatImageView imaPremium2;

  @NonNull
  public final RelativeLayout lineCard;

  @NonNull
  public final MaterialTextView txtSkipAds;

  /**
   * Private; bind builds instances only after every child lookup has succeeded.
   */
  private DialogSkipAdsBinding(@NonNull MaterialCardView rootView, @NonNull CardView btnContinue,
      @NonNull CardView btnUpgrade, @NonNull MaterialCardView cardRateNow,
      @NonNull AppCompatImageView imaPremium2, @NonNull RelativeLayout lineCard,
      @NonNull MaterialTextView txtSkipAds) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnUpgrade = btnUpgrade;
    this.cardRateNow = cardRateNow;
    this.imaPremium2 = imaPremium2;
    this.lineCard = lineCard;
    this.txtSkipAds = txtSkipAds;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSkipAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSkipAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent only shapes its layout parameters;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_skip_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSkipAdsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing view breaks out to the throw with id still naming it. The order is btn_continue,
    // btn_upgrade, ima_premium_2, line_card, txt_skip_ads. So a missing btn_upgrade is reported
    // even if later views are also absent.
    missingId: {
      id = R.id.btn_continue;
      CardView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      CardView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      // The root is reused here with a cast; a root that is not a MaterialCardView throws
      // ClassCastException before any later lookup.
      MaterialCardView cardRateNow = (MaterialCardView) rootView;

      id = R.id.ima_premium_2;
      AppCompatImageView imaPremium2 = ViewBindings.findChildViewById(rootView, id);
      if (imaPremium2 == null) {
        break missingId;
      }

      id = R.id.line_card;
      RelativeLayout lineCard = ViewBindings.findChildViewById(rootView, id);
      if (lineCard == null) {
        break missingId;
      }

      id = R.id.txt_skip_ads;
      MaterialTextView txtSkipAds = ViewBindings.findChildViewById(rootView, id);
      if (txtSkipAds == null) {
        break missingId;
      }

      return new DialogSkipAdsBinding((MaterialCardView) rootView, btnContinue, btnUpgrade,
          cardRateNow, imaPremium2, lineCard, txtSkipAds);
    }
    // Maps the id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
