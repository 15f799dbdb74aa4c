package cn.evravex.app.utils;

import android.content.Context;
import android.content.Intent;

import cn.evravex.app.service.BadgeIntentService;

/**
 * The unread count on the launcher icon.
 */
public class BadgeUtil {

    /** Shows the count on the launcher icon (0 clears it), through BadgeIntentService. */
    public static void applyBadgeCount(Context context, int count) {
        context.startService(new Intent(context, BadgeIntentService.class).putExtra("badgeCount", count));
    }
}
