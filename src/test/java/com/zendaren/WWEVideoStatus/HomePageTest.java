/*
 * Builds HomePage before each test and checks where its controls lead. Status depends on the
 * connectivity the test sets, while Exit and the back key open an exit dialog whose RATE falls
 * back from the store app to the web. A further test checks the start-up permission request. Each
 * read of a started activity pops it from the shadow's queue, so a click's intent must be taken
 * before the next click's is read.
 */
package com.zendaren.WWEVideoStatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private HomePage home;

    @Before
    public void start() {
        home = Robolectric.buildActivity(HomePage.class).setup().get();
        shadowOf(home).clearNextStartedActivities(); // the permission request
    }

    /**
     * Both network types are set on each call, so nothing left by an earlier call in the same test
     * carries over.
     */
    private void setNetworks(boolean wifi, boolean mobile) {
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, wifi));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, mobile));
    }

    private static NetworkInfo info(int type, boolean connected) {
        // Subtype 0, always available, and connected only when asked; the detailed state follows
        // that same flag.
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main thread before the test looks at the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    /** The dialog's view showing the text; throws when there is none. */
    private View dialogView(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Matches views whose text contains the string, ignoring case; with none, get(0) throws
        // and fails the test.
        return found.get(0);
    }

    @Test
    public void statusOpensCategoryOnWifiElseNetworkFail() {
        setNetworks(true, false);
        click(R.id.Status);
        assertEquals(Category.class.getName(), next().getComponent().getClassName());

        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wifi stays connected while the mobile entry is removed outright, so Status must still
        // open Category when no mobile network info exists at all.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null); // no mobile radio
        click(R.id.Status);
        assertEquals(Category.class.getName(), next().getComponent().getClassName());

        setNetworks(false, false);
        click(R.id.Status);
        // With neither network connected, nothing starts and a toast reports the failure.
        assertNull(next());
        assertEquals("NETWORK FAIL", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitShowsExitDialogWhoseRateOpensMarket() {
        click(R.id.Exit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialogView(dialog, "Exit Application");
        dialogView(dialog, "RATE").performClick();
        Intent rate = next();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The first RATE opens the store app's page for this package.
        assertEquals("market://details?id=com.zendaren.WWEVideoStatus", rate.getDataString());

        // With no store app, only a browser, RATE opens the same page on the web.
        shadowOf(home.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        String web = "https://play.google.com/store/apps/details?id=com.zendaren.WWEVideoStatus";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        dialogView(dialog, "RATE").performClick();
        assertEquals(web, next().getDataString());
    }

    @Test
    public void backKeyShowsExitDialog() {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both halves of the key press are sent because Activity runs the back action on key up.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        dialogView(ShadowDialog.getLatestDialog(), "Exit Application");
    }

    @Test
    public void rateusOpensSavedImagesAndMoreAppOpensStorePage() {
        // Despite its id, Rateus opens the saved-images screen.
        click(R.id.Rateus);
        assertEquals(MyCreationActivity.class.getName(), next().getComponent().getClassName());

        click(R.id.MoreApp);
        Intent more = next();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // MoreApp views the developer's page on the store's website.
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Apps", more.getDataString());
    }

    @Test
    public void startRequestsRuntimePermissions() {
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(6, request.requestCode);
        // assertArrayEquals is order-sensitive, so the activity must ask for these seven
        // permissions in exactly this order, under request code 6.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.VIBRATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NOTIFICATION_POLICY, Manifest.permission.WAKE_LOCK,
                Manifest.permission.READ_CONTACTS, Manifest.permission.RECEIVE_SMS},
                request.requestedPermissions);
        // The activity also logs under tag PERMISSION, and at least one entry must be the VIBRATE
        // permission name.
        assertTrue(ShadowLog.getLogsForTag("PERMISSION").stream()
                .anyMatch(log -> log.msg.equals(Manifest.permission.VIBRATE)));
    }
}
