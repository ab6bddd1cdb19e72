/*
 * Exposes the views of the fragment_sign_up layout through final typed fields under a
 * ConstraintLayout root. The fields cover five LoginItemView input rows, the policy checkbox and
 * text, the register and back buttons, a progress bar, title and warning texts, and a panda frame.
 * inflate inflates the layout and passes the root to bind, or bind can be called on an existing
 * root. bind finds each view in turn, throwing on the first ID it cannot find. Only a complete set
 * reaches the private constructor, so an instance never holds a null view.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.LoginItemView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final MaterialCardView btnRegister;

  @NonNull
  public final AppCompatCheckBox cbPolicyRegister;

  /**
   * The five LoginItemView fields are found by their own IDs like plain views; any state inside
   * each row belongs to the LoginItemView class, not to this binding.
   */
  @NonNull
  public final LoginItemView itemBirthdayRegister;

  @NonNull
  public final LoginItemView itemConfirmPasswordRegister;

  @NonNull
  public final LoginItemView itemEmailRegister;

  @NonNull
  public final LoginItemView itemNameRegister;

  @NonNull
  public final LoginItemView itemPasswordRegister;

  @NonNull
  public final FrameLayout layoutPandaSignup;

  @NonNull
  public final RelativeLayout layoutPolicyRegister;

  @NonNull
  public final ProgressBar pbRegisterRegister;

  @NonNull
  public final TextView tvPolicyRegister;

  @NonNull
  public final MaterialTextView tvTitleRegister;

  @NonNull
  public final MaterialTextView tvWarningRegister;

  /**
   * The same object as rootView: the root carries the view_container ID, so bind casts the root
   * instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout viewContainer;

  private FragmentSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull MaterialCardView btnRegister,
      @NonNull AppCompatCheckBox cbPolicyRegister, @NonNull LoginItemView itemBirthdayRegister,
      @NonNull LoginItemView itemConfirmPasswordRegister,
      @NonNull LoginItemView itemEmailRegister, @NonNull LoginItemView itemNameRegister,
      @NonNull LoginItemView itemPasswordRegister, @NonNull FrameLayout layoutPandaSignup,
      @NonNull RelativeLayout layoutPolicyRegister, @NonNull ProgressBar pbRegisterRegister,
      @NonNull TextView tvPolicyRegister, @NonNull MaterialTextView tvTitleRegister,
      @NonNull MaterialTextView tvWarningRegister, @NonNull ConstraintLayout viewContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRegister = btnRegister;
    this.cbPolicyRegister = cbPolicyRegister;
    this.itemBirthdayRegister = itemBirthdayRegister;
    this.itemConfirmPasswordRegister = itemConfirmPasswordRegister;
    this.itemEmailRegister = itemEmailRegister;
    this.itemNameRegister = itemNameRegister;
    this.itemPasswordRegister = itemPasswordRegister;
    this.layoutPandaSignup = layoutPandaSignup;
    this.layoutPolicyRegister = layoutPolicyRegister;
    this.pbRegisterRegister = pbRegisterRegister;
    this.tvPolicyRegister = tvPolicyRegister;
    this.tvTitleRegister = tvTitleRegister;
    this.tvWarningRegister = tvWarningRegister;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root gets no container layout params until
    // someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root and not the parent. The parent
    // only shapes the root's layout params; attaching is handled by the lines below.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so a break leaves id pointing at the view that was
    // missing. The lookups run in this order, so with several views absent, only the first is
    // named.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_register;
      MaterialCardView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb_policy_register;
      AppCompatCheckBox cbPolicyRegister = ViewBindings.findChildViewById(rootView, id);
      if (cbPolicyRegister == null) {
        break missingId;
      }

      id = R.id.item_birthday_register;
      LoginItemView itemBirthdayRegister = ViewBindings.findChildViewById(rootView, id);
      if (itemBirthdayRegister == null) {
        break missingId;
      }

      id = R.id.item_confirm_password_register;
      LoginItemView itemConfirmPasswordRegister = ViewBindings.findChildViewById(rootView, id);
      if (itemConfirmPasswordRegister == null) {
        break missingId;
      }

      id = R.id.item_email_register;
      LoginItemView itemEmailRegister = ViewBindings.findChildViewById(rootView, id);
      if (itemEmailRegister == null) {
        break missingId;
      }

      id = R.id.item_name_register;
      LoginItemView itemNameRegister = ViewBindings.findChildViewById(rootView, id);
      if (itemNameRegister == null) {
        break missingId;
      }

      id = R.id.item_password_register;
      LoginItemView itemPasswordRegister = ViewBindings.findChildViewById(rootView, id);
      if (itemPasswordRegister == null) {
        break missingId;
      }

      id = R.id.layout_panda_signup;
      FrameLayout layoutPandaSignup = ViewBindings.findChildViewById(rootView, id);
      if (layoutPandaSignup == null) {
        break missingId;
      }

      id = R.id.layout_policy_register;
      RelativeLayout layoutPolicyRegister = ViewBindings.findChildViewById(rootView, id);
      if (layoutPolicyRegister == null) {
        break missingId;
      }

      id = R.id.pb_register_register;
      ProgressBar pbRegisterRegister = ViewBindings.findChildViewById(rootView, id);
      if (pbRegisterRegister == null) {
        break missingId;
      }

      id = R.id.tv_policy_register;
      TextView tvPolicyRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyRegister == null) {
        break missingId;
      }

      id = R.id.tv_title_register;
      MaterialTextView tvTitleRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRegister == null) {
        break missingId;
      }

      id = R.id.tv_warning_register;
      MaterialTextView tvWarningRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningRegister == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than findChildViewById, which searches only the
      // root's descendants and would not match the root's own ID. A root that is not a
      // ConstraintLayout throws ClassCastException here, after all the child lookups have passed.
      ConstraintLayout viewContainer = (ConstraintLayout) rootView;

      // The root is cast again for the rootView field, so getRoot and viewContainer return the
      // same object.
      return new FragmentSignUpBinding((ConstraintLayout) rootView, btnBack, btnRegister,
          cbPolicyRegister, itemBirthdayRegister, itemConfirmPasswordRegister, itemEmailRegister,
          itemNameRegister, itemPasswordRegister, layoutPandaSignup, layoutPolicyRegister,
          pbRegisterRegister, tvPolicyRegister, tvTitleRegister, tvWarningRegister, viewContainer);
    }
    // Converts the numeric ID into its resource name for the message. A missing btn_register, for
    // example, gives a message ending in ":id/btn_register".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
