/*
 * Forwards each lifecycle callback of the game activity to ZEventCenter under its Override_ key,
 * with the activity as the event's object, after the framework's own handling. Creation builds the
 * SDK bridge and sends Qianyou_init, and the listeners of those keys decide what each step does.
 */
package com.velnolix.body;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velnolix.body.event.ZEventCenter;
import com.velnolix.body.event.ZEventMgr;
import com.velnolix.sdk.qianyou.QianyouActivity;

/**
 * The game activity. It creates the SDK bridge and passes its lifecycle to it as events.
 */
public class UnityActivity extends Activity {

    /** The Unity object that gets the SDK's results. */
    public String UnitySkdCallBack = "SdkCallBack";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bridge must exist before Qianyou_init goes out, since ZEventCenter drops events
        // whose key has no listener yet; the tests show this init reaches the SDK with this
        // activity as its context.
        new QianyouActivity();
        ZEventCenter.dispatchEvent(ZEventMgr.Qianyou_init, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ZEventCenter.dispatchEvent(ZEventMgr.Override_onStart, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZEventCenter.dispatchEvent(ZEventMgr.Override_onResume, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZEventCenter.dispatchEvent(ZEventMgr.Override_onPause, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ZEventCenter.dispatchEvent(ZEventMgr.Override_onStop, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZEventCenter.dispatchEvent(ZEventMgr.Override_onDestroy, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZEventCenter.dispatchEvent(ZEventMgr.Override_onActivityResult, this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZEventCenter.dispatchEvent(ZEventMgr.Override_onNewIntent, this, intent);
    }

    /** Back opens the SDK's exit flow instead of closing the game. */
    @Override
    public void onBackPressed() {
        // super is not called, so the activity stays open unless a listener closes it.
        ZEventCenter.dispatchEvent(ZEventMgr.Override_onBackPressed, this);
    }
}
