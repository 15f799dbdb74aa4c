/*
 * Parses the user-info response into DataResult entries, all string-valued, including flags such
 * as IsMember and PayPwd. saveUserInfoData copies one entry into preferences through SpUtils and
 * sets MyApplication.mID, which ConfirmBuyDialog later sends as the user id.
 */
package cn.evravex.app.bean;

import android.content.Context;
import android.text.TextUtils;

import cn.evravex.app.app.MyApplication;
import cn.evravex.app.utils.SpUtils;

import java.util.List;

/**
 * 用户信息
 */
public class UserInfoBean extends BaseModel{

    public List<DataResult> data;

    public String msg;

    public class DataResult {
        public String UserId;
        //用户头像地址
        public String HeadPath;
        //用户手机号
        public String Mobile;
        //邮箱
        public String Email;
        //姓名
        public String RealName;
        //昵称
        public String NickName;
        //是否已经实名认证
        public String IsMember;
        //会员类型
        public String MemberType;
        //交易密码是否设置
        public String PayPwd;
        //到期时间
        public String EndTime;
        //公司名称
        public String CompanyName;
        //地址省
        public String AddressSheng;
        //地址市
        public String AddressShi;
        //地址县
        public String AddressXian;
        //详细地址
        public String AddressDetails;
        //QQ
        public String QQ;
        //创建时间
        public String CreateTime;
        //最后一次登录时间
        public String LastLoginTime;
        //充币成功提示
        public String InfoShowMsg;
        //登录token
        public String Token;
        public String Hx_agentName;
        public String Hx_username;
        public String Hx_password;

        /**
         * Reads from the data argument, not from this instance. Id, token, avatar, message, phone
         * and nickname are written unconditionally; the other five values are written only when
         * non-empty.
         */
        public void saveUserInfoData(Context c, DataResult data) {
            SpUtils.putData(c, "user_id", data.UserId);
            SpUtils.putData(c, "user_token", data.Token);
            SpUtils.putData(c, "user_avatar", data.HeadPath);
            SpUtils.putData(c, "user_msg", data.InfoShowMsg);
            // Skipping empty values keeps whatever was stored earlier; for example, a reply with
            // an empty Email leaves the old user_eamil value in place.
            if (!TextUtils.isEmpty(data.RealName)) {
                SpUtils.putData(c, "user_name", data.RealName);
            }
            if (!TextUtils.isEmpty(data.QQ)) {
                SpUtils.putData(c, "user_qq", data.QQ);
            }
            if (!TextUtils.isEmpty(data.Email)) {
                SpUtils.putData(c, "user_eamil", data.Email);
            }
            if (!TextUtils.isEmpty(data.CompanyName)) {
                SpUtils.putData(c, "user_company_name", data.CompanyName);
            }
            if (!TextUtils.isEmpty(data.Hx_agentName)) {
                SpUtils.putData(c, "user_agent_name", data.Hx_agentName);
            }
            SpUtils.putData(c, "user_phone", data.Mobile);
            SpUtils.putData(c, "user_nick_name", data.NickName);
            // Set after the preference writes; ConfirmBuyDialog.setPay posts this value as userid.
            MyApplication.mID = data.UserId;
        }
    }
}
