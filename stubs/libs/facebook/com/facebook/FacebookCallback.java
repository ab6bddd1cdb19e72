// Stand-in for the Facebook SDK (com.facebook), a sign-in service that can't be had here: see
// login/LoginManager.java.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
