/*
 * Relays SDK result strings to the game object SdkCallBackObj through
 * UnityCallback.UnitySendMessage. Only login results are inspected; the other methods pass their
 * string through unchanged.
 */
package com.melrovik.mqan;

import com.melrovik.revivedwitch.lib.UnityCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkCallback {
    /**
     * Routes on the "status" field: "1" goes to LoginCallBack and any other value to
     * LoginFailCallback, both with the original string. Unparsable data or a missing status only
     * prints a stack trace, and nothing is sent.
     */
    public void loginCallBack(String data) {
        try {
            JSONObject json = new JSONObject(data);
            String status = json.getString("status");
            if (status.equals("1")){ //登陆成功
                UnityCallback.UnitySendMessage("SdkCallBackObj","LoginCallBack",data.toString());
            }else
            {
                UnityCallback.UnitySendMessage("SdkCallBackObj","LoginFailCallback",data.toString());
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    public void loginOutCallBack(String data) {
        UnityCallback.UnitySendMessage("SdkCallBackObj","LogoutCallBack",data.toString());
    }
    public void payCallBack(String data) {
        UnityCallback.UnitySendMessage("SdkCallBackObj","PayResultCallBack",data.toString());
    }
    public void quitCallBack(String data) {
        UnityCallback.UnitySendMessage("SdkCallBackObj","QuitCallBack",data.toString());
    }
}
