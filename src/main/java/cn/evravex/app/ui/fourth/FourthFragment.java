/*
 * Drives the account tab, which shows the profile header and sends each tap to the order,
 * membership, message, bank, settings or customer-chat screen. A user who is not logged in is sent
 * to login instead. On data load and on every resume it asks UserPresenter for the user's details
 * if logged in, and otherwise resets the header. The presenter answers through setUserInfo, which
 * also keeps the latest bean in userBean for the chat entry. An Otto subscription lets other
 * screens force the logged-out display or a reload.
 */
package cn.evravex.app.ui.fourth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.appoa.aframework.listener.ConfirmHintDialogListener;
import cn.evravex.app.R;
import cn.evravex.app.base.BaseFragment;
import cn.evravex.app.bean.CheckVersionBean;
import cn.evravex.app.bean.UserInfoBean;
import cn.evravex.app.dialog.DefaultHintDialog;
import cn.evravex.app.ui.fourth.activity.LoginActivity;
import cn.evravex.app.ui.fourth.activity.MessageActivity;
import cn.evravex.app.ui.fourth.activity.MyBankActivity;
import cn.evravex.app.ui.fourth.activity.MyMemberActivity;
import cn.evravex.app.ui.fourth.activity.MyOrderActivity;
import cn.evravex.app.ui.fourth.activity.SettingActivity;
import cn.evravex.app.ui.fourth.activity.UserInfoActivity;
import cn.evravex.app.ui.fourth.mvp.UserState;
import cn.evravex.app.ui.fourth.mvp.presenter.UserPresenter;
import cn.evravex.app.ui.fourth.mvp.view.UserInfoView;
import cn.evravex.app.ui.second.activity.ChatActivity;
import cn.evravex.app.utils.AppUtils;
import cn.evravex.app.utils.SpUtils;

import com.bumptech.glide.Glide;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Serves as both the click listener and the UserInfoView the presenter reports to. Its view fields
 * are assigned by FourthFragment_ViewBinding and cleared when that binding unbinds.
 */
