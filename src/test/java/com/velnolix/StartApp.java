/*
 * Boots the app under Robolectric as the launcher would: it takes the launcher activity from the
 * manifest, runs it through create, start and resume, and prints the title and text of the newest
 * dialog. It asserts nothing.
 */
package com.velnolix;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.example.privacy_oldsg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android does: the application that the manifest names, then its launcher
 * activity. It prints what the screen shows. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest names no launcher activity; the next line then throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).setup();

        // Null if the launch showed no dialog, so the casts below throw.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("=== " + ((TextView) dialog.findViewById(R.id.tv_title)).getText());
        System.out.println(((TextView) dialog.findViewById(R.id.tv_content)).getText());
    }
}
