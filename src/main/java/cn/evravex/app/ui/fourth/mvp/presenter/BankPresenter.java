/*
 * Loads the user's saved bank cards and the list of available banks over HTTP, and passes each
 * list to an attached BankView. onAttach keeps the view only when it implements BankView, and
 * onDetach clears it. Both fetch methods return early when no view is attached. Otherwise they
 * show a loading dialog, post form fields through OkHttpUtils.jxswPost, and apply the reply inside
 * AsyncRun.runInMain after rechecking the view. A failed request only closes the dialog.
 */
package cn.evravex.app.ui.fourth.mvp.presenter;

import android.content.Context;

import cn.appoa.aframework.presenter.BasePresenter;
import cn.appoa.aframework.utils.AsyncRun;
import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.bean.BankList;
import cn.evravex.app.bean.UserBankCardGetList;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.ui.fourth.mvp.view.BankView;
import cn.evravex.app.utils.LogUtils;
import cn.evravex.app.utils.SpUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BankPresenter extends BasePresenter {

    /**
     * Set only by onAttach and cleared by onDetach; every posted callback checks it before
     * touching the view.
     */
    protected BankView mInfoView;

    @Override
    public void onAttach(IBaseView baseView) {
        // A view of another type leaves mInfoView as it was, which is null on a fresh presenter,
        // so the fetch methods then do nothing.
        if (baseView instanceof BankView) {
            mInfoView = (BankView) baseView;
        }
    }

    @Override
    public void onDetach() {
        // Clearing the reference makes any reply still in flight return without touching the view,
        // because each posted runnable rechecks it.
        if (mInfoView != null) {
            mInfoView = null;
        }
    }

    /**
     * 获取银行卡列表
     *
     * @param ac
     * @param pageindex
     */
    public void getUserBankCardGetList(final Context ac, int pageindex) {
        // Without an attached view no request is sent and no dialog is shown.
        if (mInfoView == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Card list requests carry the saved user_token and MyApplication.mID and ask for 6 cards
        // per page; a pageindex of 2 is sent as "2".
        params.put("Token", (String) SpUtils.getData(ac, "user_token", ""));
        params.put("UserId", MyApplication.mID);
        params.put("PageIndex", "" + pageindex);
        params.put("PageSize", "6");
        // The dialog opens before the post, and both the failure path and the response path close
        // it again as long as the view is still attached.
        mInfoView.showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost("/User/UserBankCardGetList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only dismisses the dialog; the card list in the view stays
                // unchanged.
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mInfoView == null) return;
                        mInfoView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is turned into a string here and the
                // runnable captures that string.
                final String json = response.body().string();
                LogUtils.e("获取银行卡列表", json.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mInfoView == null) return;
                        mInfoView.dismissLoading();
                        // Starting from null lets a JSONException from the parse fall through to
                        // the null check below, so the exception does not leave the runnable.
                        UserBankCardGetList userBankCardGetList = null;
                        try {
                            userBankCardGetList = JSON.parseObject(json, UserBankCardGetList.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The card list reaches the view only when parsing succeeds, the code is
                        // 200 and data is non-null. An empty list is still passed on; a body that
                        // is not JSON (an error page) only closes the loading dialog.
                        if (userBankCardGetList != null) {
                            if (userBankCardGetList.getCode() == 200) {
                                List<UserBankCardGetList.Data> data = userBankCardGetList.data;
                                if (data != null) {
                                    mInfoView.setUserBankCardGetList(data);
                                }
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * 获取银行列表
     *
     * @param ac
     * @param pageindex
     */
    public void getBankList(final Context ac, int pageindex) {
        if (mInfoView == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The bank list request uses a fixed Token value instead of the saved user_token and sends
        // no UserId.
        params.put("Token", "YOUR_API_TOKEN");
        params.put("PageIndex", "" + pageindex);
        // Asks for up to 100 banks per page, compared with 6 cards per page in
        // getUserBankCardGetList.
        params.put("PageSize", "100");
        mInfoView.showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost("/Info/GetBankList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mInfoView == null) return;
                        mInfoView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                LogUtils.e("获取银行列表", json.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mInfoView == null) return;
                        mInfoView.dismissLoading();
                        BankList userBankCardGetList = JSON.parseObject(json, BankList.class);
                        // A non-200 code or null data leaves the view's bank list unchanged; only
                        // the loading dialog closes.
                        if (userBankCardGetList != null) {
                            if (userBankCardGetList.getCode() == 200) {
                                List<BankList.Data> data = userBankCardGetList.data;
                                if (data != null) {
                                    mInfoView.setBankList(data);
                                }
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * 提交认证信息
     *
     * @param name
     * @param phone
     * @param card
     * @param bankname
     * @param bankcard
     */
    public void commitCertificate(Context ac, String name, String phone, String card, String bankname, String bankcard, String paywayimg) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", MyApplication.mID);
        params.put("area", name);
        params.put("realname", phone);
        params.put("idcardnum", card);
        params.put("phonenum", bankname);
        params.put("bankno", bankcard);
        mInfoView.showLoading("加载中...");
    }


    /**
     * 删除地址
     *
     * @param ac
     * @param addressid
     */
    public void delAddress(final Context ac, String addressid) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", MyApplication.mID);
        params.put("addressId", addressid);
        mInfoView.showLoading("加载中...");
    }

}
