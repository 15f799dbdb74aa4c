/*
 * Shows and edits a profile: nickname, company, QQ, email, real name, province/city/county,
 * address and avatar. initData asks UserPresenter for the profile, and the result arrives in
 * setUserInfo, which fills the form and the three address fields; the area dialog can later
 * replace those. A picked avatar is cropped and then uploaded, and the server path from the
 * response is kept in avatar_path. Save checks the form and passes everything to the presenter; a
 * bus UserState event with state 5 caches the values and closes the screen.
 */
package cn.evravex.app.ui.fourth.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.titlebar.DefaultTitlebar;
import cn.appoa.aframework.utils.AtyUtils;
import cn.evravex.app.R;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.base.BaseImageActivity;
import cn.evravex.app.bean.CheckVersionBean;
import cn.evravex.app.bean.UploadFileBean;
import cn.evravex.app.bean.UserInfoBean;
import cn.evravex.app.dialog.AreaWheelDialog;
import cn.evravex.app.net2.CallBack;
import cn.evravex.app.net2.OkHttpUtil;
import cn.evravex.app.ui.fourth.mvp.UserState;
import cn.evravex.app.ui.fourth.mvp.presenter.UserPresenter;
import cn.evravex.app.ui.fourth.mvp.view.UserInfoView;
import cn.evravex.app.utils.AppUtils;
import cn.evravex.app.utils.SpUtils;
import cn.evravex.app.utils.ToastUtils;
import cn.evravex.app.utils.Util;

import com.alibaba.fastjson.JSON;
import com.squareup.otto.Subscribe;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zm.imageloader.LoadingBitmapListener;

/**
 * initPresenter creates the presenter and onAttachView attaches it; the presenter reports back
 * through setUserInfo and needUpdate.
 */
