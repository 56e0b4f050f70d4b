// Stand-in for the channel's sign-in and billing SDK. It answers at once through the listener
// given to init: logins are guest accounts that it numbers itself, and every order stays unpaid
// unless a test's own call sets paid. It keeps what reached it, so a run can read it.
package com.pgame.sdkall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pgame.sdkall.entity.CallbackInfo;
import com.pgame.sdkall.entity.QYPayInfo;
import com.pgame.sdkall.entity.RoleInfos;
import com.pgame.sdkall.entity.SdkInitInfo;
import com.pgame.sdkall.listener.SDKListener;

import java.util.ArrayList;
import java.util.List;

public class QYManager {
    private static final QYManager instance = new QYManager();

    /** Set by a test's own call only. */
    public boolean refuseLogin, paid;
    public Context context;
    /** The calls that reached the SDK, by name, oldest first. */
    public final List<String> calls = new ArrayList<>();
    /** The orders and role reports that reached the SDK, oldest first. */
    public final List<Object> received = new ArrayList<>();

    private SDKListener listener;
    private int guests;

    public static QYManager getInstace() {
        return instance;
    }

    public void init(SdkInitInfo info, SDKListener listener) {
        calls.add("init");
        context = info.mCtx;
        this.listener = listener;
        listener.onInit(0);
    }

    public void login() {
        calls.add("login");
        if (refuseLogin) {
            listener.onLogin("login refused", 1);
            return;
        }
        guests++;
        CallbackInfo account = new CallbackInfo();
        account.userId = "guest" + guests;
        account.platformUserId = "qy" + guests;
        account.platformId = "1";
        account.desc = "guest";
        account.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        account.sign = Integer.toHexString((account.userId + account.timestamp).hashCode());
        listener.onLogin(account, 0);
    }

    public void logout() {
        calls.add("logout");
        listener.onLogout(0);
    }

    public void sdkSwitchUser() {
        calls.add("sdkSwitchUser");
        logout();
        login();
    }

    public void pay(QYPayInfo info) {
        calls.add("pay");
        received.add(info);
        listener.onPay(paid ? 0 : 1);
    }

    public void sdkRoleInfo(RoleInfos info) {
        calls.add("sdkRoleInfo");
        received.add(info);
    }

    public void sdkExit() {
        calls.add("sdkExit");
        listener.onExit(0);
    }

    public void sdkDestroy() {
        calls.add("sdkDestroy");
    }

    public void onStart(Activity activity) {
        calls.add("onStart");
    }

    public void onResume(Activity activity) {
        calls.add("onResume");
    }

    public void onPause(Activity activity) {
        calls.add("onPause");
    }

    public void onStop(Activity activity) {
        calls.add("onStop");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult " + requestCode + " " + resultCode + " " + data.getAction());
    }

    public void onNewIntent(Activity activity, Intent intent) {
        calls.add("onNewIntent " + intent.getAction());
    }
}
