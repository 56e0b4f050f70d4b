/*
 * Application subclass that runs QYApplication's own setup first, then passes itself to
 * RequestInctence.initApp and logs the creation.
 */
package com.velnolix.sdk.qianyou;

import android.util.Log;

import com.pgame.sdkall.sdk.activity.QYApplication;
import com.pgame.sdkall.sdk.activity.RequestInctence;

public class GameApplication extends QYApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        RequestInctence.getInstance().initApp(this);
        Log.e("QianyouApplication","=========>>onCreate()");

    }
}
