/*
 * Connects the Unity game to the QYManager SDK through ZEventCenter events. The constructor pairs
 * each ZEventMgr key with one ZEventDispatch field. The Qianyou_* keys carry game requests: init,
 * login, pay, role reports, logout, account switch and exit. Their positional e.args are cast and
 * forwarded to QYManager, mostly from the activity's UI thread, while the Override_* keys forward
 * activity lifecycle calls. Results come back through the SDKListener built in QianyouInit, which
 * turns successful login and logout into UnityPlayer.UnitySendMessage calls. The handlers rely on
 * the unityActivity field that only the Qianyou_init event sets, so that event has to be
 * dispatched before any other.
 */
package com.velnolix.sdk.qianyou;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.velnolix.body.UnityActivity;
import com.velnolix.body.event.ZEvent;
import com.velnolix.body.event.ZEventCenter;
import com.velnolix.body.event.ZEventDispatch;
import com.velnolix.body.event.ZEventMgr;
import com.pgame.sdkall.QYManager;
import com.pgame.sdkall.entity.CallbackInfo;
import com.pgame.sdkall.entity.QYPayInfo;
import com.pgame.sdkall.entity.RoleInfos;
import com.pgame.sdkall.entity.SdkInitInfo;
import com.pgame.sdkall.listener.SDKListener;
import com.pgame.sdkall.utils.LogUtil;
import com.unity3d.player.UnityPlayer;

import java.util.List;

/**
 * Creating an instance is what wires it in, since every registration happens in the constructor;
 * the only mutable state is unityActivity and the reused paymentInfo.
 */
public class QianyouActivity {

    /**
     * Set from the init event's e.arg1 and never reset. Until then it is null: handlers that call
     * methods on it throw NullPointerException, and the lifecycle handlers pass null to QYManager.
     */
    private UnityActivity unityActivity;

    public QianyouActivity() {

        System.out.println("=========YiyouActivity");

        // The dispatch fields can be used here because Java runs instance field initializers
        // before the constructor body, so none of them is still null.
        ZEventCenter.addStateListener(ZEventMgr.Qianyou_init,Start_ZEvent);
        ZEventCenter.addStateListener(ZEventMgr.Qianyou_Login,Login_ZEvent);
        ZEventCenter.addStateListener(ZEventMgr.Qianyou_pay_new,pay_ZEvent);
        ZEventCenter.addStateListener(ZEventMgr.Qianyou_Logout,Logout_ZEvent);
        ZEventCenter.addStateListener(ZEventMgr.Qianyou_SwitchCouNumber,SwitchAccount_ZEvent);
        ZEventCenter.addStateListener(ZEventMgr.Qianyou_Exit,Exit_ZEvent);
        ZEventCenter.addStateListener(ZEventMgr.Qianyou_Createrole,Createrole_ZEvent);
        ZEventCenter.addStateListener(ZEventMgr.Qianyou_Entergame,Entergame_ZEvent);
        ZEventCenter.addStateListener(ZEventMgr.Qianyou_Upgrade,Upgrade_ZEvent);




        // The lifecycle keys are registered with the same mechanism; most of their handlers
        // forward one callback to QYManager together with unityActivity.
        ZEventCenter.addStateListener(ZEventMgr.Override_onStart,onStart_ZEvent);
        ZEventCenter.addStateListener(ZEventMgr.Override_onActivityResult,onActivityResultEvent);
        ZEventCenter.addStateListener(ZEventMgr.Override_onNewIntent,onNewIntentEvent);
        ZEventCenter.addStateListener(ZEventMgr.Override_onPause,onPause_ZEvent);
        ZEventCenter.addStateListener(ZEventMgr.Override_onResume,onResume_ZEvent);
        ZEventCenter.addStateListener(ZEventMgr.Override_onStop,onStop_ZEvent);

        ZEventCenter.addStateListener(ZEventMgr.Override_onDestroy,onDestroy_ZEvent);
        ZEventCenter.addStateListener(ZEventMgr.Override_onBackPressed,backPressed_ZEvent);


    }



