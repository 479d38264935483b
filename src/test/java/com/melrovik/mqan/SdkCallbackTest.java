/*
 * These tests call SdkCallback's SDK-side methods directly and check what reaches the game on the
 * "Unity" tag, in call order. Results are passed on unchanged. Login is routed by its status
 * field: "1" goes to LoginCallBack, "0" goes to LoginFailCallback, and a result with no status
 * sends nothing, which is why three login calls yield two messages.
 */
package com.melrovik.mqan;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkCallbackTest {
    @Test
    public void relaysRawResultsAndSplitsLoginOnStatus() {
        SdkCallback callback = new SdkCallback();
        callback.loginCallBack("{\"status\":\"1\",\"userId\":\"u\"}");
        callback.loginCallBack("{\"status\":\"0\"}");
        callback.loginCallBack("{\"userId\":\"u\"}");
        callback.loginOutCallBack("{\"status\":\"1\"}");
        callback.payCallBack("{\"status\":\"0\"}");
        callback.quitCallBack("{}");
        List<String> messages = ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg)
                .collect(Collectors.toList());
        assertEquals(List.of("SdkCallBackObj.LoginCallBack {\"status\":\"1\",\"userId\":\"u\"}",
                "SdkCallBackObj.LoginFailCallback {\"status\":\"0\"}",
                "SdkCallBackObj.LogoutCallBack {\"status\":\"1\"}",
                "SdkCallBackObj.PayResultCallBack {\"status\":\"0\"}",
                "SdkCallBackObj.QuitCallBack {}"), messages);
    }
}
