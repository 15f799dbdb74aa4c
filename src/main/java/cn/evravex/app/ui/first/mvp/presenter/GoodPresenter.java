/*
 * Fetches product categories, products, product details, experts and news from the server and
 * hands the parsed lists to an attached GoodView. Each request method returns at once when no view
 * is attached, shows a loading message, builds a form map with the token and paging values, and
 * posts it through OkHttpUtils. The body is read on the network callback thread, then parsing and
 * delivery run on the main thread via AsyncRun. mGoodView is the only shared field: onAttach must
 * come first, and each main-thread step checks it again because onDetach may clear it mid-request.
 */
package cn.evravex.app.ui.first.mvp.presenter;

import android.content.Context;

import cn.appoa.aframework.presenter.BasePresenter;
import cn.appoa.aframework.utils.AsyncRun;
import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.bean.ExpertsList;
import cn.evravex.app.bean.NewsList;
import cn.evravex.app.bean.ProductCategoryList;
import cn.evravex.app.bean.ProductList;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.ui.first.mvp.view.GoodView;
import cn.evravex.app.utils.AppUtils;
import cn.evravex.app.utils.LogUtils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class GoodPresenter extends BasePresenter {
    /**
     * Set only by onAttach and cleared by onDetach; while null, requests return early and
     * responses are dropped.
     */
    protected GoodView mGoodView;

    @Override
    public void onAttach(IBaseView view) {
        // A view that does not implement GoodView leaves the previously attached view in place.
        if (view instanceof GoodView) {
            this.mGoodView = (GoodView) view;
        }
    }

    @Override
    public void onDetach() {
        // Once cleared, each pending callback stops at its null check.
        if (this.mGoodView != null) {
            this.mGoodView = null;
        }
    }


    public void getProductCategoryList(Context mcontext, int page) {
        if (mGoodView == null) return;
        mGoodView.showLoading("加载中...");
        Map<String, String> param = new HashMap<>();
        param.put("Token", "YOUR_API_TOKEN");
        // Numbers are sent as strings: page 2 goes out as "2".
        param.put("PageIndex", page + "");
        // Categories are requested 100 per page, while the other lists here use 6.
        param.put("PageSize", "100");
        OkHttpUtils.getInstance().jxswPost("/Product/GetProductCategoryList", param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure only the loading message is dismissed; the view gets no data
                // callback, so it keeps what it already shows.
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mGoodView == null) return;
                        mGoodView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() does blocking I/O and consumes the body, so it runs here, once, before
                // switching to the main thread.
                final String str = response.body().string();
                LogUtils.e("获取产品分类列表", str.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been detached while this runnable waited for the main
                        // thread.
                        if (mGoodView == null) return;
                        mGoodView.dismissLoading();
                        ProductCategoryList info = JSON.parseObject(str, ProductCategoryList.class);
                        // A null parse result or a null data list ends without a callback, so the
                        // view hears nothing for that response.
                        if (info != null) {
                            List<ProductCategoryList.Data> mData = info.data;
                            if (mData != null) {
                                mGoodView.getProductCategoryList(mData);
                            }
                        }
                    }
                });
            }
        });
    }

    public void getProductList(Context mcontext, String categoryId, String keywords, int page) {
        if (mGoodView == null) return;
        mGoodView.showLoading("加载中...");
        Map<String, String> param = new HashMap<>();
        param.put("Token", "YOUR_API_TOKEN");
        param.put("CategoryId", categoryId);
        // keywords is sent as given; the list fragment passes an empty string, so there only the
        // category filters.
        param.put("Keywords", keywords);
        param.put("PageIndex", page + "");
        // Six per page: page N holds rows 6N-5 to 6N, so page 2 gives rows 7 to 12.
        param.put("PageSize", "6");
        OkHttpUtils.getInstance().jxswPost("/Product/GetProductList", param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mGoodView == null) return;
                        mGoodView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Same single read of the body on the callback thread as for categories.
                final String str = response.body().string();
                LogUtils.e("获取产品列表", str.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mGoodView == null) return;
                        mGoodView.dismissLoading();
                        ProductList info = JSON.parseObject(str, ProductList.class);
                        if (info != null) {
                            List<ProductList.Data> mData = info.data;
                            if (mData != null) {
                                // The category asked for goes back with its goods.
                                mGoodView.getProductList(mData, categoryId);
                            }
                        }
                    }
                });
            }
        });
    }

    public void getProductDetails(Context mcontext, String productid) {
        if (mGoodView == null) return;
        mGoodView.showLoading("加载中...");
        Map<String, String> param = new HashMap<>();
        param.put("Token", "YOUR_API_TOKEN");
        param.put("ProductId", productid);
        // UserId is added only for a logged-in user; otherwise the request carries just the token
        // and product id.
        if (AppUtils.islogin()) {//已登录
            param.put("UserId", MyApplication.mID);
        }
        OkHttpUtils.getInstance().jxswPost("/Product/GetProductDetails", param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mGoodView == null) return;
                        mGoodView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                LogUtils.e("获取产品详情", str.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mGoodView == null) return;
                        mGoodView.dismissLoading();
                        // Details arrive in the ProductList shape and go out through
                        // getProductList with the cart count as the second argument; info.extra is
                        // read without a check, so the response must include it.
                        ProductList info = JSON.parseObject(str, ProductList.class);
                        if (info != null) {
                            List<ProductList.Data> mData = info.data;
                            if (mData != null) {
                                mGoodView.getProductList(mData, info.extra.UserCartCount);
                            }
                        }
                    }
                });
            }
        });
    }


    //获取专家列表
    public void getExpertsList(Context mcontext, int page) {
        // Same flow as getProductList, with 6 per page and only paging parameters; results reach
        // the view through getExpertsList.
        if (mGoodView == null) return;
        mGoodView.showLoading("加载中...");
        Map<String, String> param = new HashMap<>();
        param.put("Token", "YOUR_API_TOKEN");
        param.put("PageIndex", page + "");
        param.put("PageSize", "6");
        OkHttpUtils.getInstance().jxswPost("/Info/GetExpertsList", param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mGoodView == null) return;
                        mGoodView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                LogUtils.e("获取专家列表v", str.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mGoodView == null) return;
                        mGoodView.dismissLoading();
                        ExpertsList info = JSON.parseObject(str, ExpertsList.class);
                        if (info != null) {
                            List<ExpertsList.Data> mData = info.data;
                            if (mData != null) {
                                mGoodView.getExpertsList(mData);
                            }
                        }
                    }
                });
            }
        });
    }


    //获取新闻列表
    public void getNewsList(Context mcontext, int page) {
        // Same flow against the news endpoint; results reach the view through getNewsList.
        if (mGoodView == null) return;
        mGoodView.showLoading("加载中...");
        Map<String, String> param = new HashMap<>();
        param.put("Token", "YOUR_API_TOKEN");
        param.put("PageIndex", page + "");
        param.put("PageSize", "6");
        OkHttpUtils.getInstance().jxswPost("/Info/GetNewsList", param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mGoodView == null) return;
                        mGoodView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                LogUtils.e("获取新闻列表", str.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mGoodView == null) return;
                        mGoodView.dismissLoading();
                        NewsList info = JSON.parseObject(str, NewsList.class);
                        if (info != null) {
                            List<NewsList.Data> mData = info.data;
                            if (mData != null) {
                                mGoodView.getNewsList(mData);
                            }
                        }
                    }
                });
            }
        });
    }
}
