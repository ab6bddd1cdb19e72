/*
 * Holds typed references to the four required children of the item_view_process_week layout, whose
 * root is a ConstraintLayout. Each inflate overload builds the layout and calls bind. bind
 * resolves layout_progress, pb_practice, tv_date and view_border in that order and stops at the
 * first one that is absent. The private constructor only stores what bind found, so no field is
 * ever null.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class ItemViewProcessWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView layoutProgress;

  @NonNull
  public final ProgressBar pbPractice;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final View viewBorder;

  private ItemViewProcessWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView layoutProgress, @NonNull ProgressBar pbPractice, @NonNull TextView tvDate,
      @NonNull View viewBorder) {
    this.rootView = rootView;
    this.layoutProgress = layoutProgress;
    this.pbPractice = pbPractice;
    this.tvDate = tvDate;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewProcessWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewProcessWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView attaches the root only on
    // request. A null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.item_view_process_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewProcessWeekBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.layout_progress;
      CardView layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.pb_practice;
      ProgressBar pbPractice = ViewBindings.findChildViewById(rootView, id);
      if (pbPractice == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.view_border;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type passes every child check and then
      // fails with ClassCastException.
      return new ItemViewProcessWeekBinding((ConstraintLayout) rootView, layoutProgress, pbPractice,
          tvDate, viewBorder);
    }
    // If both tv_date and view_border are absent, id is R.id.tv_date, because the block exits at
    // the first failure, and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
