/*
 * Shows an unread count on the launcher icon. ShortcutBadger attaches each intent's badgeCount
 * extra (0 when absent) to a blank notification, which is then posted. onHandleIntent runs on the
 * IntentService worker thread and depends on mNotificationManager being set in onStart. A null
 * intent is skipped.
 */
package cn.evravex.app.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.evravex.app.R;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 根据Intent中携带的badgeCount显示应用图标上的未读消息数
 *
 */
public class BadgeIntentService extends IntentService {

    private NotificationManager mNotificationManager;
    private int notificationId = 0;

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Set before super.onStart hands the intent to the worker thread that runs onHandleIntent.
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        super.onStart(intent, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            int badgeCount = intent.getIntExtra("badgeCount", 0);
            // The previous notification is cancelled before the id moves on, so only the newest
            // badge notification stays posted; the first intent cancels id 0 and posts id 1. The
            // counter is an instance field, so it starts again at 0 whenever the service is
            // recreated.
            mNotificationManager.cancel(notificationId);
            notificationId++;
            Notification notification = new Notification.Builder(getApplicationContext())
                    .setContentTitle("")
                    .setContentText("")
                    .setSmallIcon(R.drawable.icon_logo)
                    .build();
            ShortcutBadger.applyNotification(getApplicationContext(), notification, badgeCount);
            mNotificationManager.notify(notificationId, notification);
        }
    }
}