    private ZEventDispatch Start_ZEvent = new ZEventDispatch(){
        @Override
        public void Changed(ZEvent e) {
            System.out.println("=================Start_ZEvent");
            // The cast expects e.arg1 to be the UnityActivity and throws ClassCastException
            // otherwise. It is stored before QianyouInit because the init code hands it to
            // SdkInitInfo as the context.
            unityActivity=(UnityActivity)e.arg1;

            QianyouInit();
        }
    };

    private ZEventDispatch Login_ZEvent = new ZEventDispatch(){
        @Override
        public void Changed(ZEvent e) {
            System.out.println("=================Login_ZEvent");
            // Login takes no arguments; the result reaches Unity only through the listener's
            // onLogin.
            QianyouLogin();
        }
    };


    private ZEventDispatch pay_ZEvent = new ZEventDispatch(){
        @Override
        public void Changed(ZEvent e) {



            System.out.println("=================Entergame_ZEvent");
            // Expects ten positional args: serverId, roleId, roleName, callBackStr, money
            // (Integer), noticeUrl, productName, rate (Integer), gameGold and productId. The
            // Integer casts unbox, so a null there throws NullPointerException and a String throws
            // ClassCastException.
            Object[] args=e.args;
            QianyouPay((String)args[0],(String)args[1],(String)args[2],
                    (String)args[3], (Integer)args[4], (String)args[5], (String)args[6], (Integer)args[7],
                    (String)args[8],(String)args[9]);
        }
    };

    private ZEventDispatch Entergame_ZEvent = new ZEventDispatch(){
        @Override
        public void Changed(ZEvent e) {



            System.out.println("=================EnterGame_ZEvent");
            // Eleven positional args in the order QianyouEntergame declares them, with args[0] the
            // Integer infoType; the create-role and upgrade events use the same layout.
            Object[] args=e.args;
            QianyouEntergame((Integer)args[0],(String)args[1],(String)args[2],
                    (String)args[3], (String)args[4], (String)args[5], (String)args[6], (String)args[7],
                    (String)args[8], (String)args[9], (String)args[10] );
        }
    };


    private ZEventDispatch Upgrade_ZEvent = new ZEventDispatch(){
        @Override
        public void Changed(ZEvent e) {

            System.out.println("=================Upgrade_ZEvent");
            Object[] args=e.args;
            // Same eleven-argument layout as the enter-game event, forwarded unchanged to
            // QianyouUpdateRole.
            QianyouUpdateRole((Integer)args[0],(String)args[1],(String)args[2],
                    (String)args[3], (String)args[4], (String)args[5], (String)args[6], (String)args[7],
                    (String)args[8], (String)args[9], (String)args[10] );
        }
    };


    private ZEventDispatch Logout_ZEvent = new ZEventDispatch(){
        @Override
        public void Changed(ZEvent e) {
            System.out.println("=================Logout_ZEvent");

            // Only asks the SDK to log out; Unity hears about it later through the listener's
            // onLogout.
            QianyouLogout();
        }
    };



    private ZEventDispatch Exit_ZEvent = new ZEventDispatch(){
        @Override
        public void Changed(ZEvent e) {
            System.out.println("=================Logout_ZEvent");

            // Starts the SDK exit call; the app teardown itself lives in the listener's onExit.
            Qianyou_Exit();
        }
    };



    private ZEventDispatch Createrole_ZEvent = new ZEventDispatch(){
        @Override
        public void Changed(ZEvent e) {
            System.out.println("=================Logout_ZEvent");


            Object[] args=e.args;
            // Same eleven-argument layout as the enter-game event, with the Integer infoType
            // first.
            QianyouCreaterole((Integer)args[0],(String)args[1],(String)args[2],
                    (String)args[3], (String)args[4], (String)args[5], (String)args[6], (String)args[7],
                    (String)args[8], (String)args[9], (String)args[10] );
        }
    };




