/*
 * Gives typed access to the views of the item_view_premium_response layout, whose root is a
 * CardView. inflate builds the layout, optionally adds it to a parent, and delegates to bind. bind
 * finds seven descendants by ID, stopping at the first missing one, and only then casts the root.
 * The root is exposed both through getRoot and as viewResponse.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemViewPremiumResponseBinding implements ViewBinding {
  /**
   * The same object as viewResponse.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivClock;

  @NonNull
  public final AppCompatImageView ivStar;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvNameUser;

  @NonNull
  public final AppCompatTextView tvStar;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Set from the root in bind rather than by an ID lookup, because findChildViewById searches only
   * descendants.
   */
  @NonNull
  public final CardView viewResponse;

  private ItemViewPremiumResponseBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivClock, @NonNull AppCompatImageView ivStar,
      @NonNull CircleImageView ivUser, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvNameUser, @NonNull AppCompatTextView tvStar,
      @NonNull AppCompatTextView tvTime, @NonNull CardView viewResponse) {
    this.rootView = rootView;
    this.ivClock = ivClock;
    this.ivStar = ivStar;
    this.ivUser = ivUser;
    this.tvContent = tvContent;
    this.tvNameUser = tvNameUser;
    this.tvStar = tvStar;
    this.tvTime = tvTime;
    this.viewResponse = viewResponse;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPremiumResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPremiumResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching, so the explicit addView below is the only place the root joins
    // parent.
    View root = inflater.inflate(R.layout.item_view_premium_response, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All seven lookups run before the root is cast. A root that is not a CardView but has every ID
   * therefore throws ClassCastException only near the end.
   */
  @NonNull
  public static ItemViewPremiumResponseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the missing ID in it.
      id = R.id.iv_clock;
      AppCompatImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.iv_star;
      AppCompatImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.iv_user;
      CircleImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name_user;
      AppCompatTextView tvNameUser = ViewBindings.findChildViewById(rootView, id);
      if (tvNameUser == null) {
        break missingId;
      }

      id = R.id.tv_star;
      AppCompatTextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting here cannot fail if the cast in the return statement below succeeds, because both
      // apply to the same object.
      CardView viewResponse = (CardView) rootView;

      return new ItemViewPremiumResponseBinding((CardView) rootView, ivClock, ivStar, ivUser,
          tvContent, tvNameUser, tvStar, tvTime, viewResponse);
    }
    // Example: if only tv_time is missing, the first six lookups succeed, id stays R.id.tv_time,
    // and the exception message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
