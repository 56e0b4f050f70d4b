package com.velnolix.body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pgame.sdkall.QYManager;
import com.pgame.sdkall.entity.QYPayInfo;
import com.pgame.sdkall.entity.RoleInfos;
import com.unity3d.player.UnityPlayer;
import com.velnolix.body.event.ZEventCenter;
import com.velnolix.body.event.ZEventMgr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;
import java.util.Arrays;
import java.util.List;

/**
 * Robolectric keeps static state between tests, so the bridges of earlier tests stay registered:
 * each is bound to the newest activity by its init, and the checks read the newest results.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityActivityTest {

    /**
     * Fields after the method name are joined by '*': status 0, user id, platform user id with the
     * same number (the \1 backreference), platform id 1, the word guest, a timestamp and a hex
     * sign, e.g. OnLoginSuccess:0*guest2*qy2*1*guest*123*1f0a.
     */
    private static final String LOGIN = "SdkCallBack.OnLoginSuccess:0\\*guest(\\d+)\\*qy\\1\\*1\\*guest\\*\\d+\\*[0-9a-f]+";

    private final QYManager sdk = QYManager.getInstace();
    private final List<String> unity = UnityPlayer.messages;
    private ActivityController<UnityActivity> controller;
    private UnityActivity activity;

    @Before
    public void start() {
        // The SDK and UnityPlayer logs are static, so they are reset before setup runs onCreate,
        // onStart and onResume.
        sdk.calls.clear();
        sdk.refuseLogin = false;
        unity.clear();
        controller = Robolectric.buildActivity(UnityActivity.class).setup();
        activity = controller.get();
    }

    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    @Test
    public void startInitialisesTheSdkWithTheActivity() {
        // The log was cleared before setup, so its first entry must be the init that creation
        // triggers.
        assertEquals("init", sdk.calls.get(0));
        assertSame(activity, sdk.context);
    }

    @Test
    public void loginSendsTheAccountToUnityAndARefusalNothing() {
        ZEventCenter.dispatchEvent(ZEventMgr.Qianyou_Login, null);
        assertTrue(last(unity), last(unity).matches(LOGIN));

        unity.clear();
        sdk.refuseLogin = true;
        // When refused, the stub answers with code 1 and a plain string, and nothing may reach
        // Unity.
        ZEventCenter.dispatchEvent(ZEventMgr.Qianyou_Login, null);
        assertEquals("login", last(sdk.calls));
        assertTrue(unity.isEmpty());
    }

    @Test
    public void payHandsTheOrderToTheSdk() {
        // After an unchecked first string the arguments are role id, role name, callback text,
        // money 600, notice URL, product name, rate 10, game gold and product id; payType is not
        // passed, yet the order must carry 1.
        ZEventCenter.dispatchEvent(ZEventMgr.Qianyou_pay_new, null,
                "s1", "r1", "Hero", "cb", 600, "http://localhost/n", "Gold", 10, "60", "p6");
        QYPayInfo order = (QYPayInfo) last(sdk.received);
        assertEquals(Arrays.asList("r1", "Hero", "cb", "http://localhost/n", "Gold", "60", "p6"),
                Arrays.asList(order.roleId, order.roleName, order.callBackStr, order.noticeUrl,
                        order.productName, order.gameGold, order.productId));
        assertEquals(Arrays.asList(600, 10, 1), Arrays.asList(order.money, order.rate, order.payType));
    }

    @Test
    public void roleReportsReachTheSdk() {
        int type = 0;
        for (String key : new String[] {ZEventMgr.Qianyou_Createrole, ZEventMgr.Qianyou_Entergame, ZEventMgr.Qianyou_Upgrade}) {
            // type runs from 1 to 3 and the key doubles as the role name, so each report can be
            // told apart; the ten strings map in order onto the fields checked below.
            ZEventCenter.dispatchEvent(key, null, ++type, "S1", "1", key, "r1", "5", "100", "2", "t1", "t2", "Guild");
            RoleInfos role = (RoleInfos) last(sdk.received);
            assertEquals(type, role.infoType);
            assertEquals(Arrays.asList("S1", "1", key, "r1", "5", "100", "2", "t1", "t2", "Guild"),
                    Arrays.asList(role.serverName, role.serverId, role.roleName, role.roleId, role.roleLevel,
                            role.balance, role.vip, role.createRoleTime, role.roleUpLevelTime, role.partyName));
        }
    }

    @Test
    public void logoutTellsUnity() {
        ZEventCenter.dispatchEvent(ZEventMgr.Qianyou_Logout, null);
        assertEquals("SdkCallBack.OnLogout:", last(unity));
    }

    @Test
    public void switchLogsTheNextGuestIn() {
        ZEventCenter.dispatchEvent(ZEventMgr.Qianyou_SwitchCouNumber, null);
        assertTrue(sdk.calls.contains("sdkSwitchUser"));
        // sdkSwitchUser logs out and then in, so the last two messages are the logout and a new
        // guest login.
        assertEquals("SdkCallBack.OnLogout:", unity.get(unity.size() - 2));
        assertTrue(last(unity).matches(LOGIN));
    }

    @Test
    public void exitAndBackCloseTheGame() {
        for (Runnable close : new Runnable[] {() -> ZEventCenter.dispatchEvent(ZEventMgr.Qianyou_Exit, null),
                () -> activity.onBackPressed()}) {
            start();
            SecurityManager before = System.getSecurityManager();
            // checkExit turns System.exit into an exception that carries the status, so the JVM
            // survives; checkPermission allows everything else, including restoring the old
            // manager in finally.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }
            });
            try {
                close.run();
                // fail throws an AssertionError, which the catch below does not take.
                fail("no exit");
            } catch (SecurityException e) {
                assertEquals("exit 0", e.getMessage());
            } finally {
                System.setSecurityManager(before);
            }
            assertTrue(sdk.calls.contains("sdkDestroy"));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void lifecycleReachesTheSdk() {
        // Through onActivityResult the codes arrive as Integers, while the next line sends
        // Strings; the expected log shows both end as the same text.
        shadowOf(activity).callOnActivityResult(3, -1, new Intent("paid"));
        ZEventCenter.dispatchEvent(ZEventMgr.Override_onActivityResult, activity, "7", "0", new Intent("back"));
        controller.newIntent(new Intent("again")).pause().stop().destroy();
        assertTrue(sdk.calls.toString(), sdk.calls.containsAll(Arrays.asList("onStart", "onResume",
                "onActivityResult 3 -1 paid", "onActivityResult 7 0 back", "onNewIntent again", "onPause", "onStop", "sdkDestroy")));
    }
}