    private ZEventDispatch SwitchAccount_ZEvent = new ZEventDispatch(){
        @Override
        public void Changed(ZEvent e) {
            System.out.println("=================Logout_ZEvent");

            // No arguments are read; the account switch is left entirely to the SDK.
            Qianyou_SwitchAccount();
        }
    };



    /**
     * Builds the one SDKListener through which QYManager reports init, login, logout, pay and exit
     * results, then initialises the SDK with unityActivity as its context. Every callback treats
     * code 0 as success.
     */
    private void QianyouInit() {

        SDKListener listener = new SDKListener() {
            @Override
            public void onInit(int code) {
                // The init result is only printed; nothing is sent to Unity for either outcome.
                if (code == 0) {
                    System.out.print("乾游初始化成功");

                } else {
                    System.out.print("乾游初始化失败");
                }
            }

            @Override
            public void onLogin(Object info, int code) {

                if (code == 0) {
                    // The cast assumes a CallbackInfo on success; on failure info is only printed.
                    CallbackInfo data = (CallbackInfo) info;
                    System.out.print("登录成功====================>" + data.toString());

                    // Joins seven fields with '*'. For example, statusCode 0, userId "u1",
                    // platformUserId "p9", platformId 3, desc "ok", timestamp "t" and sign "ab"
                    // give "0*u1*p9*3*ok*t*ab". A field that itself contains '*' would make the
                    // parts impossible to tell apart.
                    String s = data.statusCode + "*" + data.userId + "*" + data.platformUserId + "*"
                            + data.platformId + "*" + data.desc + "*" + data.timestamp + "*" + data.sign;


                    // Targets the Unity GameObject named by unityActivity.UnitySkdCallBack, method
                    // OnLoginSuccess. A failed login sends nothing, so the game side gets no
                    // callback for it.
                    UnityPlayer.UnitySendMessage(unityActivity.UnitySkdCallBack, "OnLoginSuccess", s);

                } else {
                    System.out.print("登录失败====================>" + info.toString());
                }

            }

            @Override
            public void onLogout(int code) {
                // Unity hears only about successful logouts, with an empty message.
                if (code == 0) {
                    System.out.println("====================注销成功");
                    UnityPlayer.UnitySendMessage(unityActivity.UnitySkdCallBack, "OnLogout", "");
                }

            }

            @Override
            public void onPay(int code) {
                // The pay outcome is only logged; no message reaches Unity from this callback.
                if (code == 0) {
                    System.out.println("====================支付流程完成");
                } else {
                    System.out.println("====================支付失败或者退出支付页面");
                }

            }

            @Override
            public void onExit(int code) {
                LogUtil.log("exitcode:" + code);
                // Any non-zero exit code only gets logged and leaves the game running.
                if (code == 0) {
                    //销毁
                    QYManager.getInstace().sdkDestroy();

                    // Finishes every task of this app, then the activity, then calls
                    // System.exit(0). This way the process ends and the tasks also leave the
                    // recents list. getAppTasks requires API level 21 or newer.
                    ActivityManager activityManager = (ActivityManager) unityActivity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

                    List<ActivityManager.AppTask> appTaskList = activityManager.getAppTasks();

                    for(ActivityManager.AppTask task : appTaskList)

                    {
                        task.finishAndRemoveTask();
                    }

                    unityActivity.finish();
                    System.exit(0);


                }
            }
        };


        // Only the context is set on SdkInitInfo; the listener goes to init alongside it.
        SdkInitInfo initInfo = new SdkInitInfo();

        initInfo.setmCtx(unityActivity);
        QYManager.getInstace().init(initInfo, listener );



    }

