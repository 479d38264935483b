package com.mqaw.sdk.listener;

/**
 * Stand-in for the channel SDK's answer to the privacy dialog, which is not served.
 */
public interface PrivacyListener {
    void onExit();

    void onAgree();
}
