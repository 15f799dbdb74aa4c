/*
 * WXPayBuilder collects an order's fields, and build wraps the builder. toWXPayNotSign then copies
 * every field into a PayReq and hands it to the WeChat app. The values go out as given: nothing
 * here works out or checks the sign. Only payWxFailed is called in this class.
 */
package cn.evravex.app.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Pays an order that the server has signed (prepay id, nonce, time stamp, sign) with WeChat. The
 * outcome reaches the listener set on the builder.
 */
public class WXPayUtils {

    /**
     * The builder is kept by reference, not copied, so setters called after build still change
     * what a later pay call sends.
     */
    private final WXPayBuilder builder;

    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    /** Sends the signed order to WeChat without signing it again; failed when it can't be sent. */
    public void toWXPayNotSign(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, builder.appId);
        // The app id is registered on every call, before the request is sent.
        api.registerApp(builder.appId);
        PayReq req = new PayReq();
        req.appId = builder.appId;
        req.partnerId = builder.partnerId;
        req.prepayId = builder.prepayId;
        req.packageValue = builder.packageValue;
        req.nonceStr = builder.nonceStr;
        req.timeStamp = builder.timeStamp;
        req.sign = builder.sign;
        // Installation is checked first, so sendReq is never tried without WeChat. Either that
        // case or a false from sendReq calls payWxFailed. With no listener set, both cases pass
        // silently.
        if ((!api.isWXAppInstalled() || !api.sendReq(req)) && builder.listener != null) {
            builder.listener.payWxFailed();
        }
    }

    public static class WXPayBuilder {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;
        private OnWxPayResultListener listener;

        /**
         * This setter returns void, unlike the others, so it can't sit in a setter chain and must
         * be called as its own statement before paying.
         */
        public void setOnWxPayResultListener(OnWxPayResultListener listener) {
            this.listener = listener;
        }

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public WXPayUtils build() {
            return new WXPayUtils(this);
        }
    }

    public interface OnWxPayResultListener {
        void payWxSuccess();

        void payWxFailed();

        void payWxCancel();
    }
}
