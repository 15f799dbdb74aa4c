/*
 * Message hub screen with three entries: notices, order messages and customer-service chat.
 * initData builds badges on the notice and order icons and asks MessagePresenter for unread
 * counts, which come back through setUserMsgCount. The chat entry reads profile fields from
 * SpUtils. A logged-out user is sent to LoginActivity, and a user with no stored nickname gets a
 * hint dialog leading to UserInfoActivity. Anyone else opens ChatActivity with visitor details,
 * plus a scheduled agent when an agent name is stored.
 */
package cn.evravex.app.ui.fourth.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.appoa.aframework.listener.ConfirmHintDialogListener;
import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.titlebar.DefaultTitlebar;
import cn.evravex.app.R;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.bean.MessageNotice;
import cn.evravex.app.bean.UserMsgCount;
import cn.evravex.app.dialog.DefaultHintDialog;
import cn.evravex.app.ui.fourth.mvp.presenter.MessagePresenter;
import cn.evravex.app.ui.fourth.mvp.view.MessageView;
import cn.evravex.app.ui.second.activity.ChatActivity;
import cn.evravex.app.utils.AppUtils;
import cn.evravex.app.utils.SpUtils;
import cn.evravex.app.widget.BadgeView;

import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;

import java.util.List;

public class MessageActivity extends BaseActivity<MessagePresenter> implements View.OnClickListener, MessageView {

    @BindView(R.id.ll_notice_message)
    LinearLayout ll_notice_message;
    @BindView(R.id.ll_order_message)
    LinearLayout ll_order_message;
    @BindView(R.id.ll_service_message)
    LinearLayout ll_service_message;

