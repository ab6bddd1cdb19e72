package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

/**
 * Holds the five children of login_item that ui.widgets.LoginItemView uses.
 */
public final class LoginItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final RelativeLayout viewContent;

  private LoginItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etContent,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView tvForgot, @NonNull TextView tvWarning,
      @NonNull RelativeLayout viewContent) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivIcon = ivIcon;
    this.tvForgot = tvForgot;
    this.tvWarning = tvWarning;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginItemBinding bind(@NonNull View rootView) {
    AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, R.id.et_content);
    AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
    TextView tvForgot = ViewBindings.findChildViewById(rootView, R.id.tv_forgot);
    TextView tvWarning = ViewBindings.findChildViewById(rootView, R.id.tv_warning);
    RelativeLayout viewContent = ViewBindings.findChildViewById(rootView, R.id.view_content);
    if (etContent == null || ivIcon == null || tvForgot == null || tvWarning == null || viewContent == null) {
      throw new NullPointerException("Missing required view in login_item");
    }
    return new LoginItemBinding((LinearLayout) rootView, etContent, ivIcon, tvForgot, tvWarning,
        viewContent);
  }
}
