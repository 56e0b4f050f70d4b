/*
 * Checks the privacy gate in front of the game. A first launch shows the agreement dialog.
 * Agreeing stores isFirstIn as false in the myActivityName preferences and opens the activity
 * named by the GOToActivityName meta-data, which is UnityActivity by default, and declining closes
 * without storing anything. Robolectric starts each test with empty preferences, so a test is a
 * first launch unless it writes the flag itself.
 */
package com.velnolix.sdk.velnolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.example.privacy_oldsg.R;
import com.pgame.sdkall.sdk.activity.RequestInctence;
import com.velnolix.body.UnityActivity;
import com.velnolix.sdk.qianyou.GameApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("myActivityName", Context.MODE_PRIVATE);

    private PrivacyAgreementActivity launch() {
        return Robolectric.buildActivity(PrivacyAgreementActivity.class).setup().get();
    }

    /** Taps the dialog's button that shows exactly this word, as a player does. */
    private void tap(int word) {
        // findViewsWithText matches any label that contains the text, ignoring case, so the
        // equality check keeps a tap from also clicking a longer label that contains this word.
        String text = app.getString(word);
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) {
                view.performClick();
            }
        }
    }

    private String startedActivity(PrivacyAgreementActivity activity) {
        // getNextStartedActivity removes the intent it returns; null means nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void appStartHandsTheApplicationToTheSdk() {
        assertTrue(app instanceof GameApplication);
        // The manifest's application must hand itself to the SDK's request layer on startup.
        assertSame(app, RequestInctence.getInstance().app);
    }

    @Test
    public void firstLaunchShowsTheAgreement() throws Exception {
        PrivacyAgreementActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so the dialog cannot be dismissed without a choice.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("用户协议和隐私保护指引", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        TextView content = dialog.findViewById(R.id.tv_content);
        // The content must match the privacy.txt asset as the activity's own reader returns it,
        // with more than one line so that line breaks survive.
        String text = PrivacyAgreementActivity.getString(app.getAssets().open("privacy.txt"));
        assertTrue(text.split("\n").length > 1);
        assertEquals(text.trim(), content.getText().toString().trim());
        assertTrue(content.getMovementMethod() instanceof LinkMovementMethod);
        // Two thirds of the screen width in whole pixels: 1080 gives 720, and 320 gives 213.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels * 2 / 3, dialog.getWindow().getAttributes().width);
        assertNull(startedActivity(activity));
    }

    @Test
    public void agreeStoresTheChoiceAndOpensTheGame() {
        PrivacyAgreementActivity activity = launch();
        tap(R.string.agree);
        assertFalse(prefs.getBoolean("isFirstIn", true));
        assertEquals(UnityActivity.class.getName(), startedActivity(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeFinishesAndStoresNothing() {
        PrivacyAgreementActivity activity = launch();
        tap(R.string.disagree);
        assertTrue(activity.isFinishing());
        // Uses contains rather than getBoolean, since declining must leave no entry at all.
        assertFalse(prefs.contains("isFirstIn"));
        assertNull(startedActivity(activity));
    }

    @Test
    public void laterLaunchOpensTheGameAtOnce() {
        // commit writes synchronously, so the flag is set before the launch reads it.
        prefs.edit().putBoolean("isFirstIn", false).commit();
        PrivacyAgreementActivity activity = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(UnityActivity.class.getName(), startedActivity(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingGameActivityStartsNothing() throws Exception {
        // Editing Robolectric's package info changes the meta-data the activity reads; a name with
        // no class behind it must start nothing and leave the activity open.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("GOToActivityName", "com.velnolix.body.Missing");
        prefs.edit().putBoolean("isFirstIn", false).commit();
        PrivacyAgreementActivity activity = launch();
        assertNull(startedActivity(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutTheSettingTheDefaultGameOpens() {
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        prefs.edit().putBoolean("isFirstIn", false).commit();
        // A missing key and a missing meta-data bundle both fall back to UnityActivity.
        info.metaData.remove("GOToActivityName");
        assertEquals(UnityActivity.class.getName(), startedActivity(launch()));
        info.metaData = null;
        assertEquals(UnityActivity.class.getName(), startedActivity(launch()));
    }

    @Test
    public void committedIdsNameTheAppsResources() throws Exception {
        Resources res = app.getResources();
        // Each id in the committed R of the resources package must name the same type and entry in
        // the built resource table, e.g. field string.app_name as string/app_name; an unknown id
        // makes getResourceTypeName throw.
        for (Class<?> type : com.game.zhandixf.zdx.sgxz.resources.R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName() + "/" + field.getName(),
                        res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
            }
        }
        // The app's label must be that app_name string.
        assertEquals(res.getString(com.game.zhandixf.zdx.sgxz.resources.R.string.app_name),
                app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
    }
}
