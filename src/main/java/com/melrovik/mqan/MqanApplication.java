/*
 * Application class that takes all of its setup from MqawSdkApplication.
 */
package com.melrovik.mqan;

import com.mqaw.sdk.application.MqawSdkApplication;

public class MqanApplication extends MqawSdkApplication {

}
