/*
 * Turns each incoming Firebase message into a tappable notification that opens HomeActivity. The
 * text comes from the data keys "Message", "message" and "VIDEO", and a later key overwrites an
 * earlier one. If none of them yields text, no notification is posted. The "VIDEO" key decides
 * which extra the text is stored under. The notification is posted on the "sikhworld" channel, and
 * on Android O and later that channel is created first.
 */
package com.telretix.sikhworld;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class GCMListenerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.getFrom();

        // Starts empty, so a message with none of the three keys reaches the empty check below and
        // returns without notifying.
        String message = "";

        if (remoteMessage.getData().containsKey("Message"))
            message=remoteMessage.getData().getOrDefault("Message", null).toString();

        if (remoteMessage.getData().containsKey("message"))
            message=remoteMessage.getData().getOrDefault("message", null).toString();

        // Checked last, so it wins: data holding both "message" and "VIDEO" yields the VIDEO
        // value, and the branch below stores it under the "VIDEO" extra.
        if (remoteMessage.getData().containsKey("VIDEO"))
            message=remoteMessage.getData().getOrDefault("VIDEO", null).toString();

        if (message == null || message.isEmpty())
            return;

        Intent intent = new Intent(this, HomeActivity.class);

        if (remoteMessage.getData().containsKey("VIDEO"))
        {
            intent.putExtra("VIDEO", message);
        }
        else
        {
            intent.putExtra("Message", message);
        }

        RemoteMessage.Notification payload=remoteMessage.getNotification();
        intent.setAction(String.valueOf(Integer.parseInt("143")));

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The request code comes from the clock, and the cast keeps only the low 32 bits. Each
        // message therefore usually gets its own PendingIntent instead of updating the extras of
        // an earlier one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() /* Request code */, intent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder1 = new NotificationCompat.Builder(this, "sikhworld");

        // Title and body come from the notification payload when there is one. Otherwise the app
        // name and the data text are used.
        notificationBuilder1.setContentTitle(payload != null ? payload.getTitle() : getString(R.string.app_name));
        notificationBuilder1.setContentText(payload != null ? payload.getBody() : message);
        notificationBuilder1.setSmallIcon(R.drawable.notification_icon);
        notificationBuilder1.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder1.setVibrate(new long[]{1000L, 1000L});

        notificationBuilder1.setAutoCancel(true);
        notificationBuilder1.setContentIntent(pendingIntent);

        NotificationManager notificationManager=(NotificationManager)this.getSystemService(this.NOTIFICATION_SERVICE);

        // On API 26 and later a notification on a channel that does not exist is not shown, so the
        // channel is created before notify. Creating it again with the same values does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(new NotificationChannel("sikhworld", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));

        // The id is fixed at 1, so each new message replaces the previous notification instead of
        // adding another.
        notificationManager.notify(1,notificationBuilder1.build());
    }

}
