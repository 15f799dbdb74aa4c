package com.hyphenate.helpdesk.easeui.ui;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the chat module's own screens.
 */
public class BaseActivity extends FragmentActivity {
}