public class UserInfoActivity extends BaseImageActivity<UserPresenter> implements View.OnClickListener ,UserInfoView{
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.et_company_name)
    EditText et_company_name;
    @BindView(R.id.et_qq)
    EditText et_qq;
    @BindView(R.id.et_eamil)
    EditText et_eamil;
    @BindView(R.id.et_real_name)
    EditText et_real_name;
    @BindView(R.id.et_address_info)
    EditText et_address_info;
    @BindView(R.id.iv_user_avatar)
    ImageView iv_user_avatar;
    @BindView(R.id.tv_user_city)
    TextView tv_user_city;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.et_user_phone)
    TextView et_user_phone;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_select_city)
    LinearLayout ll_select_city;
    @BindView(R.id.tv_koen)
    EditText tv_koen;
    /**
     * Created once in initData; its listener overwrites the three address strings that save sends.
     */
    private AreaWheelDialog dialogCity;
    //地址
    private String AddressSheng = "";
    private String AddressShi = "";
    private String AddressXian = "";
    //用户头像base64
    private String base64Avatar = "";
    //头像路径
    private String path = "";
    /**
     * Becomes non-null once a bitmap is written to a file, either from a crop or from the loaded
     * server avatar; save uses it to choose which avatar path to send.
     */
    private File file=null;
    /**
     * Server path from the last successful upload response; stays empty until one arrives.
     */
    private String avatar_path = "";
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_userinfo);
    }


    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle("个人资料")
                .setLineHeight(0f)
                .setBackImage(R.drawable.arrow_back_blue)
                .create();
    }

    @Override
    public UserPresenter initPresenter() {
        return new UserPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        mPresenter.getUserInfo(mActivity);
        // The null check keeps a single dialog and listener across repeated initData calls.
        if (dialogCity == null) {
            dialogCity = new AreaWheelDialog(mActivity);
            dialogCity.setOnAddressAreaListener(new AreaWheelDialog.OnGetAddressAreaListener() {

                @Override
                public void onGetAddressArea(String provinceCode,
                                             String cityCode, String countyCode, String sheng, String shi,
                                             String xian) {
                    AddressSheng = sheng;
                    AddressShi = shi;
                    AddressXian = xian;
                    // Names are joined with no separator, so sheng X, shi Y and xian Z display as
                    // XYZ; the codes are not kept.
                    tv_user_city.setText(sheng + shi + xian);
                }
            });
        }
        // Push token stored under user_push_token, or empty if none, is shown in tv_koen.
        String pushToken= (String) SpUtils.getData(mActivity,"user_push_token","");
        tv_koen.setText(pushToken);
    }

    @Override
    @OnClick({R.id.iv_user_avatar, R.id.tv_save,R.id.ll_phone, R.id.ll_select_city})
    public void onClick(View view) {
        // Handles the four views bound with OnClick; the same method also serves as this
        // activity's View.OnClickListener.
        switch (view.getId()) {
            case R.id.iv_user_avatar:
                dialogUpload.showDialog();
                break;
            case R.id.ll_select_city:
                if (dialogCity != null) {
                    dialogCity.showDialog();
                }
                break;
            case R.id.tv_save:
                //更新用户信息
                String name = AtyUtils.getText(et_user_name);
                String companyName = AtyUtils.getText(et_company_name);
                String qq = AtyUtils.getText(et_qq);
                String eamil = AtyUtils.getText(et_eamil);
                String realName = AtyUtils.getText(et_real_name);
                String city = AtyUtils.getText(tv_user_city);
                String addressInfo = AtyUtils.getText(et_address_info);
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(mActivity, "请输入昵称");
                } else if (TextUtils.isEmpty(companyName)) {
                    ToastUtils.showToast(mActivity, "请输入公司名称");
                } else if (TextUtils.isEmpty(qq)) {
                    ToastUtils.showToast(mActivity, "请输入QQ号");
                } else if (TextUtils.isEmpty(realName)) {
                    ToastUtils.showToast(mActivity, "请输入真实姓名");
                } else if (TextUtils.isEmpty(city)) {
                    ToastUtils.showToast(mActivity, "请选择所在城市");
                } else if (TextUtils.isEmpty(addressInfo)) {
                    ToastUtils.showToast(mActivity, "请填写地址详情");
                } else {
                    // With no avatar file an empty path is sent; otherwise avatar_path is sent,
                    // which is still empty if no upload response has set it yet.
                    if(file==null){
                        mPresenter.updateUserInfo(mActivity,"", name, companyName, qq, eamil, realName, AddressSheng
                                , AddressShi, AddressXian, addressInfo);
                    }else{
                        mPresenter.updateUserInfo(mActivity,avatar_path, name, companyName, qq, eamil, realName, AddressSheng
                                , AddressShi, AddressXian, addressInfo);
                    }

                }
                break;
            case R.id.ll_phone:
                startActivity(new Intent(mActivity, UpdateLoginPhoneActivity.class));
                break;
        }
    }

    /**
     * First stage of avatar selection: the picked image goes to the crop activity at a 1:1 ratio,
     * and the result returns in onActivityResult.
     */
    @Override
    public void getImageBitmap(Uri uri, String path, Bitmap bitmap) {
        // start cropping activity for pre-acquired image saved on the device
        CropImage.activity(uri)
                .setAspectRatio(1, 1)
                .start(this);
    }

    /**
     * Second stage, given the cropped bitmap by onActivityResult: shows it, keeps a Base64 copy,
     * writes it to a file for upload and stores a compressed copy in the media store to obtain
     * path.
     */
    @Override
    public void getImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            iv_user_avatar.setImageBitmap(bitmap);
            base64Avatar = bitmapToBase64(bitmap);
            file=bitmapToFile(bitmap);
            // insertImage adds the compressed image to the device gallery and returns its content
            // URI string, which is resolved here to a path.
            path = Util.getPath(this, Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), compressImageQuality(bitmap), null, null)));
            // The upload starts at once; save sends the new image only after the response has set
            // avatar_path.
            uploadAvatar(file);
        }
    }

    private void uploadAvatar(File file) {
        // Request fields: the stored user_token under Token and the image file under path.
        Map<String, Object> maps = new HashMap<>();
        maps.put("Token", SpUtils.getData(mActivity, "user_token", ""));
        maps.put("path", file);
        // Logs only the key names, not the token value.
        Log.e("参数", maps.keySet().toString());
        showLoading("加载中...");
        OkHttpUtil.getInstance().uploadFile("http://api.appserver.example/Other/UpLoadAsync", maps, new CallBack() {

            @Override
            public void onSuccess(Object data) {
                Log.e("上传用户头像", data.toString());
                dismissLoading();
                // The response is parsed as a JSON string; only code 200 counts as success, and
                // the first entry's path becomes avatar_path.
                UploadFileBean uploadFileBean = JSON.parseObject((String) data, UploadFileBean.class);
                if (uploadFileBean != null && uploadFileBean.getCode() == 200) {
                    avatar_path = uploadFileBean.data.get(0).path;
                } else {
                    ToastUtils.showToast(mActivity, "头像上传失败");
                }
            }

            @Override
            public void onFailed(Exception e) {
                dismissLoading();
                ToastUtils.showToast(mActivity, "头像上传失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // handle result of CropImageActivity
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (result != null && result.getUri() != null) {
                getImageBitmap(uriToBitmap(result.getUri()));
            }
        }
    }


    /**
     * Last profile received in setUserInfo; null until then.
     */
    private UserInfoBean.DataResult userInfoBean = null;

    @Override
    public void setUserInfo(UserInfoBean.DataResult userInfoBean) {
        // A null profile leaves the screen unchanged.
        if (userInfoBean != null) {
            userInfoBean.saveUserInfoData(mActivity, userInfoBean);
            this.userInfoBean = userInfoBean;
            // The relative HeadPath is appended to the server base address, with default_avatar
            // passed as the fallback image.
            AppUtils.loadingBitmap("http://api.appserver.example" + userInfoBean.HeadPath, iv_user_avatar, R.drawable.default_avatar, new LoadingBitmapListener() {

                @Override
                public void loadingBitmapSuccess(Bitmap bitmap) {
                    // A loaded server avatar also sets file, so a later save sends avatar_path
                    // even without a new crop.
                    base64Avatar = bitmapToBase64(bitmap);
                    file=bitmapToFile(bitmap);
                }

                @Override
                public void loadingBitmapFailed() {

                }
            });
            et_user_name.setText(userInfoBean.NickName);
            et_company_name.setText(userInfoBean.CompanyName);
            et_user_phone.setText(userInfoBean.Mobile);
            et_qq.setText(userInfoBean.QQ);
            et_eamil.setText(userInfoBean.Email);
            et_real_name.setText(userInfoBean.RealName);
            tv_user_city.setText(userInfoBean.AddressSheng + userInfoBean.AddressShi + userInfoBean.AddressXian);
            AddressSheng = userInfoBean.AddressSheng;
            AddressShi = userInfoBean.AddressShi;
            AddressXian = userInfoBean.AddressXian;
            et_address_info.setText(userInfoBean.AddressDetails);
            //用户信息存储到单例app中
            MyApplication.userProvider.setUser(userInfoBean.Hx_username, userInfoBean.UserId, userInfoBean.HeadPath, userInfoBean.NickName);
        }
    }

    /**
     * Version-check callback required by UserInfoView; this screen does nothing with it.
     */
    @Override
    public void needUpdate(List<CheckVersionBean.Data> datas) {

    }

    /**
     * Bus event handler; state 5 marks a successful profile update, and every other state is
     * ignored.
     */
    @Subscribe
    public void updateUserState(UserState userState) {
        if (userState != null && userState.state == 5) {
            //提交成功
            setResult(RESULT_OK, new Intent());
            // user_name is stored from the real-name field, while user_nick_name gets the nickname
            // field.
            SpUtils.putData(mActivity, "user_name", AtyUtils.getText(et_real_name));
            SpUtils.putData(mActivity, "user_qq", AtyUtils.getText(et_qq));
            SpUtils.putData(mActivity, "user_eamil", AtyUtils.getText(et_eamil));
            SpUtils.putData(mActivity, "user_company_name", AtyUtils.getText(et_company_name));
            SpUtils.putData(mActivity, "user_phone", AtyUtils.getText(et_user_phone));
            SpUtils.putData(mActivity, "user_nick_name", AtyUtils.getText(et_user_name));
            finish();
        }
    }
}
