package cn.evravex.app.ui.second.activity;

import android.os.Bundle;

import cn.evravex.app.R;
import cn.evravex.app.base.BaseActivity;

/**
 * The customer-service chat screen, opened with the extras that IntentBuilder puts.
 */
public class ChatActivity extends BaseActivity {

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_chat);
    }
}
