// Stand-in for the channel SDK's base application: its setup only logs here.
package com.pgame.sdkall.sdk.activity;

import android.app.Application;

import com.pgame.sdkall.utils.LogUtil;

public class QYApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.log("base setup");
    }
}
