/*
 * Binds the login screen's layout, rooted in a ConstraintLayout, into one object whose public
 * final fields reach each child view the screen needs, including two LoginItemView entries and
 * separate progress indicators for the social sign-in cards and for login. inflate creates the
 * layout and passes its root to bind, and bind can also be called on a root inflated elsewhere.
 * bind resolves every child by ID in a fixed order and calls the private constructor only when all
 * were found. Otherwise it throws a NullPointerException naming the first missing ID. getRoot
 * returns the ConstraintLayout to attach.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Unlike the true/false binding, no field here is the root itself and nothing is nested; each of
 * the 23 view fields comes from its own ID lookup.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  /**
   * btnFacebook and btnGoogle are RelativeLayouts rather than button widgets; click listeners set
   * on them still work because every View accepts one.
   */
  @NonNull
  public final RelativeLayout btnFacebook;

  @NonNull
  public final RelativeLayout btnGoogle;

  /**
   * btnLogin and btnRegisterNow are MaterialTextViews, so their labels are changed with setText
   * like any text view.
   */
  @NonNull
  public final MaterialTextView btnLogin;

  @NonNull
  public final MaterialTextView btnRegisterNow;

  @NonNull
  public final MaterialCardView cardFacebook;

  @NonNull
  public final MaterialCardView cardGoogle;

  @NonNull
  public final AppCompatCheckBox cbPolicyLogin;

  @NonNull
  public final AppCompatImageView icFacebook;

  @NonNull
  public final AppCompatImageView icGoogle;

  /**
   * LoginItemView is this app's own widget; the binding only requires that the view under this ID
   * has that class.
   */
  @NonNull
  public final LoginItemView itemEmailLogin;

  @NonNull
  public final LoginItemView itemPasswordLogin;

  @NonNull
  public final LinearLayout layoutLogin;

  @NonNull
  public final FrameLayout layoutPandaSignin;

  @NonNull
  public final RelativeLayout layoutPolicyLogin;

  /**
   * The two social sign-in indicators are LinearProgressIndicators, while pbLogin is declared as a
   * plain ProgressBar.
   */
  @NonNull
  public final LinearProgressIndicator pbFacebook;

  @NonNull
  public final LinearProgressIndicator pbGoogle;

  @NonNull
  public final ProgressBar pbLogin;

  @NonNull
  public final MaterialTextView tvLoginWithFacebook;

  @NonNull
  public final MaterialTextView tvLoginWithGoogle;

  /**
   * Declared as a plain TextView rather than MaterialTextView, so any TextView subclass under this
   * ID passes the lookup.
   */
  @NonNull
  public final TextView tvPolicyLogin;

  @NonNull
  public final MaterialTextView tvTitleLogin;

  @NonNull
  public final MaterialTextView tvWarningLogin;

  /**
   * Private; only bind calls it, after checking every argument against null.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull RelativeLayout btnFacebook,
      @NonNull RelativeLayout btnGoogle, @NonNull MaterialTextView btnLogin,
      @NonNull MaterialTextView btnRegisterNow, @NonNull MaterialCardView cardFacebook,
      @NonNull MaterialCardView cardGoogle, @NonNull AppCompatCheckBox cbPolicyLogin,
      @NonNull AppCompatImageView icFacebook, @NonNull AppCompatImageView icGoogle,
      @NonNull LoginItemView itemEmailLogin, @NonNull LoginItemView itemPasswordLogin,
      @NonNull LinearLayout layoutLogin, @NonNull FrameLayout layoutPandaSignin,
      @NonNull RelativeLayout layoutPolicyLogin, @NonNull LinearProgressIndicator pbFacebook,
      @NonNull LinearProgressIndicator pbGoogle, @NonNull ProgressBar pbLogin,
      @NonNull MaterialTextView tvLoginWithFacebook, @NonNull MaterialTextView tvLoginWithGoogle,
      @NonNull TextView tvPolicyLogin, @NonNull MaterialTextView tvTitleLogin,
      @NonNull MaterialTextView tvWarningLogin) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnLogin = btnLogin;
    this.btnRegisterNow = btnRegisterNow;
    this.cardFacebook = cardFacebook;
    this.cardGoogle = cardGoogle;
    this.cbPolicyLogin = cbPolicyLogin;
    this.icFacebook = icFacebook;
    this.icGoogle = icGoogle;
    this.itemEmailLogin = itemEmailLogin;
    this.itemPasswordLogin = itemPasswordLogin;
    this.layoutLogin = layoutLogin;
    this.layoutPandaSignin = layoutPandaSignin;
    this.layoutPolicyLogin = layoutPolicyLogin;
    this.pbFacebook = pbFacebook;
    this.pbGoogle = pbGoogle;
    this.pbLogin = pbLogin;
    this.tvLoginWithFacebook = tvLoginWithFacebook;
    this.tvLoginWithGoogle = tvLoginWithGoogle;
    this.tvPolicyLogin = tvPolicyLogin;
    this.tvTitleLogin = tvTitleLogin;
    this.tvWarningLogin = tvWarningLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout instance on every call.
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the inflated root has no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is always the layout root, which is what bind
    // must receive; any attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, but the cast comes only at the end, so a wrong root type
   * surfaces as ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the missing view's ID can be reported.
    int id;
    missingId: {
      // Setting id before each lookup makes it name the view being sought, so after a break it
      // names the first missing one in this order: if btn_login and pb_login are both absent, only
      // btn_login is reported.
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      RelativeLayout btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_google;
      RelativeLayout btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btn_login;
      MaterialTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register_now;
      MaterialTextView btnRegisterNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterNow == null) {
        break missingId;
      }

      id = R.id.card_facebook;
      MaterialCardView cardFacebook = ViewBindings.findChildViewById(rootView, id);
      if (cardFacebook == null) {
        break missingId;
      }

      id = R.id.card_google;
      MaterialCardView cardGoogle = ViewBindings.findChildViewById(rootView, id);
      if (cardGoogle == null) {
        break missingId;
      }

      id = R.id.cb_policy_login;
      AppCompatCheckBox cbPolicyLogin = ViewBindings.findChildViewById(rootView, id);
      if (cbPolicyLogin == null) {
        break missingId;
      }

      id = R.id.ic_facebook;
      AppCompatImageView icFacebook = ViewBindings.findChildViewById(rootView, id);
      if (icFacebook == null) {
        break missingId;
      }

      id = R.id.ic_google;
      AppCompatImageView icGoogle = ViewBindings.findChildViewById(rootView, id);
      if (icGoogle == null) {
        break missingId;
      }

      id = R.id.item_email_login;
      // The inferred LoginItemView type makes a view of another class under this ID fail with
      // ClassCastException at this assignment, not with the missing-view message.
      LoginItemView itemEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (itemEmailLogin == null) {
        break missingId;
      }

      id = R.id.item_password_login;
      LoginItemView itemPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (itemPasswordLogin == null) {
        break missingId;
      }

      id = R.id.layout_login;
      LinearLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layout_panda_signin;
      FrameLayout layoutPandaSignin = ViewBindings.findChildViewById(rootView, id);
      if (layoutPandaSignin == null) {
        break missingId;
      }

      id = R.id.layout_policy_login;
      RelativeLayout layoutPolicyLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutPolicyLogin == null) {
        break missingId;
      }

      id = R.id.pb_facebook;
      LinearProgressIndicator pbFacebook = ViewBindings.findChildViewById(rootView, id);
      if (pbFacebook == null) {
        break missingId;
      }

      id = R.id.pb_google;
      LinearProgressIndicator pbGoogle = ViewBindings.findChildViewById(rootView, id);
      if (pbGoogle == null) {
        break missingId;
      }

      id = R.id.pb_login;
      ProgressBar pbLogin = ViewBindings.findChildViewById(rootView, id);
      if (pbLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_with_facebook;
      MaterialTextView tvLoginWithFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithFacebook == null) {
        break missingId;
      }

      id = R.id.tv_login_with_google;
      MaterialTextView tvLoginWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithGoogle == null) {
        break missingId;
      }

      id = R.id.tv_policy_login;
      TextView tvPolicyLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyLogin == null) {
        break missingId;
      }

      id = R.id.tv_title_login;
      MaterialTextView tvTitleLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLogin == null) {
        break missingId;
      }

      id = R.id.tv_warning_login;
      MaterialTextView tvWarningLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningLogin == null) {
        break missingId;
      }

      // Arguments are positional and neighbours such as btnLogin and btnRegisterNow share a type,
      // so a swapped pair compiles silently; this order must match the constructor's parameters.
      return new FragmentLoginBinding((ConstraintLayout) rootView, btnBack, btnFacebook, btnGoogle,
          btnLogin, btnRegisterNow, cardFacebook, cardGoogle, cbPolicyLogin, icFacebook, icGoogle,
          itemEmailLogin, itemPasswordLogin, layoutLogin, layoutPandaSignin, layoutPolicyLogin,
          pbFacebook, pbGoogle, pbLogin, tvLoginWithFacebook, tvLoginWithGoogle, tvPolicyLogin,
          tvTitleLogin, tvWarningLogin);
    }
    // Converts the numeric ID to its resource name so the message is readable; this is reached
    // only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate see it too without declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
