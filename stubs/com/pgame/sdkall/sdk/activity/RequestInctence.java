// Stand-in for the channel SDK's request layer: it keeps the application that it was handed.
package com.pgame.sdkall.sdk.activity;

import android.app.Application;

public class RequestInctence {
    private static final RequestInctence instance = new RequestInctence();

    public Application app;

    public static RequestInctence getInstance() {
        return instance;
    }

    public void initApp(Application app) {
        this.app = app;
    }
}
