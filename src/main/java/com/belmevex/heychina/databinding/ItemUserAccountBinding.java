/*
 * Binds the item_user_account layout, rooted in a CardView, to 24 typed child views. These include
 * a login card, avatar and appellation images, experience, practice and sign-in text views, a
 * shortcuts RecyclerView and several plain View fields. inflate builds the tree and hands it to
 * bind, which looks up every child by id in a fixed order and builds the binding only when all of
 * them are present. The logged-in views and their not-login counterparts are all required at once,
 * so the layout must contain both groups. This class only exposes these views; it sets no
 * visibility or content.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemUserAccountBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, which returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as a CardView, so callers get card methods on it rather than Button ones.
   */
  @NonNull
  public final CardView btnLogin;

  @NonNull
  public final AppCompatImageButton ibEditProfile;

  @NonNull
  public final AppCompatImageView ivAppellation;

  @NonNull
  public final CircleImageView ivAppellationNotLogin;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final CircleImageView ivAvatarNotLogin;

  @NonNull
  public final RelativeLayout layoutUser;

  /**
   * bind only locates this RecyclerView and sets no adapter on it; a caller has to supply one
   * before it shows items.
   */
  @NonNull
  public final RecyclerView rvShortcuts;

  @NonNull
  public final MaterialTextView tvAppellation;

  @NonNull
  public final MaterialTextView tvAppellationNotLogin;

  @NonNull
  public final MaterialTextView tvExpNumber;

  @NonNull
  public final MaterialTextView tvExpNumberNotLogin;

  @NonNull
  public final MaterialTextView tvPracticeScore;

  @NonNull
  public final MaterialTextView tvSigninNumber;

  @NonNull
  public final MaterialTextView tvSigninScore;

  @NonNull
  public final MaterialTextView tvUserName;

  /**
   * viewBottom, viewCenter, viewLineNavigate and viewTop are typed as plain View, so only View
   * methods are available on them without a cast.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewCenter;

  /**
   * viewDidLogin and viewNotLogin are separate RelativeLayout containers, and both exist in every
   * successfully bound layout.
   */
  @NonNull
  public final RelativeLayout viewDidLogin;

  @NonNull
  public final LinearLayout viewExp;

  @NonNull
  public final View viewLineNavigate;

  @NonNull
  public final RelativeLayout viewNotLogin;

  @NonNull
  public final LinearLayout viewSignin;

  @NonNull
  public final View viewTop;

  /**
   * Private, so only bind can create an instance, and only after all 24 lookups have succeeded.
   * Arguments follow the field order. Swapping two arguments of the same type, such as two
   * MaterialTextViews, would still compile but would bind the wrong views.
   */
  private ItemUserAccountBinding(@NonNull CardView rootView, @NonNull CardView btnLogin,
      @NonNull AppCompatImageButton ibEditProfile, @NonNull AppCompatImageView ivAppellation,
      @NonNull CircleImageView ivAppellationNotLogin, @NonNull CircleImageView ivAvatar,
      @NonNull CircleImageView ivAvatarNotLogin, @NonNull RelativeLayout layoutUser,
      @NonNull RecyclerView rvShortcuts, @NonNull MaterialTextView tvAppellation,
      @NonNull MaterialTextView tvAppellationNotLogin, @NonNull MaterialTextView tvExpNumber,
      @NonNull MaterialTextView tvExpNumberNotLogin, @NonNull MaterialTextView tvPracticeScore,
      @NonNull MaterialTextView tvSigninNumber, @NonNull MaterialTextView tvSigninScore,
      @NonNull MaterialTextView tvUserName, @NonNull View viewBottom, @NonNull View viewCenter,
      @NonNull RelativeLayout viewDidLogin, @NonNull LinearLayout viewExp,
      @NonNull View viewLineNavigate, @NonNull RelativeLayout viewNotLogin,
      @NonNull LinearLayout viewSignin, @NonNull View viewTop) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ibEditProfile = ibEditProfile;
    this.ivAppellation = ivAppellation;
    this.ivAppellationNotLogin = ivAppellationNotLogin;
    this.ivAvatar = ivAvatar;
    this.ivAvatarNotLogin = ivAvatarNotLogin;
    this.layoutUser = layoutUser;
    this.rvShortcuts = rvShortcuts;
    this.tvAppellation = tvAppellation;
    this.tvAppellationNotLogin = tvAppellationNotLogin;
    this.tvExpNumber = tvExpNumber;
    this.tvExpNumberNotLogin = tvExpNumberNotLogin;
    this.tvPracticeScore = tvPracticeScore;
    this.tvSigninNumber = tvSigninNumber;
    this.tvSigninScore = tvSigninScore;
    this.tvUserName = tvUserName;
    this.viewBottom = viewBottom;
    this.viewCenter = viewCenter;
    this.viewDidLogin = viewDidLogin;
    this.viewExp = viewExp;
    this.viewLineNavigate = viewLineNavigate;
    this.viewNotLogin = viewNotLogin;
    this.viewSignin = viewSignin;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflate call never attaches the view itself. When attachToParent is true the root is added
   * with addView, which requires parent to be non-null.
   */
  @NonNull
  public static ItemUserAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and each first writes its id, so the first absent child decides
    // the error. Example: if the layout lacks rv_shortcuts, the seven earlier views are found and
    // id holds R.id.rv_shortcuts. The remaining 16 lookups are then skipped, and the exception
    // names rv_shortcuts.
    missingId: {
      id = R.id.btn_login;
      CardView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.ib_edit_profile;
      AppCompatImageButton ibEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (ibEditProfile == null) {
        break missingId;
      }

      id = R.id.iv_appellation;
      AppCompatImageView ivAppellation = ViewBindings.findChildViewById(rootView, id);
      if (ivAppellation == null) {
        break missingId;
      }

      // The not-login avatar and appellation images are CircleImageView, while the logged-in
      // appellation image is AppCompatImageView. The declared type must match the view the layout
      // puts at that id, or the assignment throws ClassCastException.
      id = R.id.iv_appellation_not_login;
      CircleImageView ivAppellationNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivAppellationNotLogin == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_not_login;
      CircleImageView ivAvatarNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarNotLogin == null) {
        break missingId;
      }

      id = R.id.layout_user;
      RelativeLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.rv_shortcuts;
      RecyclerView rvShortcuts = ViewBindings.findChildViewById(rootView, id);
      if (rvShortcuts == null) {
        break missingId;
      }

      id = R.id.tv_appellation;
      MaterialTextView tvAppellation = ViewBindings.findChildViewById(rootView, id);
      if (tvAppellation == null) {
        break missingId;
      }

      id = R.id.tv_appellation_not_login;
      MaterialTextView tvAppellationNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvAppellationNotLogin == null) {
        break missingId;
      }

      id = R.id.tv_exp_number;
      MaterialTextView tvExpNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvExpNumber == null) {
        break missingId;
      }

      id = R.id.tv_exp_number_not_login;
      MaterialTextView tvExpNumberNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvExpNumberNotLogin == null) {
        break missingId;
      }

      id = R.id.tv_practice_score;
      MaterialTextView tvPracticeScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeScore == null) {
        break missingId;
      }

      id = R.id.tv_signin_number;
      MaterialTextView tvSigninNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninNumber == null) {
        break missingId;
      }

      id = R.id.tv_signin_score;
      MaterialTextView tvSigninScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninScore == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      MaterialTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // A View-typed lookup accepts any widget with this id, so this check and the other
      // plain-View checks test only presence, not type.
      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.view_did_login;
      RelativeLayout viewDidLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewDidLogin == null) {
        break missingId;
      }

      id = R.id.view_exp;
      LinearLayout viewExp = ViewBindings.findChildViewById(rootView, id);
      if (viewExp == null) {
        break missingId;
      }

      id = R.id.view_line_navigate;
      View viewLineNavigate = ViewBindings.findChildViewById(rootView, id);
      if (viewLineNavigate == null) {
        break missingId;
      }

      id = R.id.view_not_login;
      RelativeLayout viewNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewNotLogin == null) {
        break missingId;
      }

      id = R.id.view_signin;
      LinearLayout viewSignin = ViewBindings.findChildViewById(rootView, id);
      if (viewSignin == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast needs a CardView root; otherwise ClassCastException is thrown after all 24
      // lookups have already succeeded.
      return new ItemUserAccountBinding((CardView) rootView, btnLogin, ibEditProfile,
          ivAppellation, ivAppellationNotLogin, ivAvatar, ivAvatarNotLogin, layoutUser,
          rvShortcuts, tvAppellation, tvAppellationNotLogin, tvExpNumber, tvExpNumberNotLogin,
          tvPracticeScore, tvSigninNumber, tvSigninScore, tvUserName, viewBottom, viewCenter,
          viewDidLogin, viewExp, viewLineNavigate, viewNotLogin, viewSignin, viewTop);
    }
    // Converts the failing int id to its resource name for the message. The failure is raised as a
    // NullPointerException, so callers that catch only other exception types will not intercept
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