    @BindView(R.id.iv_msg_notice_system)
    ImageView iv_msg_notice_system;
    @BindView(R.id.iv_msg_notice_order)
    ImageView iv_msg_notice_order;


    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_message);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle("我的消息")
                .setLineHeight(1)
                .setBackImage(R.drawable.arrow_back_blue)
                .create();
    }

    @Override
    public MessagePresenter initPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    /**
     * Both badges are created in initData and written by setUserMsgCount, so counts can be shown
     * only after initData has run.
     */
    private BadgeView mNoticeBadgeView;
    private BadgeView mOrderBadgeView;

    @Override
    public void initData() {
        // The notice badge gets a red background, 7sp text and explicit padding; the order badge
        // keeps BadgeView's defaults and is only given its target icon.
        mNoticeBadgeView = new BadgeView(mActivity);
        mNoticeBadgeView.setBadgeBackground(8, Color.parseColor("#FF0000"));
        mNoticeBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
        mNoticeBadgeView.setPadding(dip2Px(4), dip2Px(1), dip2Px(4), dip2Px(1));
        mNoticeBadgeView.setBadgeMargin(0, 5, 5, 0);
        mNoticeBadgeView.setTargetView(iv_msg_notice_system);

        mOrderBadgeView = new BadgeView(mActivity);
        mOrderBadgeView.setTargetView(iv_msg_notice_order);

        // The counts are requested after both badges exist, because the reply writes into them.
        mPresenter.getUserMsgCount(mActivity);
    }

    /**
     * Converts dp to pixels, rounding to the nearest whole pixel by adding 0.5 before the int
     * cast. With density 2.0, 4dp gives 8.5 and then 8 px; with density 1.5, 1dp gives 2.0 and
     * then 2 px.
     */
    private int dip2Px(float dip) {
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }

    @OnClick({R.id.ll_notice_message, R.id.ll_order_message, R.id.ll_service_message})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_notice_message:
                startActivity(new Intent(mActivity, MessageNoticeActivity.class));
                break;
            case R.id.ll_order_message:
                startActivity(new Intent(mActivity, OrderMessageActivity.class));
                break;
            case R.id.ll_service_message:
                // The login check comes first: a logged-out user is sent to LoginActivity with
                // request code 1 instead of to the chat.
                if (AppUtils.islogin()) {
                    // An empty stored nickname blocks the chat. The dialog shows the stored
                    // user_msg text, and its confirm button opens UserInfoActivity.
                    if (TextUtils.isEmpty((String) SpUtils.getData(mActivity, "user_nick_name", ""))) {
                        String user_msg = (String) SpUtils.getData(mActivity, "user_msg", "");
                        new DefaultHintDialog(mActivity).showHintDialog2(user_msg, new ConfirmHintDialogListener() {
                            @Override
                            public void clickConfirmButton() {
                                startActivity(new Intent(mActivity, UserInfoActivity.class));
                            }
                        });
                    } else {
                        // Both chat intents carry the same visitor details from SpUtils (company,
                        // phone, nickname, QQ, email, name), with empty strings as defaults. They
                        // differ only in setScheduleAgent, which is added when user_agent_name is
                        // non-empty.
                        if (TextUtils.isEmpty((String) SpUtils.getData(mActivity, "user_agent_name", ""))) {
                            startActivity(new IntentBuilder(mActivity).setTargetClass(ChatActivity.class)
                                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                                    .setVisitorInfo(ContentFactory.createVisitorInfo(null).
                                            companyName((String) SpUtils.getData(mActivity, "user_company_name", "")).
                                            phone((String) SpUtils.getData(mActivity, "user_phone", "")).
                                            nickName((String) SpUtils.getData(mActivity, "user_nick_name", "")).
                                            qq((String) SpUtils.getData(mActivity, "user_qq", "")).
                                            email((String) SpUtils.getData(mActivity, "user_eamil", "")).
                                            name((String) SpUtils.getData(mActivity, "user_name", "")))
                                    .setTitleName("示例客服").setShowUserNick(true).build());
                        } else {
                            startActivity(new IntentBuilder(mActivity).setTargetClass(ChatActivity.class)
                                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                                    .setVisitorInfo(ContentFactory.createVisitorInfo(null).
                                            companyName((String) SpUtils.getData(mActivity, "user_company_name", "")).
                                            phone((String) SpUtils.getData(mActivity, "user_phone", "")).
                                            nickName((String) SpUtils.getData(mActivity, "user_nick_name", "")).
                                            qq((String) SpUtils.getData(mActivity, "user_qq", "")).
                                            email((String) SpUtils.getData(mActivity, "user_eamil", "")).
                                            name((String) SpUtils.getData(mActivity, "user_name", "")))
                                    .setScheduleAgent(ContentFactory.createAgentIdentityInfo((String) SpUtils.getData(mActivity, "user_agent_name", "")))
                                    .setTitleName("示例客服").setShowUserNick(true).build());

                        }
                    }


                } else {
                    startActivityForResult(new Intent(mActivity, LoginActivity.class), 1);
                }

                break;
        }
    }

    /**
     * Only the first list element is used, and a null or empty list changes nothing. Notice and
     * Msg arrive as text and are parsed as integers; text that is not a decimal integer makes
     * parseInt throw NumberFormatException. A badge is updated only when its count is above zero,
     * so a zero or empty count leaves that badge as it was. For example, Notice "3" with Msg "0"
     * sets the notice badge to 3 and leaves the order badge alone.
     */
    @Override
    public void setUserMsgCount(List<UserMsgCount.Data> list) {
        if (list != null && list.size() > 0) {
            UserMsgCount.Data count = list.get(0);
            String notice = count.Notice;
            String msg = count.Msg;
            if (!TextUtils.isEmpty(notice) && Integer.parseInt(notice) > 0) {
                mNoticeBadgeView.setBadgeCount(Integer.parseInt(notice));
            }
            if (!TextUtils.isEmpty(msg) && Integer.parseInt(msg) > 0) {
                mOrderBadgeView.setBadgeCount(Integer.parseInt(msg));
            }
        }
    }

    @Override
    public void setMessageNotice(List<MessageNotice.Data> list) {

    }

}
