/*
 * Checks the manifest-declared FirebaseMassage service and NetworkChangeReceiver. A push intent
 * with title and body extras must post notification 1, which opens HomePage, while one with only
 * data posts none. A connectivity broadcast must log under tag Message.
 */
package com.zendaren.WWEVideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zendaren.WWEVideoStatus.Api.NetworkChangeReceiver;
import com.zendaren.WWEVideoStatus.Service.FirebaseMassage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushAndNetworkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushMessagePostsNotificationOpeningHomePage() {
        // Setting the package limits the lookup to this app's own services.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        assertEquals(FirebaseMassage.class.getName(),
                app.getPackageManager().resolveService(push, 0).serviceInfo.name);

        push.putExtra("title", "Raw tonight").putExtra("body", "New status videos");
        // startCommand hands the push intent to the service with start id 1.
        Robolectric.buildService(FirebaseMassage.class, push).create().startCommand(0, 1);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("Raw tonight", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New status videos", n.extras.getString(Notification.EXTRA_TEXT));
        // The saved intent is the one the notification's PendingIntent will start.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(HomePage.class.getName(), open.getComponent().getClassName());

        nm.cancelAll(); // a data-only message posts nothing, and the service goes on
        // A copy of the push whose extras are replaced by a single score field, so it has no title
        // or body.
        Robolectric.buildService(FirebaseMassage.class, new Intent(push).replaceExtras(new android.os.Bundle())
                .putExtra("score", "3")).create().startCommand(0, 2);
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void connectivityBroadcastWhileConnectedLogs() {
        Intent change = new Intent("android.net.conn.CONNECTIVITY_CHANGE");
        // Resolving through the application shows the receiver is registered for this action.
        assertTrue(shadowOf(app).getReceiversForIntent(change).get(0) instanceof NetworkChangeReceiver);

        app.sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();
        // The first entry under tag Message must be this text, logged while Robolectric's default
        // network reports connected.
        assertEquals("Network Available Do operations", ShadowLog.getLogsForTag("Message").get(0).msg);
    }
}