public class FourthFragment extends BaseFragment<UserPresenter> implements View.OnClickListener, UserInfoView {
    @BindView(R.id.iv_user_avatar)
    ImageView iv_user_avatar;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_lgoin)
    TextView tv_lgoin;
    @BindView(R.id.tv_all_order)
    TextView tv_all_order;
    @BindView(R.id.iv_member)
    ImageView iv_member;
    @BindView(R.id.ll_all_order1)
    LinearLayout ll_all_order1;
    @BindView(R.id.ll_all_order2)
    LinearLayout ll_all_order2;
    @BindView(R.id.ll_all_order3)
    LinearLayout ll_all_order3;
    @BindView(R.id.ll_all_order4)
    LinearLayout ll_all_order4;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;

    /**
     * Holds the last details received through setUserInfo. It is null while logged out or before
     * the first reply, and then the service entry does nothing.
     */
    private UserInfoBean.DataResult userBean = null;

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.fragment_fifth, null);
    }


    @Override
    public void initView( View contentView) {

    }


    /**
     * When logged in, this issues a presenter request whose answer arrives later in setUserInfo.
     * When logged out, it draws the logged-out header at once. It also runs when an Otto state 5
     * event arrives.
     */
    @Override
    public void initData() {
        if (AppUtils.islogin()) {
            mPresenter.getUserInfo(mActivity);
        } else {
            Log.e("执行了", "onActivityResult: ");
            setUserInfo(null);
        }

    }

    /**
     * Repeats the initData check each time the fragment comes back, so returning from the login,
     * profile or settings screens refreshes the header. The request is issued before
     * super.onResume runs.
     */
    @Override
    public void onResume() {
        if (AppUtils.islogin()) {
            mPresenter.getUserInfo(mActivity);
        } else {
            setUserInfo(null);
        }
        super.onResume();
    }



    @Override
    public UserPresenter initPresenter() {
        return new UserPresenter();
    }

    /**
     * Gives the presenter built by initPresenter this fragment as its attached view.
     */
    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    /**
     * Every listed view routes here, including tv_member and tv_setting, which have no field. With
     * no user logged in, any tap opens LoginActivity with request code 1; otherwise the view id
     * picks the destination.
     */
    @OnClick({R.id.tv_all_order, R.id.ll_user, R.id.ll_all_order1, R.id.ll_all_order2, R.id.ll_all_order3, R.id.ll_all_order4,
            R.id.tv_member, R.id.tv_message, R.id.tv_service, R.id.tv_bank, R.id.tv_setting})
    @Override
    public void onClick(View v) {
        if (AppUtils.islogin()) {
            switch (v.getId()) {
                case R.id.ll_user:
                    startActivityForResult(new Intent(mActivity, UserInfoActivity.class), 1);
                    break;
                // The order entries pass type and status pairs in which type is always one more
                // than status. The all-orders text sends 1 and 0, and ll_all_order1 to
                // ll_all_order4 send 2/1 through 5/4.
                case R.id.tv_all_order:
                    startActivity(new Intent(mActivity, MyOrderActivity.class).
                            putExtra("type", 1).putExtra("status", 0));
                    break;
                case R.id.ll_all_order1:
                    startActivity(new Intent(mActivity, MyOrderActivity.class).
                            putExtra("type", 2).putExtra("status", 1));
                    break;
                case R.id.ll_all_order2:
                    startActivity(new Intent(mActivity, MyOrderActivity.class).
                            putExtra("type", 3).putExtra("status", 2));
                    break;
                case R.id.ll_all_order3:
                    startActivity(new Intent(mActivity, MyOrderActivity.class).
                            putExtra("type", 4).putExtra("status", 3));
                    break;
                case R.id.ll_all_order4:
                    startActivity(new Intent(mActivity, MyOrderActivity.class).
                            putExtra("type", 5).putExtra("status", 4));
                    break;
                case R.id.tv_member:
                    startActivity(new Intent(mActivity, MyMemberActivity.class));
                    break;
                case R.id.tv_message:
                    startActivity(new Intent(mActivity, MessageActivity.class));
                    break;
                case R.id.tv_service:
                    // Chat needs the profile, so if setUserInfo has not delivered one yet the tap
                    // is ignored.
                    if (userBean == null) return;
                    // With no nickname set, a hint dialog shows the text saved under "user_msg",
                    // or an empty string if none was saved. Confirming opens the profile editor
                    // with request code 1 instead of the chat.
                    if (TextUtils.isEmpty(userBean.NickName)) {
                        String msg = (String) SpUtils.getData(mActivity, "user_msg", "");
                        new DefaultHintDialog(mActivity).showHintDialog2(msg, new ConfirmHintDialogListener() {
                            @Override
                            public void clickConfirmButton() {
                                startActivityForResult(new Intent(mActivity, UserInfoActivity.class), 1);
                            }
                        });
                        return;
                    }
                    // Both branches open ChatActivity with the same visitor details copied from
                    // userBean. Only a non-empty Hx_agentName is passed on as the scheduled agent;
                    // otherwise no agent is named.
                    if (TextUtils.isEmpty(userBean.Hx_agentName)) {
                        startActivity(new IntentBuilder(mActivity)
                                .setTargetClass(ChatActivity.class)
                                .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                                .setVisitorInfo(ContentFactory.createVisitorInfo(null).companyName(userBean.CompanyName)
                                        .email(userBean.Email).phone(userBean.Mobile).qq(userBean.QQ)
                                        .name(userBean.RealName).nickName(userBean.NickName))
                                .setTitleName("示例客服").setShowUserNick(true).build());
                    } else {
                        startActivity(new IntentBuilder(mActivity)
                                .setTargetClass(ChatActivity.class)
                                .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                                .setVisitorInfo(ContentFactory.createVisitorInfo(null).companyName(userBean.CompanyName)
                                        .email(userBean.Email).phone(userBean.Mobile).qq(userBean.QQ)
                                        .name(userBean.RealName).nickName(userBean.NickName))
                                .setScheduleAgent(ContentFactory.createAgentIdentityInfo(userBean.Hx_agentName))
                                .setTitleName("示例客服").setShowUserNick(true).build());
                    }
                    break;
                case R.id.tv_bank:
                    startActivity(new Intent(mActivity, MyBankActivity.class));
                    break;
                case R.id.tv_setting:
                    startActivity(new Intent(mActivity, SettingActivity.class));
                    break;
            }
        } else {
            startActivityForResult(new Intent(mActivity, LoginActivity.class), 1);
        }
    }


    /**
     * State 1 redraws the logged-out header and state 5 reruns initData to reload. A null event or
     * any other state is ignored.
     */
    @Subscribe
    public void updateUserState(UserState state) {
        if (state != null && state.state == 1) {
            setUserInfo(null);
        } else if (state != null && state.state == 5) {
            initData();
        }
    }

    /**
     * Only defers to the superclass; the header refresh after returning from login or profile
     * screens comes from onResume.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Left empty, so this screen does nothing with version-check results.
     */
    @Override
    public void needUpdate(List<CheckVersionBean.Data> list) {

    }

    /**
     * First sets the logged-out look: login text shown, user block and badge hidden, default
     * avatar. Only a non-null bean then switches to the logged-in look and fills it, so passing
     * null fully resets the header.
     */
    @Override
    public void setUserInfo(UserInfoBean.DataResult bean) {
        tv_lgoin.setVisibility(View.VISIBLE);
        ll_login.setVisibility(View.GONE);
        iv_member.setVisibility(View.GONE);
        iv_user_avatar.setImageResource(R.drawable.icon_user_avatar);
        // A null bean clears userBean too, so a later user never gets the previous one's details.
        userBean = bean;
        if (bean != null) {
            ll_login.setVisibility(View.VISIBLE);
            iv_member.setVisibility(View.VISIBLE);
            tv_lgoin.setVisibility(View.GONE);
            // Persists the received details through the bean's own saveUserInfoData before they
            // are drawn.
            bean.saveUserInfoData(mActivity, bean);
            // The avatar address is the fixed host prefix with HeadPath appended as-is, so
            // HeadPath must supply its own leading slash. The portrait drawable shows while
            // loading and again if the load fails.
            Glide.with(mActivity).load("http://api.example" + bean.HeadPath).
                    error(R.drawable.my_icon_portrait).placeholder(R.drawable.my_icon_portrait).into(iv_user_avatar);
            tv_nickname.setText(bean.NickName);
            tv_phone.setText(bean.Mobile);
            // MemberType "1" and "2" pick the two badge images; any other value sets no badge
            // image here.
            if (bean.MemberType.equals("1")) iv_member.setImageResource(R.drawable.icon_member_1);
            if (bean.MemberType.equals("2")) iv_member.setImageResource(R.drawable.icon_member_2);
        }
    }


}
