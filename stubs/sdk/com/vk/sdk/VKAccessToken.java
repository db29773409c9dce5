// Stand-in for the VK Android SDK's access token: just holds the token string.
package com.vk.sdk;

public class VKAccessToken {
    public final String accessToken;

    public VKAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String toString() {
        return "VKAccessToken(" + accessToken + ")";
    }
}
