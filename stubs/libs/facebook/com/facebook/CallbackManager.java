// Stand-in for the Facebook SDK's CallbackManager (com.facebook; see login/LoginManager.java): it
// carries the login callback; no Facebook screen ever returns a result to it.
package com.facebook;

import android.content.Intent;

public final class CallbackManager {
    private FacebookCallback<?> callback;

    private CallbackManager() {
    }

    public void setCallback(FacebookCallback<?> callback) {
        this.callback = callback;
    }

    public FacebookCallback<?> getCallback() {
        return callback;
    }

    /** Results of other screens are not Facebook's: they are left to the caller. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
