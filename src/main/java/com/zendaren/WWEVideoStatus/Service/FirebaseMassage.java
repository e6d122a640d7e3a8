/*
 * Messaging service that turns each incoming message carrying a notification payload into a local
 * system notification. onMessageReceived passes that payload to ShowNotifiction, which builds a
 * notification with the message's title and body, sound, vibration and system defaults, plus a tap
 * action that opens HomePage. Every notification is posted with id 1, so a newer one replaces any
 * still showing.
 */
package com.zendaren.WWEVideoStatus.Service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import com.zendaren.WWEVideoStatus.HomePage;
import com.zendaren.WWEVideoStatus.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseMassage extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // getNotification() is null for data-only messages, which post no notification.
        if (remoteMessage.getNotification() != null) {
            ShowNotifiction(remoteMessage.getNotification());
        }
    }

    @SuppressLint("LongLogTag")
    private void ShowNotifiction(RemoteMessage.Notification notification) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setTicker("Notification");
        builder.setSmallIcon(R.mipmap.ic_launcher_foreground);
        builder.setContentTitle(notification.getTitle());
        builder.setContentText(notification.getBody());
        Intent intent = new Intent(this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is 0 and FLAG_ONE_SHOT lets the pending intent fire only once; the tap
        // opens HomePage, with CLEAR_TOP removing any activities above it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setStyle(new NotificationCompat.InboxStyle());
        // Entries alternate off and on durations in milliseconds: wait 1 s, vibrate 1 s, wait 1 s,
        // vibrate 1 s, wait 1 s.
        long[] pattern = {1000L, 1000L, 1000L, 1000L, 1000L};
        builder.setVibrate(pattern);
        // DEFAULT_ALL requests the system default sound, vibration and lights.
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(1, builder.build());
    }
}
