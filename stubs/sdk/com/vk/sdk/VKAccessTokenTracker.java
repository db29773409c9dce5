// Stand-in for the VK Android SDK's token tracker: told by the stand-in VKSdk when a login
// result sets a new token.
package com.vk.sdk;

public abstract class VKAccessTokenTracker {
    public abstract void onVKAccessTokenChanged(VKAccessToken oldToken, VKAccessToken newToken);

    public void startTracking() {
        if (!VKSdk.trackers.contains(this)) VKSdk.trackers.add(this);
    }
}
