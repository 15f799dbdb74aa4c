/*
 * Chained setters collect the chat screen's settings, and build turns them into an Intent for the
 * target class, with one extra per setting under the EXTRA_ keys. Settings that were never set go
 * in as null, or false for the nick flag.
 */
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.model.AgentIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;

/**
 * Builds the intent that opens a customer-service chat screen; the chat fragment reads these
 * extras as its arguments.
 */
public class IntentBuilder {

    /**
     * ChatFragment reads the service number, title, visitor info and nick flag under these same
     * constants. Its visitor info is read back with getSerializable and a cast, so a changed key
     * or type stops it being found.
     */
    public static final String EXTRA_SERVICE_IM_NUMBER = "im_number";
    public static final String EXTRA_VISITOR_INFO = "visitor_info";
    public static final String EXTRA_SCHEDULE_AGENT = "schedule_agent";
    public static final String EXTRA_TITLE_NAME = "title_name";
    public static final String EXTRA_SHOW_USER_NICK = "show_user_nick";

    private final Context context;
    private Class<?> targetClass;
    private String serviceIMNumber;
    private VisitorInfo visitorInfo;
    private AgentIdentityInfo scheduleAgent;
    private String titleName;
    private boolean showUserNick;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setVisitorInfo(VisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
        return this;
    }

    public IntentBuilder setScheduleAgent(AgentIdentityInfo scheduleAgent) {
        this.scheduleAgent = scheduleAgent;
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        this.titleName = titleName;
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        return this;
    }

    /**
     * targetClass becomes the intent's component, so setTargetClass has to be called before build.
     * Each call makes a new Intent from the current fields, so one builder can produce several
     * intents.
     */
    public Intent build() {
        return new Intent(context, targetClass)
                .putExtra(EXTRA_SERVICE_IM_NUMBER, serviceIMNumber)
                .putExtra(EXTRA_VISITOR_INFO, visitorInfo)
                .putExtra(EXTRA_SCHEDULE_AGENT, scheduleAgent)
                .putExtra(EXTRA_TITLE_NAME, titleName)
                .putExtra(EXTRA_SHOW_USER_NICK, showUserNick);
    }
}
