/*
 * Each test starts from a freshly launched MainActivity, calls its bridge methods with JSON
 * strings shaped like the game's, and reads back the messages logged under the two tags in order,
 * comparing whole lines. Game-side effects are checked on the "Unity" tag and SDK-side effects on
 * the "MqawSdk" tag. Counting the SDK lines before and after a call shows that a rejected request
 * never reached the SDK. The SdkManager pay flag is reset after every test, so each test begins
 * with pay answered unpaid.
 */
package com.melrovik.mqan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.mqaw.sdk.SdkManager;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The jobs, called as the game calls MainActivity. The "Unity" log is what reached the game, the
 * "MqawSdk" log what reached the SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * ROLE has no braces so it can be spliced into both order and report JSON; ROLE_LOGGED is the
     * same role as the SDK logs it, with roleId, zoneId and roleLevel renamed to gameRoleID,
     * serverID and gameRoleLevel.
     */
    private static final String ROLE = "\"roleId\":\"r1\",\"roleName\":\"Lina\",\"zoneId\":\"z1\","
            + "\"zoneName\":\"Zone 1\",\"roleLevel\":\"3\",\"vipLevel\":\"2\"";
    private static final String ROLE_LOGGED = "gameRoleID=r1 gameRoleName=Lina serverID=z1 "
            + "serverName=Zone 1 gameRoleLevel=3 vipLevel=2";
    /**
     * ORDER ends on an open comma, so each pay test appends its own money and count and closes the
     * brace.
     */
    private static final String ORDER = "{" + ROLE + ",\"notifyUri\":\"n\",\"orderId\":\"o1\","
            + "\"productName\":\"60 gems\",\"sdkProductId\":\"gems60\",";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        // setup() runs create, start and resume, so the SDK's "init" and "onResume" lines are
        // already logged when a test body starts; the lifecycle test's expected list depends on
        // that.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void unpaid() {
        // Without this reset, a test that switched the stub to paying would leave later pays
        // answered as paid.
        SdkManager.getInstance().setPaysForTest(false);
    }

    /**
     * Messages keep the order they were logged in, which the lifecycle test relies on.
     */
    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Throws IndexOutOfBoundsException when nothing was logged under the tag, so a call that never
     * reached the game fails loudly.
     */
    private static String last(String tag) {
        List<String> messages = log(tag);
        return messages.get(messages.size() - 1);
    }

    @Test
    public void appStartsAndInitAnswersTheGame() {
        assertEquals(MqanApplication.class, RuntimeEnvironment.getApplication().getClass());
        // The init answer was sent during setup, before any test call.
        assertTrue(log("Unity").contains("SdkCallBackObj.InitCallBack True"));
    }

    @Test
    public void loginSendsTheUserAndNeedsALoginType() throws Exception {
        activity.Login("{\"loginType\":\"WinXin\"}");
        String message = last("Unity");
        assertTrue(message.startsWith("SdkCallBackObj.LoginCallBack {"));
        // The payload starts at the first brace, after the "object.method " prefix.
        JSONObject user = new JSONObject(message.substring(message.indexOf('{')));
        assertFalse(user.getString("userId").isEmpty());
        assertFalse(user.getString("token").isEmpty());
        assertEquals("guest", user.getString("userName"));
        // The stub's UserInfo carries only userId, token and userName, so channelNo and status are
        // added on the bridge side.
        assertEquals("999", user.getString("channelNo"));
        assertEquals("1", user.getString("status"));

        // A login without loginType must not reach the SDK at all, so not even its "login" line
        // may appear.
        int logins = log("MqawSdk").size();
        activity.Login("{}");
        assertEquals(logins, log("MqawSdk").size());
    }

    @Test
    public void logoutAnswersWhetherSomeoneWasSignedIn() {
        activity.Logout();
        // With no one signed in, the stub's logout fails and the game gets status 0.
        assertEquals("SdkCallBackObj.LogoutCallBack {\"status\":\"0\"}", last("Unity"));
        activity.Login("{\"loginType\":\"QQ\"}");
        activity.Logout();
        assertEquals("SdkCallBackObj.LogoutCallBack {\"status\":\"1\"}", last("Unity"));
    }

    @Test
    public void payHandsTheOrderToTheSdkAndAnswersItsResult() {
        activity.Pay(ORDER + "\"money\":\"\",\"count\":\"\"}");
        // Blank money and count are sent as amount 0.0 and count 1; the stub is still unpaid, so
        // the game gets status 0.
        assertEquals("pay goodsID=gems60 goodsName=60 gems amount=0.0 count=1 cpOrderID=o1 " + ROLE_LOGGED,
                last("MqawSdk"));
        assertEquals("SdkCallBackObj.PayResultCallBack {\"status\":\"0\"}", last("Unity"));

        SdkManager.getInstance().setPaysForTest(true);
        activity.Pay(ORDER + "\"money\":\"6.00\",\"count\":\"3\"}");
        assertTrue(last("MqawSdk").startsWith("pay goodsID=gems60 goodsName=60 gems amount=6.0 count=3 "));
        assertEquals("SdkCallBackObj.PayResultCallBack {\"status\":\"1\"}", last("Unity"));

        int calls = log("MqawSdk").size();
        // Removing vipLevel from the role makes Pay stop before the SDK, so the SDK log does not
        // grow.
        activity.Pay(ORDER.replace("\"vipLevel\":\"2\",", "") + "\"money\":\"6\",\"count\":\"1\"}");
        assertEquals(calls, log("MqawSdk").size());
    }

    @Test
    public void reportsGiveTheRoleWithItsType() {
        String role = "{" + ROLE;
        activity.LoginReport(role + "}");
        assertEquals("setGameRoleInfo enterServer " + ROLE_LOGGED, last("MqawSdk"));
        activity.CreateRoleReport(role + "}");
        assertEquals("setGameRoleInfo createRole " + ROLE_LOGGED, last("MqawSdk"));
        activity.LevelUpReport(role + "}");
        assertEquals("setGameRoleInfo levelUp " + ROLE_LOGGED, last("MqawSdk"));
        // Each pair maps the game's flowType to the SDK report type; for example, lower-case
        // "levelup" becomes "levelUp".
        String[][] flows = {{"enterServer", "enterServer"}, {"levelup", "levelUp"}, {"createrole", "createRole"}};
        for (String[] flow : flows) {
            activity.EventReport(role + ",\"flowType\":\"" + flow[0] + "\"}");
            assertEquals("setGameRoleInfo " + flow[1] + " " + ROLE_LOGGED, last("MqawSdk"));
        }

        int reports = log("MqawSdk").size();
        // An unknown flowType and a role missing its other fields both produce no report.
        activity.EventReport(role + ",\"flowType\":\"logout\"}");
        activity.EventReport("{\"roleId\":\"r1\",\"flowType\":\"levelup\"}");
        assertEquals(reports, log("MqawSdk").size());
    }

    @Test
    public void privacyAgreeKeepsTheGameAndExitClosesIt() {
        activity.ShowPrivacy();
        clickLatestDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertFalse(activity.isFinishing());
        activity.ShowPrivacy();
        clickLatestDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    private static void clickLatestDialogButton(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        // Idling the main looper runs the work the click posted, so isFinishing reflects the
        // listener's answer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesOpenAndQuitClosesTheGame() {
        activity.AccountCenter();
        assertEquals("openUserManagementCenter", last("MqawSdk"));
        // Any argument leads to customer service here; only "1" is tried.
        activity.Helper("1");
        assertEquals("openCustomerService", last("MqawSdk"));
        activity.Quit();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appUpdateAnswersOnceOnEveryPath() {
        // These cover a set sdkparam, an empty one and input that is not JSON; each must answer
        // exactly once with "{}", after the looper runs the posted work.
        for (String info : new String[] {"{\"sdkparam\":\"1\",\"media\":\"\"}",
                "{\"sdkparam\":\"\",\"media\":\"\"}", "not json"}) {
            List<String> answers = new ArrayList<>();
            activity.AppUpdate(info, answers::add);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of("{}"), answers);
        }
    }

    @Test
    public void rateToShopOpensTheStoreOrElseThePage() {
        activity.rateToShop("{\"marketPkg\":\"com.android.vending\",\"packageurl\":\"https://game.example/d\"}");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the app's own package id, and the intent is pinned to
        // marketPkg.
        assertEquals("market://details?id=com.melrovik.mqan", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());

        activity.rateToShop("{\"packageurl\":\"https://game.example/d\"}");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://game.example/d", page.getDataString());
        // Without marketPkg, the page URL opens with no package, so any browser may handle it.
        assertNull(page.getPackage());
    }

    @Test
    public void lifecycleReachesTheSdk() {
        controller.pause().stop().restart().resume().newIntent(new Intent("again"));
        Intent request = new Intent("pick");
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent("picked"));
        controller.pause().stop().destroy();
        List<String> calls = log("MqawSdk").stream().map(line -> line.split(" ", 2)[0]).collect(Collectors.toList());
        // onStart and onStop are not forwarded: stop and start leave no SDK line between onPause
        // and onRestart.
        assertEquals(List.of("init", "onResume", "onPause", "onRestart", "onResume", "onNewIntent",
                "onActivityResult", "onPause", "onDestroy"), calls);
        // A resultCode of -1 is Activity.RESULT_OK, passed through unchanged with the request code
        // 7.
        assertTrue(log("MqawSdk").contains("onActivityResult 7 -1 Intent { act=picked }"));
    }

    @Test
    public void fixedAnswersStayAsWritten() {
        assertEquals(1, activity.IsNeedOpenGameExitDialog());
        assertEquals("310002", activity.GetChannelType());
        assertEquals("", activity.GetProperty("media"));
        assertEquals("", activity.GetDeviceInfo());
        assertEquals("", activity.GetDeviceInfo("model"));
    }
}
