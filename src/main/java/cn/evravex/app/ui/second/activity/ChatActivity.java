package cn.evravex.app.ui.second.activity;

import android.os.Bundle;

import cn.evravex.app.R;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.ui.second.fragment.CustomChatFragment;

/**
 * The customer-service chat screen, opened with the extras that IntentBuilder puts; they are the
 * chat fragment's arguments.
 */
public class ChatActivity extends BaseActivity {

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_chat);
    }

    @Override
    public void initView() {
        CustomChatFragment chatFragment = new CustomChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        mFragmentManager.beginTransaction().add(R.id.fl_chat, chatFragment).commit();
    }
}
