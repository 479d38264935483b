/*
 * Adapts the SdkManager singleton to string-based calls from the game. Init stores the activity
 * and, on the UI thread, starts the SDK and registers login and logout listeners. Those listeners,
 * like the pay listener, turn each result into a small JSON status object and send it to
 * SdkCallBackObj through UnityCallback.UnitySendMessage. The action methods parse the caller's
 * JSON, fill OrderInfo or RoleInfo, and call SdkManager on the UI thread. The lifecycle methods
 * forward activity events with the stored activity, so Init has to run before any other method.
 */
package com.melrovik.mqan;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.mqaw.sdk.SdkManager;
import com.mqaw.sdk.entity.OrderInfo;
import com.mqaw.sdk.entity.RoleInfo;
import com.mqaw.sdk.entity.UserInfo;
import com.mqaw.sdk.listener.InitSdkListener;
import com.mqaw.sdk.listener.LoginListener;
import com.mqaw.sdk.listener.LogoutListener;
import com.mqaw.sdk.listener.PayResultListener;
import com.mqaw.sdk.listener.PrivacyListener;
import com.melrovik.revivedwitch.lib.ISDKCallBack;
import com.melrovik.revivedwitch.lib.UnityCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkInterface {
    /**
     * Written only by Init and read by every other method. Until Init runs it is null, and any
     * method that calls runOnUiThread on it would throw a NullPointerException.
     */
    private Activity activity = null;
    private SdkCallback callback = new SdkCallback();

    public void Init(final Activity app)
    {
        // Stored before the Runnable is posted, because the Runnable reads this field rather than
        // the parameter.
        activity = app;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The SDK's error text is discarded; the game receives only "True" or "False" in
                // InitCallBack.
                SdkManager.getInstance().init(activity, new InitSdkListener() {
                    @Override
                    public void onSuccess() {
                        UnityCallback.UnitySendMessage("SdkCallBackObj","InitCallBack","True");
                    }
                    @Override
                    public void onFailed(String error) {
                        UnityCallback.UnitySendMessage("SdkCallBackObj","InitCallBack","False");
                    }});

                // Registered in the same UI task as init. Any Login posted later therefore runs
                // after this listener is in place.
                SdkManager.getInstance().setLoginListener(new LoginListener() {
                    @Override
                    public void onSuccess(UserInfo userInfo){//登录成功
                        try {
                            JSONObject json = new JSONObject();
                            json.put("userId",userInfo.userId);
                            json.put("token",userInfo.token);
                            json.put("userName",userInfo.userName);
                            json.put("channelNo","999");
                            json.put("status","1");
                            UnityCallback.UnitySendMessage("SdkCallBackObj","LoginCallBack",json.toString());
                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailed(String error){//登录失败
                        try {
                            JSONObject json = new JSONObject();
                            json.put("channelNo","999");
                            json.put("status","0");
                            UnityCallback.UnitySendMessage("SdkCallBackObj","LoginFailCallback",json.toString());
                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                    }
                });

                // Success and failure both go to the same LogoutCallBack method, told apart only
                // by status "1" or "0".
                SdkManager.getInstance().setLogoutListener(new LogoutListener() {
                    @Override
                    public void onSuccess(){//登出成功
                        try {
                            JSONObject json = new JSONObject();
                            json.put("status","1");
                            UnityCallback.UnitySendMessage("SdkCallBackObj","LogoutCallBack",json.toString());
                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailed(String error){//登出失败
                        try {
                            JSONObject json = new JSONObject();
                            json.put("status","0");
                            UnityCallback.UnitySendMessage("SdkCallBackObj","LogoutCallBack",json.toString());
                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                    }
                });

            }});
    }

    public void AccountCenter(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkManager.getInstance().openUserManagementCenter(activity);
            }});
    }

    public void SwitchAccount(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }});
    }

    public void Active(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }});
    }

    /**
     * A missing "loginType" key throws JSONException before the SDK call, so no login is started
     * and the game gets no callback.
     */
    public void Login(final String data){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(data);
                    String loginTypeStr = json.getString("loginType");
                    System.out.println(" mqan login type: " + loginTypeStr);

                    // The SDK login starts the same way for every loginType; the branches below
                    // only print trace lines.
                    SdkManager.getInstance().login(activity);

                    if(loginTypeStr.equals("QQ")) {
                        System.out.println(" mqan qqLogin begin");
                        System.out.println(" mqan qqLogin end");
                    } else if(loginTypeStr.equals("WinXin")) {
                        System.out.println(" mqan wxLogin begin");
                        System.out.println(" mqan wxLogin end");
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }});
    }

    public void Logout(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkManager.getInstance().logout(activity);
            }});
    }

    public void Quit(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkManager.getInstance().exit(activity);
            }});
    }

    public void Helper(String param){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkManager.getInstance().openCustomerService(activity);
            }});
    }

    public int IsNeedOpenGameExitDialog(){
        return 1;
    }


    /**
     * Every key read below must be present: zoneId, money, notifyUri, orderId, roleId, roleName,
     * productName, sdkProductId, count, zoneName, roleLevel and vipLevel. One missing key throws
     * JSONException, pay is never called, and no PayResultCallBack is sent.
     */
    public void Pay(final String data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {//原有字段
                    JSONObject json = new JSONObject(data);
                    // sdkJson is built only for the log line, but its getString calls still make
                    // notifyUri and the other keys required.
                    JSONObject sdkJson = new JSONObject();
                    sdkJson.put("zoneId", json.getString("zoneId"));
                    sdkJson.put("money", json.getString("money"));
                    sdkJson.put("notifyUri", json.getString("notifyUri"));
                    sdkJson.put("orderId", json.getString("orderId"));
                    sdkJson.put("roleId", json.getString("roleId"));
                    sdkJson.put("roleName", json.getString("roleName"));
                    sdkJson.put("productName", json.getString("productName"));
                    sdkJson.put("productId", json.getString("sdkProductId"));
                    System.out.println(" mqan Pay : " + sdkJson.toString());

                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setGoodsID(json.getString("sdkProductId"));
                    orderInfo.setGoodsName(json.getString("productName"));

                    // An empty money string gives amount 0, otherwise it is parsed, so "6" gives
                    // 6.0. An empty count gives 1, and "2" gives 2.
                    double amount = "".equals(json.getString("money")) ? 0
                            : Double.parseDouble(json.getString("money"));
                    int count = "".equals(json.getString("count")) ? 1
                            : Integer.parseInt(json.getString("count"));

                    orderInfo.setAmount(amount);
                    orderInfo.setCount(count);

                    // The caller's orderId goes to the SDK as the CP order id, linking the SDK
                    // order to the game's order.
                    orderInfo.setCpOrderID(json.getString("orderId"));

                    RoleInfo roleInfo = new RoleInfo();

                    roleInfo.setGameRoleID(json.getString("roleId"));
                    roleInfo.setGameRoleName(json.getString("roleName"));
                    roleInfo.setServerID(json.getString("zoneId"));
                    roleInfo.setServerName(json.getString("zoneName"));
                    roleInfo.setGameRoleLevel(json.getString("roleLevel"));
                    roleInfo.setVipLevel(json.getString("vipLevel"));

                    // The SDK message is dropped in both outcomes; the game sees only status "1"
                    // or "0" in PayResultCallBack.
                    SdkManager.getInstance().pay(activity,orderInfo,roleInfo,new PayResultListener() {
                        @Override
                        public void onSuccess(String message){
                            try {
                                JSONObject json = new JSONObject();
                                json.put("status","1");
                                UnityCallback.UnitySendMessage("SdkCallBackObj","PayResultCallBack",json.toString());
                            }catch(JSONException e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(String message){
                            try {
                                JSONObject json = new JSONObject();
                                json.put("status","0");
                                UnityCallback.UnitySendMessage("SdkCallBackObj","PayResultCallBack",json.toString());
                            }catch(JSONException e){
                                e.printStackTrace();
                            }
                        }

                    });
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }});
    }

    public String GetChannelType()
    {
        return "310002";
    }
    /**
     * Shows the SDK privacy prompt. Choosing exit calls the same SdkManager.exit as Quit.
     */
    public void ShowPrivacy(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PrivacyListener listener = new PrivacyListener(){
                    @Override
                    public void onExit() {
                        SdkManager.getInstance().exit(activity);
                    }
                    @Override
                    public void onAgree() {

                    }
                };
                SdkManager.getInstance().agreePrivacy(activity, listener);
            }
        });
    }


    /**
     * Login, role creation and level-up reports all read the same six keys into a RoleInfo. They
     * differ only in the RoleInfo constant passed to setGameRoleInfo. A missing key throws
     * JSONException, and nothing is reported.
     */
    public void LoginReport(final String data){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {//登录上报
                    JSONObject json = new JSONObject(data);
                    RoleInfo roleInfo = new RoleInfo();

                    roleInfo.setGameRoleID(json.getString("roleId"));
                    roleInfo.setGameRoleName(json.getString("roleName"));
                    roleInfo.setServerID(json.getString("zoneId"));
                    roleInfo.setServerName(json.getString("zoneName"));
                    roleInfo.setGameRoleLevel(json.getString("roleLevel"));
                    roleInfo.setVipLevel(json.getString("vipLevel"));

                    // ENTER_SERVER marks this as the report sent on entering a server.
                    SdkManager.getInstance().setGameRoleInfo(activity, roleInfo, RoleInfo.ENTER_SERVER);

                }catch(JSONException e){
                    e.printStackTrace();
                }
            }});
    }

    public void CreateRoleReport(final String data){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {//角色创建上报
                    JSONObject json = new JSONObject(data);
                    RoleInfo roleInfo = new RoleInfo();

                    roleInfo.setGameRoleID(json.getString("roleId"));
                    roleInfo.setGameRoleName(json.getString("roleName"));
                    roleInfo.setServerID(json.getString("zoneId"));
                    roleInfo.setServerName(json.getString("zoneName"));
                    roleInfo.setGameRoleLevel(json.getString("roleLevel"));
                    roleInfo.setVipLevel(json.getString("vipLevel"));

                    // CREATE_ROLE is the only difference from LoginReport.
                    SdkManager.getInstance().setGameRoleInfo(activity, roleInfo, RoleInfo.CREATE_ROLE);
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }});
    }

    public void LevelUpReport(final String data){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {//等级变化上报
                    JSONObject json = new JSONObject(data);
                    RoleInfo roleInfo = new RoleInfo();

                    roleInfo.setGameRoleID(json.getString("roleId"));
                    roleInfo.setGameRoleName(json.getString("roleName"));
                    roleInfo.setServerID(json.getString("zoneId"));
                    roleInfo.setServerName(json.getString("zoneName"));
                    roleInfo.setGameRoleLevel(json.getString("roleLevel"));
                    roleInfo.setVipLevel(json.getString("vipLevel"));

                    // LEVEL_UP is the only difference from LoginReport.
                    SdkManager.getInstance().setGameRoleInfo(activity, roleInfo, RoleInfo.LEVEL_UP);
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }});
    }

    /**
     * A single entry point for the three role reports, chosen by the "flowType" key. "levelup",
     * for example, gives the same call as LevelUpReport.
     */
    public void EventReport(final String data){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {//事件上报
                    JSONObject json = new JSONObject(data);
                    RoleInfo roleInfo = new RoleInfo();

                    roleInfo.setGameRoleID(json.getString("roleId"));
                    roleInfo.setGameRoleName(json.getString("roleName"));
                    roleInfo.setServerID(json.getString("zoneId"));
                    roleInfo.setServerName(json.getString("zoneName"));
                    roleInfo.setGameRoleLevel(json.getString("roleLevel"));
                    roleInfo.setVipLevel(json.getString("vipLevel"));

                    String flowType = json.getString("flowType");

                    // The match is exact and case-sensitive. Any other value, such as "LevelUp",
                    // sends nothing and raises no error.
                    if (flowType.equals("enterServer")) {
                        SdkManager.getInstance().setGameRoleInfo(activity, roleInfo, RoleInfo.ENTER_SERVER);
                    } else if (flowType.equals("levelup")) {
                        SdkManager.getInstance().setGameRoleInfo(activity, roleInfo, RoleInfo.LEVEL_UP);
                    } else if (flowType.equals("createrole")) {
                        SdkManager.getInstance().setGameRoleInfo(activity, roleInfo, RoleInfo.CREATE_ROLE);
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }});
    }


    public void ShowWebView(final String param){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(param);
                    JSONObject sdkJson = new JSONObject();
                    sdkJson.put("roleId", json.getString("roleId"));
                    sdkJson.put("roleName", json.getString("roleName"));
                    sdkJson.put("zoneId", json.getString("zoneId"));
                    sdkJson.put("zoneName", json.getString("zoneName"));
                    sdkJson.put("userId", json.getString("userId"));
                    sdkJson.put("url", json.getString("url"));
                    sdkJson.put("notifyUrl", json.getString("notifyUrl"));

                }catch(JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Every path calls sdkCallBack.onResult("{}") exactly once. Only a media match with a
     * non-empty sdkparam posts the answer to the UI thread; every other path answers on the
     * calling thread.
     */
    public void AppUpdate(final String param, final ISDKCallBack sdkCallBack){
        try {
            // A missing "sdkparam" or "media" key throws JSONException, which is answered
            // synchronously in the catch.
            JSONObject jsonObject = new JSONObject(param);
            String sdkparam = jsonObject.getString("sdkparam");
            String mediaInfo = jsonObject.getString("media");
            // The incoming media value is compared with this class's own GetProperty("media").
            String mymedia = GetProperty("media");
            Log.d("SDKInterface", String.format("mm:%s, m:%s", mediaInfo, mymedia));
            if (mediaInfo != null && mediaInfo.equals(mymedia) &&
                    sdkparam != null && sdkparam.length() > 0) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sdkCallBack.onResult("{}");
                    }
                });
            }
            else {
                sdkCallBack.onResult("{}");
            }
        }
        catch (JSONException e) {
            sdkCallBack.onResult("{}");
        }
    }

    public String GetDeviceInfo(){

        return "";
    }

    public String GetDeviceInfo(String deviceInfo){
        return "";
    }

    public String GetProperty(String key){
        return "";
    }


    /**
     * The lifecycle methods below pass the stored activity to the matching SdkManager method, so
     * they also depend on Init having run.
     */
    public void onResume() {
        SdkManager.getInstance().onResume(activity);
    }

    public void onRestart() {
        SdkManager.getInstance().onRestart(activity);
    }

    public void onPause() {
        SdkManager.getInstance().onPause(activity);
    }

    public void onDestroy() {
        SdkManager.getInstance().onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        // Unlike the other forwarders, only the intent is passed, not the activity.
        SdkManager.getInstance().onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SdkManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
