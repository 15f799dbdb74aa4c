/*
 * Fetches a page of the user's cart and the app version info over HTTP and hands the results to
 * the attached ShopCartView. onAttach stores the view and onDetach clears it. Each request shows a
 * loading indicator, posts through OkHttpUtils, reads the body on the callback thread, then moves
 * to the main thread with AsyncRun before touching the view. Every main-thread step re-checks the
 * view, because it may be detached while the request is in flight. A failed request only dismisses
 * loading.
 */
package cn.evravex.app.ui.third.mvp.presenter;

import android.content.Context;

import cn.appoa.aframework.presenter.BasePresenter;
import cn.appoa.aframework.utils.AsyncRun;
import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.bean.CheckVersionBean;
import cn.evravex.app.bean.ProductList;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.ui.third.mvp.view.ShopCartView;
import cn.evravex.app.utils.AppUtils;
import cn.evravex.app.utils.LogUtils;
import cn.evravex.app.utils.SpUtils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Loads the cart list and the app version for an attached ShopCartView.
 */
public class ShopCartPresenter extends BasePresenter {
    /**
     * Null before attach and after detach; callbacks read it when they run on the main thread, not
     * when the request was sent.
     */
    protected ShopCartView mShopCartView;

    @Override
    public void onAttach(IBaseView view) {
        // A view that is not a ShopCartView leaves mShopCartView unchanged. If no ShopCartView was ever
        // attached, getUserCartGetList returns without a request.
        if (view instanceof ShopCartView) {
            mShopCartView = (ShopCartView) view;
        }
    }

    @Override
    public void onDetach() {
        if (mShopCartView != null) {
            mShopCartView = null;
        }
    }

    public void getUserCartGetList(Context mActivity, int pageCurrent) {
        if (mShopCartView == null) {
            return;
        }
        mShopCartView.showLoading("加载中...");
        Map<String, String> params = new HashMap<>();
        // The token comes from shared preferences under "user_token", or an empty string when none
        // is stored.
        params.put("Token", (String) SpUtils.getData(mActivity, "user_token", ""));
        params.put("UserId", MyApplication.mID);
        // Numbers travel as strings: pageCurrent 3 is sent as "3", with the page size fixed at
        // "6".
        params.put("PageIndex", pageCurrent + "");
        params.put("PageSize", "6");
        OkHttpUtils.getInstance().jxswPost("/User/UserCartGetList", params, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mShopCartView == null) return;
                        mShopCartView.dismissLoading();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp callback thread; only the resulting string
                // crosses to the main thread.
                final String str = response.body().string();
                LogUtils.e("获取购物车列表", str.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mShopCartView == null) return;
                        mShopCartView.dismissLoading();
                        ProductList productlist = JSON.parseObject(str, ProductList.class);
                        if (productlist != null) {
                            List<ProductList.Data> datas = productlist.data;
                            if (datas != null) {
                                // Passes the page's items together with the cart count carried in
                                // extra.
                                mShopCartView.getProductList(datas, productlist.extra.UserCartCount);
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * Sends UserId only for a logged-in user, so a version check also works without a login.
     */
    public void updateVersion(final Context mActivity, String mID) {
        Map<String, String> params = new HashMap<>();
        params.put("Token", "YOUR_API_TOKEN");
        if (AppUtils.islogin()) {
            params.put("UserId", MyApplication.mID);
        }
        // Loading is shown before posting; both callbacks dismiss it, on failure and on any
        // response.
        mShopCartView.showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost("/Other/GetAppVersion", params, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mShopCartView == null) return;
                        mShopCartView.dismissLoading();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                LogUtils.e("更新版本", str.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mShopCartView == null) return;
                        mShopCartView.dismissLoading();
                        CheckVersionBean checkVersion = JSON.parseObject(str, CheckVersionBean.class);
                        if (checkVersion != null) {
                            // Only a response with code 200 and a non-null data list reaches
                            // needUpdate; any other code just dismisses loading.
                            if (checkVersion.getCode() == 200) {
                                List<CheckVersionBean.Data> lp = checkVersion.data;
                                if (lp != null) {
                                    mShopCartView.needUpdate(lp);
                                }
                            }
                        }
                    }
                });
            }
        });
    }
}
