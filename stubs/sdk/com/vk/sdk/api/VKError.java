// Stand-in for the VK Android SDK's error: a code and a message.
package com.vk.sdk.api;

public class VKError {
    public static final int CANCELED = -1;
    public static final int NO_TOKEN = -2;

    public final int errorCode;
    public final String errorMessage;

    public VKError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "VKError(" + errorCode + "): " + errorMessage;
    }
}
