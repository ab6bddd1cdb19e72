// Stand-in for Facebook Login (com.facebook.login), a sign-in service that can't be had here:
// every login attempt reports an error to the registered callback, on the main thread.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private CallbackManager callbackManager;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.setCallback(callback);
        this.callbackManager = callbackManager;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        CallbackManager manager = callbackManager;
        if (manager == null || manager.getCallback() == null) return;
        FacebookCallback<?> callback = manager.getCallback();
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onError(new FacebookException("Facebook login is not available")));
    }
}
