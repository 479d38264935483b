package com.mqaw.sdk.listener;

/**
 * Stand-in for the channel SDK's answer to init, which is not served.
 */
public interface InitSdkListener {
    void onSuccess();

    void onFailed(String error);
}
