/*
 * Binds the item_trophy_v2 layout, whose root is a LinearLayoutCompat, to six typed view fields.
 * inflate builds the tree and defers to bind. bind resolves img_circle_check, img_trophy_v2,
 * img_trophy_v2_hide, img_up, txt_conten_trophy and txt_name_trophy in that order and fails on the
 * first one that is absent. Instances come only from bind through the private constructor, so
 * every public field is non-null once a binding exists.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTrophyV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imgCircleCheck;

  /**
   * imgTrophyV2 and imgTrophyV2Hide are separate required views of the same CircleImageView type,
   * and bind needs both to be present.
   */
  @NonNull
  public final CircleImageView imgTrophyV2;

  @NonNull
  public final CircleImageView imgTrophyV2Hide;

  @NonNull
  public final AppCompatImageView imgUp;

  @NonNull
  public final MaterialTextView txtContenTrophy;

  @NonNull
  public final MaterialTextView txtNameTrophy;

  private ItemTrophyV2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imgCircleCheck, @NonNull CircleImageView imgTrophyV2,
      @NonNull CircleImageView imgTrophyV2Hide, @NonNull AppCompatImageView imgUp,
      @NonNull MaterialTextView txtContenTrophy, @NonNull MaterialTextView txtNameTrophy) {
    this.rootView = rootView;
    this.imgCircleCheck = imgCircleCheck;
    this.imgTrophyV2 = imgTrophyV2;
    this.imgTrophyV2Hide = imgTrophyV2Hide;
    this.imgUp = imgUp;
    this.txtContenTrophy = txtContenTrophy;
    this.txtNameTrophy = txtNameTrophy;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrophyV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides only whether the new root is added to parent; the inflate call itself
   * never attaches, so the view is added at most once.
   */
  @NonNull
  public static ItemTrophyV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trophy_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrophyV2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for every failed lookup. Because the success return sits
    // inside it, the code after the block runs only when a view is missing. Example: with img_up
    // absent, id holds R.id.img_up when the block is left.
    missingId: {
      id = R.id.img_circle_check;
      AppCompatImageView imgCircleCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCircleCheck == null) {
        break missingId;
      }

      id = R.id.img_trophy_v2;
      CircleImageView imgTrophyV2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTrophyV2 == null) {
        break missingId;
      }

      id = R.id.img_trophy_v2_hide;
      CircleImageView imgTrophyV2Hide = ViewBindings.findChildViewById(rootView, id);
      if (imgTrophyV2Hide == null) {
        break missingId;
      }

      id = R.id.img_up;
      AppCompatImageView imgUp = ViewBindings.findChildViewById(rootView, id);
      if (imgUp == null) {
        break missingId;
      }

      // The id name here has to match the layout's id exactly as spelled; renaming only one side
      // makes this lookup return null and bind throw.
      id = R.id.txt_conten_trophy;
      MaterialTextView txtContenTrophy = ViewBindings.findChildViewById(rootView, id);
      if (txtContenTrophy == null) {
        break missingId;
      }

      id = R.id.txt_name_trophy;
      MaterialTextView txtNameTrophy = ViewBindings.findChildViewById(rootView, id);
      if (txtNameTrophy == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new ItemTrophyV2Binding((LinearLayoutCompat) rootView, imgCircleCheck, imgTrophyV2,
          imgTrophyV2Hide, imgUp, txtContenTrophy, txtNameTrophy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
