// Stand-in for the channel SDK's result listener: 0 means success.
package com.pgame.sdkall.listener;

public interface SDKListener {
    void onInit(int code);

    void onLogin(Object info, int code);

    void onLogout(int code);

    void onPay(int code);

    void onExit(int code);
}
