/*
 * A form screen for adding a new address or, when an address arrives in the intent, editing it.
 * initIntent decides the mode and initData prepares the area picker and fills the form in edit
 * mode. The save click checks the four inputs before commit posts them to the add or update
 * endpoint. The area parts travel in three fields shared by the picker callback, the prefill and
 * commit, not through the form text. On a 200 reply the screen returns RESULT_OK to its caller and
 * closes.
 */
package cn.evravex.app.ui.fourth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.titlebar.DefaultTitlebar;
import cn.appoa.aframework.utils.AsyncRun;
import cn.appoa.aframework.utils.AtyUtils;
import cn.evravex.app.R;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.bean.AddressBean;
import cn.evravex.app.bean.BaseModel;
import cn.evravex.app.dialog.AreaWheelDialog;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.ui.fourth.mvp.presenter.AddressPresenter;
import cn.evravex.app.ui.fourth.mvp.view.AddressView;
import cn.evravex.app.utils.LogUtils;
import cn.evravex.app.utils.SpUtils;
import cn.evravex.app.utils.ToastUtils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 添加地址
 */
public class AddMyAddressActivity extends BaseActivity<AddressPresenter> implements View.OnClickListener, AddressView {

    /**
     * Null means add mode. Non-null means edit mode, which sets the title, fills the form and
     * makes commit call the update endpoint with this address's Id.
     */
    private AddressBean.Data myAddress;

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_add_address);
    }

    @BindView(R.id.cb_address_default)
    CheckBox cb_address_default;
    @BindView(R.id.et_address_name)
    EditText et_address_name;
    @BindView(R.id.et_address_phone)
    EditText et_address_phone;
    @BindView(R.id.et_address_info)
    EditText et_address_info;
    @BindView(R.id.tv_address_area)
    TextView tv_address_area;
    @BindView(R.id.tv_save)
    TextView tv_save;

    @Override
    public void initIntent(Intent intent) {
        // A missing "address" extra leaves myAddress null, which is add mode.
        myAddress = (AddressBean.Data) intent.getSerializableExtra("address");
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setBackImage(R.drawable.arrow_back_blue)
                .setLineHeight(0)
                .setTitle(myAddress == null ? "添加地址" : "编辑地址")
                .create();
    }

    private AreaWheelDialog dialogCity;

    @Override
    public void initData() {
        // The dialog is built once per activity. Its listener writes the three area parts that
        // commit() sends; edit mode starts them from the edited address.
        if (dialogCity == null) {
            dialogCity = new AreaWheelDialog(mActivity);
            dialogCity.setOnAddressAreaListener(new AreaWheelDialog.OnGetAddressAreaListener() {
                @Override
                public void onGetAddressArea(String areaId, String parentId, String level, String province, String city, String district) {
                    AddressSheng = province;
                    AddressShi = city;
                    AddressXian = district;
                    tv_address_area.setText(province + city + district);
                }
            });
        }

        // Edit mode copies the stored address into the form and into the three area fields, so
        // saving without opening the picker again resends the same province, city and district.
        if (myAddress != null) {
            et_address_name.setText(myAddress.Name);
            et_address_phone.setText(myAddress.Mobile);
            tv_address_area.setText(myAddress.AddressSheng + myAddress.AddressShi + myAddress.AddressXian);
            AddressSheng = myAddress.AddressSheng;
            AddressShi = myAddress.AddressShi;
            AddressXian = myAddress.AddressXian;
            et_address_info.setText(myAddress.AddressDetails);
            // A value of "0" unchecks the default box, and any other value checks it.
            if (myAddress.IsDefault.equals("0")) {
                cb_address_default.setChecked(false);
            } else {
                cb_address_default.setChecked(true);
            }
        }
    }

    @Override
    @OnClick({R.id.tv_address_area, R.id.tv_save})
    public void onClick(View v) {
        // Both ids reach this method through the binding's click listeners.
        switch (v.getId()) {
            case R.id.tv_address_area:
                if (dialogCity != null) {
                    dialogCity.showDialog();
                }
                break;
            case R.id.tv_save:
                // The fields are checked in form order. The first empty one shows its prompt and
                // stops the save, so a tap shows at most one toast.
                String addressName = AtyUtils.getText(et_address_name);
                String addressPhone = AtyUtils.getText(et_address_phone);
                String addressArea = AtyUtils.getText(tv_address_area);
                String addressInfo = AtyUtils.getText(et_address_info);
                if (TextUtils.isEmpty(addressName)) {
                    ToastUtils.showToast(mActivity, "填写姓名");
                    return;
                }
                if (TextUtils.isEmpty(addressPhone)) {
                    ToastUtils.showToast(mActivity, "填写电话");
                    return;
                }
                // The area text is non-empty only after a picker selection or an edit-mode
                // prefill, and those are also the only two places that set the area fields.
                if (TextUtils.isEmpty(addressArea)) {
                    ToastUtils.showToast(mActivity, "选择地址");
                    return;
                }
                if (TextUtils.isEmpty(addressInfo)) {
                    ToastUtils.showToast(mActivity, "填写详细地址");
                    return;
                }
                // An empty string is passed as the area argument because commit sends the three
                // area fields instead.
                commit(addressName, addressPhone, "", addressInfo);
                break;
        }
    }

    /**
     * Filled by the area dialog's callback, or from the edited address. In add mode each stays ""
     * until a selection is made.
     */
    private String AddressSheng = "", AddressShi = "", AddressXian = "";

    /**
     * Builds the form map for either endpoint. Both use the same keys, and only the update adds
     * AddressId. The token is read from preferences under user_token and defaults to an empty
     * string.
     */
    private void commit(String addressName, String addressPhone, String addressArea, String addressInfo) {
        // 用户地址库新增（/User/UserAddressAdd）或修改（/User/UserAddressUpt）
        String url = "";
        Map<String, String> map = new HashMap<>();
        map.put("Token", (String) SpUtils.getData(mActivity, "user_token", ""));
        map.put("UserId", MyApplication.mID);
        map.put("Name", addressName);
        map.put("Mobile", addressPhone);
        map.put("AddressSheng", AddressSheng);
        map.put("AddressShi", AddressShi);
        map.put("AddressXian", AddressXian);
        map.put("AddressDetails", addressInfo);
        // The default flag is sent as "1" when checked and "0" otherwise, the same encoding the
        // prefill reads.
        map.put("IsDefault", cb_address_default.isChecked() ? "1" : "0");
        if (myAddress != null) {
            url = "/User/UserAddressUpt";
            map.put("AddressId", myAddress.Id);
        } else {
            url = "/User/UserAddressAdd";
        }
        showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost(url, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only hides the loading indicator. The form keeps its contents,
                // so save can be tapped again.
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, and the parsing and UI work are posted
                // to the main thread.
                final String str = response.body().string();
                LogUtils.e("地址库新增/修改", str.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        BaseModel model = JSON.parseObject(str, BaseModel.class);
                        if (model != null) {
                            // Only code 200 sets RESULT_OK and finishes. The server's message is
                            // shown as a toast in every case, so a failed save shows its reason
                            // and leaves the form open.
                            if (model.getCode() == 200) {
                                setResult(RESULT_OK, new Intent());
                                finish();
                            }
                            ToastUtils.showToast(mActivity, model.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Both AddressView callbacks are empty; this screen takes its result from its own request in
     * commit.
     */
    @Override
    public void setAddressList(List<AddressBean.Data> list) {

    }

    @Override
    public void updateSuccess(String addressId) {

    }
}
