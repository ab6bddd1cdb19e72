// Stand-in for the Facebook SDK's login result (com.facebook.login; see LoginManager.java).
package com.facebook.login;

public final class LoginResult {
    private final String accessToken;

    LoginResult(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
