/*
 * Binds the dialog_payment_result layout: a CardView root with a close card, an image, and title
 * and content texts. The inflate methods hand their root to bind, which finds four views by id in
 * a fixed order and reuses the root for viewPayment. If a view is absent, bind throws a
 * NullPointerException naming the first missing id.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class DialogPaymentResultBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A CardView inside the root, distinct from viewPayment, which is the root itself.
   */
  @NonNull
  public final CardView btnClose;

  @NonNull
  public final ImageView ivPayment;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final CardView viewPayment;

  private DialogPaymentResultBinding(@NonNull CardView rootView, @NonNull CardView btnClose,
      @NonNull ImageView ivPayment, @NonNull MaterialTextView tvContent,
      @NonNull MaterialTextView tvTitle, @NonNull CardView viewPayment) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivPayment = ivPayment;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewPayment = viewPayment;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the caller decides where the returned detached root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterward keeps the inflated root as the view
    // that gets bound, rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.dialog_payment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentResultBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_close;
      CardView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_payment;
      ImageView ivPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivPayment == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No lookup happens here: the root is reused, so viewPayment == getRoot(), and a root that
      // is not a CardView throws ClassCastException.
      CardView viewPayment = (CardView) rootView;

      return new DialogPaymentResultBinding((CardView) rootView, btnClose, ivPayment, tvContent,
          tvTitle, viewPayment);
    }
    // Example: a layout missing iv_payment passes the btn_close lookup, breaks at iv_payment, and
    // the message ends with id/iv_payment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