    private void QianyouLogin() {

        System.out.println("SDK登陆---前");

        // runOnUiThread posts the runnable when called off the UI thread, so the second log line
        // can print before login() has run.
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {



                QYManager.getInstace().login();



            }
        });

        System.out.println("SDK登陆---后");



    }

    /**
     * One QYPayInfo is shared by every payment and refilled on each call, with pay type always 1.
     * The filling and the pay call run in the same UI-thread runnable, so consecutive payments do
     * not interleave their setter calls.
     */
    QYPayInfo paymentInfo = new QYPayInfo();

    private void QianyouPay(final String serverId, final String roleId, final String roleName, final String callBackStr,
                            final int money, final String noticeUrl, final String productName, final int rate,
                            final String gameGold,final String productId) {


        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                paymentInfo.setGameGold(gameGold);
                paymentInfo.setNoticeUrl(noticeUrl);
                paymentInfo.setPayType(1);
                paymentInfo.setRate(rate);
                paymentInfo.setRoleId(roleId);
                paymentInfo.setRoleName(roleName);
                paymentInfo.setMoney(money);
                paymentInfo.setCallBackStr(callBackStr);
                paymentInfo.setProductName(productName);
                paymentInfo.setProductId(productId);

                // This already runs on the UI thread, and there Activity.runOnUiThread runs the
                // runnable immediately instead of posting it, so pay sees the fields just set. The
                // role methods nest their calls the same way.
                unityActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        QYManager.getInstace().pay(paymentInfo);

                    }
                });
            }
        });

    }

    /**
     * The create-role, enter-game and upgrade methods are identical. Which kind of report the SDK
     * receives depends entirely on the infoType the Unity side puts in args[0].
     */
    private void QianyouCreaterole(final int infoType, final String serverName,
                                   final String serverId, final String roleName, final String roleId, final String roleLevel, final String balance, final String vip, final  String createRoleTime,
                                   final  String roleUpLevelTime,  final String partyName){

        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A fresh RoleInfos is built on every call, unlike paymentInfo, so reports never
                // share an object.
                RoleInfos roleInfos = new RoleInfos();
                roleInfos.setInfoType(infoType);

                roleInfos.setServerName(serverName);
                roleInfos.setServerId(serverId);

                roleInfos.setRoleName(roleName);
                roleInfos.setRoleId(roleId);
                roleInfos.setRoleLevel(roleLevel);
                roleInfos.setBalance(balance);
                roleInfos.setVip(vip);
                roleInfos.setPartyName(partyName);
                roleInfos.setCreateRoleTime(createRoleTime);
                roleInfos.setRoleUpLevelTime(roleUpLevelTime);


                unityActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        QYManager.getInstace().sdkRoleInfo(roleInfos);
                    }
                });
            }
        });
    }

    /**
     * Same body as QianyouCreaterole; the caller's infoType alone distinguishes the report.
     */
    private void QianyouEntergame(final int infoType,
                                  final String serverName, final String serverId, final String roleName,
                                  final String roleId, final String roleLevel, final String balance,
                                  final String vip, final String createRoleTime, final String roleUpLevelTime,
                                  final String partyName){
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RoleInfos roleInfos = new RoleInfos();
                roleInfos.setInfoType(infoType);
                roleInfos.setServerName(serverName);
                roleInfos.setServerId(serverId);
                roleInfos.setRoleName(roleName);
                roleInfos.setRoleId(roleId);
                roleInfos.setRoleLevel(roleLevel);
                roleInfos.setBalance(balance);
                roleInfos.setVip(vip);
                roleInfos.setPartyName(partyName);
                roleInfos.setCreateRoleTime(createRoleTime);
                roleInfos.setRoleUpLevelTime(roleUpLevelTime);


                unityActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        QYManager.getInstace().sdkRoleInfo(roleInfos);
                    }
                });


            }
        });}

    /**
     * Same body as QianyouCreaterole; the caller's infoType alone distinguishes the report.
     */
    private void QianyouUpdateRole(final int infoType,
                                   final String serverName, final String serverId, final String roleName,
                                   final String roleId, final String roleLevel, final String balance,
                                   final String vip, final String createRoleTime, final String roleUpLevelTime,
                                   final String partyName){
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RoleInfos roleInfos = new RoleInfos();
                roleInfos.setInfoType(infoType);
                roleInfos.setServerName(serverName);
                roleInfos.setServerId(serverId);
                roleInfos.setRoleName(roleName);
                roleInfos.setRoleId(roleId);
                roleInfos.setRoleLevel(roleLevel);
                roleInfos.setBalance(balance);
                roleInfos.setVip(vip);
                roleInfos.setPartyName(partyName);
                roleInfos.setCreateRoleTime(createRoleTime);
                roleInfos.setRoleUpLevelTime(roleUpLevelTime);

                unityActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        QYManager.getInstace().sdkRoleInfo(roleInfos);
                    }
                });
            }
        });}

    /**
     * Unity is told of the logout only when the listener's onLogout receives code 0, not by this
     * method.
     */
    private void QianyouLogout() {

        System.out.println("====================注销");

        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("====================注销成功");
                QYManager.getInstace().logout();


            }
        });


    }


    /**
     * Ends nothing itself; sdkDestroy, finishing the tasks and System.exit happen only in onExit
     * for code 0.
     */
    private void Qianyou_Exit(){

        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("====================退出");
                QYManager.getInstace().sdkExit();


            }
        });
    }

    /**
     * Only calls the SDK; nothing here notifies Unity or touches unityActivity.
     */
    private void Qianyou_SwitchAccount(){

        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("===================切换账号");
                QYManager.getInstace().sdkSwitchUser();


            }
        });
    }


    /**
     * Lifecycle handlers call QYManager directly on whatever thread dispatches the event, unlike
     * the request handlers, which go through runOnUiThread.
     */
    private ZEventDispatch onStart_ZEvent = new ZEventDispatch(){
        @Override
        public void Changed(ZEvent e) {
            System.out.println("=================onStart_ZEvent");
            QYManager.getInstace().onStart(unityActivity);
        }
    };


    private ZEventDispatch onStop_ZEvent = new ZEventDispatch(){
        @Override
        public void Changed(ZEvent e) {
            System.out.println("=================onStop_ZEvent");
            QYManager.getInstace().onStop(unityActivity);
        }
    };


    private ZEventDispatch onActivityResultEvent = new ZEventDispatch(){
        @Override
        public void Changed(ZEvent e) {
            System.out.println("=================onActivityResultEvent");
            // Both codes go through toString and Integer.parseInt, so an Integer or a numeric
            // String works and anything else throws NumberFormatException. args[2] must be an
            // Intent or null.
            QYManager.getInstace().onActivityResult(unityActivity,Integer.parseInt(e.args[0].toString()),
                    Integer.parseInt(e.args[1].toString()),(Intent)e.args[2]);
        }
    };


    private ZEventDispatch onNewIntentEvent = new ZEventDispatch(){
        @Override
        public void Changed(ZEvent e) {
            System.out.println("=================onNewIntentEvent");
            // args[0] must be the new Intent; it is forwarded as-is with unityActivity.
            QYManager.getInstace().onNewIntent(unityActivity,(Intent) e.args[0]);
        }
    };



    private ZEventDispatch onPause_ZEvent = new ZEventDispatch(){
        @Override
        public void Changed(ZEvent e) {
            System.out.println("=================onPause_ZEvent");
            QYManager.getInstace().onPause(unityActivity);
        }
    };



    private ZEventDispatch onResume_ZEvent = new ZEventDispatch(){
        @Override
        public void Changed(ZEvent e) {
            System.out.println("=================onResume_ZEvent");
            QYManager.getInstace().onResume(unityActivity);
        }
    };






    /**
     * sdkDestroy is also called from onExit on code 0; this handler covers destruction that does
     * not go through that exit path.
     */
    private ZEventDispatch onDestroy_ZEvent = new ZEventDispatch(){
        @Override
        public void Changed(ZEvent e) {
            System.out.println("=================onDestroy_ZEvent");
            QYManager.getInstace().sdkDestroy();
        }
    };


    private ZEventDispatch backPressed_ZEvent = new ZEventDispatch(){
        @Override
        public void Changed(ZEvent e) {
            System.out.println("=================backPressed_ZEvent");
            // Back is handled by calling sdkExit on the UI thread, the same call Qianyou_Exit
            // makes.
            unityActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    QYManager.getInstace().sdkExit();

                }
            });
        }
    };

}
