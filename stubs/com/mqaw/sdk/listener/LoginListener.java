package com.mqaw.sdk.listener;

import com.mqaw.sdk.entity.UserInfo;

/**
 * Stand-in for the channel SDK's answer to login, which is not served.
 */
public interface LoginListener {
    void onSuccess(UserInfo userInfo);

    void onFailed(String error);
}
