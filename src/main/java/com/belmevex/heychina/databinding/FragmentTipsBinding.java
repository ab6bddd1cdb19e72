/*
 * Gives typed access to the views of the fragment_tips layout, so callers don't look each one up
 * by hand. Both inflate overloads produce the layout's root view and pass it to bind. bind
 * searches for eleven required children by ID in a fixed order and builds the instance only when
 * every one is found. The first child that is absent ends the search with a NullPointerException
 * that names its resource. The root is held twice, as the private rootView returned by getRoot and
 * as the public realaContent, and both refer to one object.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CardView cardFavorite;

  @NonNull
  public final CardView cardNumber;

  @NonNull
  public final CardView cardTitle;

  @NonNull
  public final AppCompatImageView imgBook;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout lineTitle;

  /**
   * Not found by ID: bind assigns the root view itself, so this field and getRoot() return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout realaContent;

  @NonNull
  public final RecyclerView recyclerTips;

  @NonNull
  public final TextView txtNumberLike;

  @NonNull
  public final TextView txtNumberTips;

  @NonNull
  public final TextView txtTitle1;

  private FragmentTipsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull CardView cardFavorite, @NonNull CardView cardNumber, @NonNull CardView cardTitle,
      @NonNull AppCompatImageView imgBook, @NonNull CircleImageView ivAvatar,
      @NonNull LinearLayout lineTitle, @NonNull RelativeLayout realaContent,
      @NonNull RecyclerView recyclerTips, @NonNull TextView txtNumberLike,
      @NonNull TextView txtNumberTips, @NonNull TextView txtTitle1) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cardFavorite = cardFavorite;
    this.cardNumber = cardNumber;
    this.cardTitle = cardTitle;
    this.imgBook = imgBook;
    this.ivAvatar = ivAvatar;
    this.lineTitle = lineTitle;
    this.realaContent = realaContent;
    this.recyclerTips = recyclerTips;
    this.txtNumberLike = txtNumberLike;
    this.txtNumberTips = txtNumberTips;
    this.txtTitle1 = txtTitle1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root and not the
    // parent, which is the view bind expects. The parent is still passed so its layout params
    // apply, and attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.fragment_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID of the view that was not found.
    int id;
    // Labeled block: a full pass returns from inside it, so the lines after it run only when a
    // lookup breaks out.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById returns null when no view with this ID is found under rootView.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.card_favorite;
      CardView cardFavorite = ViewBindings.findChildViewById(rootView, id);
      if (cardFavorite == null) {
        break missingId;
      }

      id = R.id.card_number;
      CardView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      CardView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.img_book;
      AppCompatImageView imgBook = ViewBindings.findChildViewById(rootView, id);
      if (imgBook == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.line_title;
      LinearLayout lineTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineTitle == null) {
        break missingId;
      }

      // A cast, not a lookup: it throws ClassCastException if the root is not a RelativeLayout,
      // and the lookups after it never run.
      RelativeLayout realaContent = (RelativeLayout) rootView;

      id = R.id.recycler_tips;
      RecyclerView recyclerTips = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTips == null) {
        break missingId;
      }

      id = R.id.txt_numberLike;
      TextView txtNumberLike = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberLike == null) {
        break missingId;
      }

      id = R.id.txt_numberTips;
      TextView txtNumberTips = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberTips == null) {
        break missingId;
      }

      id = R.id.txt_title1;
      TextView txtTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle1 == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed, so no field of the new instance is null.
      return new FragmentTipsBinding((RelativeLayout) rootView, btnBack, cardFavorite, cardNumber,
          cardTitle, imgBook, ivAvatar, lineTitle, realaContent, recyclerTips, txtNumberLike,
          txtNumberTips, txtTitle1);
    }
    // getResourceName turns the number into a readable name. If btn_back were missing, the message
    // would read "Missing required view with ID: com.belmevex.heychina:id/btn_back", and no later
    // IDs would be checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
