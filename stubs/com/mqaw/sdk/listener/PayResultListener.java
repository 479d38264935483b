package com.mqaw.sdk.listener;

/**
 * Stand-in for the channel SDK's answer to pay, which is not served.
 */
public interface PayResultListener {
    void onSuccess(String message);

    void onFailed(String message);
}
