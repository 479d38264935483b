package com.mqaw.sdk.entity;

/**
 * Stand-in for the channel SDK's signed-in user, which is not served.
 */
public class UserInfo {
    public String userId;
    public String token;
    public String userName;
}
