package com.mqaw.sdk.listener;

/**
 * Stand-in for the channel SDK's answer to logout, which is not served.
 */
public interface LogoutListener {
    void onSuccess();

    void onFailed(String error);
}
