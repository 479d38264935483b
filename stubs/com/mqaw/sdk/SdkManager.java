package com.mqaw.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.mqaw.sdk.entity.OrderInfo;
import com.mqaw.sdk.entity.RoleInfo;
import com.mqaw.sdk.entity.UserInfo;
import com.mqaw.sdk.listener.InitSdkListener;
import com.mqaw.sdk.listener.LoginListener;
import com.mqaw.sdk.listener.LogoutListener;
import com.mqaw.sdk.listener.PayResultListener;
import com.mqaw.sdk.listener.PrivacyListener;

import java.util.UUID;

/**
 * Stand-in for the channel's sign-in and billing SDK, which is not served: not a rebuild. Each call
 * logs one line under the tag "MqawSdk". Sign-in is a guest account kept on this install; pay
 * answers unpaid unless a test's own call has set it to pay.
 */
public class SdkManager {
    private static final String TAG = "MqawSdk";
    private static final SdkManager INSTANCE = new SdkManager();

    private boolean initialised;
    private boolean paysForTest;
    private UserInfo signedIn;
    private LoginListener loginListener;
    private LogoutListener logoutListener;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    /** Only a test's own call sets this; until then every pay is answered unpaid. */
    public void setPaysForTest(boolean pays) {
        paysForTest = pays;
    }

    public void init(Activity activity, InitSdkListener listener) {
        Log.i(TAG, "init");
        initialised = true;
        signedIn = null;
        listener.onSuccess();
    }

    public void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    public void setLogoutListener(LogoutListener listener) {
        logoutListener = listener;
    }

    public void login(Activity activity) {
        Log.i(TAG, "login");
        if (!initialised) {
            loginListener.onFailed("not initialised");
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences("mqaw_sdk", Context.MODE_PRIVATE);
        String userId = prefs.getString("userId", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("userId", userId).apply();
        }
        UserInfo user = new UserInfo();
        user.userId = userId;
        user.token = UUID.randomUUID().toString();
        user.userName = "guest";
        signedIn = user;
        loginListener.onSuccess(user);
    }

    public void logout(Activity activity) {
        Log.i(TAG, "logout " + (signedIn == null ? "(no one signed in)" : signedIn.userId));
        if (signedIn == null) {
            logoutListener.onFailed("no one is signed in");
            return;
        }
        signedIn = null;
        logoutListener.onSuccess();
    }

    public void pay(Activity activity, OrderInfo order, RoleInfo role, PayResultListener listener) {
        Log.i(TAG, "pay " + order + " " + role);
        if (paysForTest) {
            listener.onSuccess("paid");
        } else {
            listener.onFailed("unpaid");
        }
    }

    public void setGameRoleInfo(Activity activity, RoleInfo role, String type) {
        Log.i(TAG, "setGameRoleInfo " + type + " " + role);
    }

    public void agreePrivacy(Activity activity, final PrivacyListener listener) {
        Log.i(TAG, "agreePrivacy");
        new AlertDialog.Builder(activity)
                .setMessage("Privacy policy")
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> {
                    Log.i(TAG, "privacy agreed");
                    listener.onAgree();
                })
                .setNegativeButton("Exit", (dialog, which) -> {
                    Log.i(TAG, "privacy refused");
                    listener.onExit();
                })
                .show();
    }

    public void exit(Activity activity) {
        Log.i(TAG, "exit");
        activity.finish();
    }

    public void openUserManagementCenter(Activity activity) {
        Log.i(TAG, "openUserManagementCenter");
    }

    public void openCustomerService(Activity activity) {
        Log.i(TAG, "openCustomerService");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }
}
