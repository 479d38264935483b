package com.mqaw.sdk.application;

import android.app.Application;

/**
 * Stand-in for the channel SDK's Application, which is not served; the app's Application extends it.
 */
public class MqawSdkApplication extends Application {
}
