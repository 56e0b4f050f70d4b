/*
 * Each value equals its constant's name; ZEventCenter matches keys by exact string, so a string
 * from Unity that differs in case or spelling is dropped.
 */
package com.velnolix.body.event;

/**
 * The event keys. The Unity scripts send the same strings through ZEventCenter.dispatchEvent.
 */
public class ZEventMgr {

    /**
     * Qianyou_ keys ask the SDK bridge for an action; the tests show which ones answer Unity or
     * close the game.
     */
    public static final String Qianyou_init = "Qianyou_init";
    public static final String Qianyou_Login = "Qianyou_Login";
    public static final String Qianyou_pay_new = "Qianyou_pay_new";
    public static final String Qianyou_Logout = "Qianyou_Logout";
    public static final String Qianyou_SwitchCouNumber = "Qianyou_SwitchCouNumber";
    public static final String Qianyou_Exit = "Qianyou_Exit";
    public static final String Qianyou_Createrole = "Qianyou_Createrole";
    public static final String Qianyou_Entergame = "Qianyou_Entergame";
    public static final String Qianyou_Upgrade = "Qianyou_Upgrade";

    /**
     * UnityActivity sends these from its own lifecycle methods, with itself as the object.
     */
    public static final String Override_onStart = "Override_onStart";
    public static final String Override_onActivityResult = "Override_onActivityResult";
    public static final String Override_onNewIntent = "Override_onNewIntent";
    public static final String Override_onPause = "Override_onPause";
    public static final String Override_onResume = "Override_onResume";
    public static final String Override_onStop = "Override_onStop";
    public static final String Override_onDestroy = "Override_onDestroy";
    public static final String Override_onBackPressed = "Override_onBackPressed";
}
