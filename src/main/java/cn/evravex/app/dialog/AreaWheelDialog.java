/*
 * Shows a bottom dialog with three linked wheels for province, city and district, all filled from
 * one tree that getCityList fetches while the view is built. Filling a wheel goes through
 * initAdapter, which resets that level and then selects the first row and refills the level below.
 * Each wheel's row index must match the same index in provinces and its Childrens lists. Confirm
 * passes the six current ids and names to the listener and closes the dialog.
 */
package cn.evravex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.appoa.aframework.utils.AsyncRun;
import cn.appoa.aframework.widget.wheel.WheelView;
import cn.appoa.aframework.widget.wheel.adapter.ArrayWheelAdapter;
import cn.appoa.aframework.widget.wheel.listener.OnWheelChangedListener;
import cn.evravex.app.R;
import cn.evravex.app.bean.CityList;
import cn.evravex.app.bean.DistrictList;
import cn.evravex.app.bean.ProvinceList;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.utils.LogUtils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AreaWheelDialog extends BaseDialog implements View.OnClickListener, OnWheelChangedListener {


    /**
     * Current row for each level, used to walk provinces, then Childrens, then Childrens again;
     * initAdapter resets a level to 0 each time it is refilled.
     */
    private int position1, position2, position3;
    private TextView tv_dialog_cancel, tv_dialog_confirm;
    private WheelView mWheelView1, mWheelView2, mWheelView3;

    private OnGetAddressAreaListener listener;
    /**
     * Filled before initProvinceAdapter runs, so the index lookups in initAdapter and onChanged
     * find the rows the wheels show.
     */
    private List<ProvinceList.Data> provinces = new ArrayList<>();
    /**
     * Values handed to the listener; a level with no rows keeps an empty id and name.
     */
    private String id1, name1, id2, name2, id3, name3;

    public AreaWheelDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_area_wheel, null);
        tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_cancel.setOnClickListener(this);
        tv_dialog_confirm = view.findViewById(R.id.tv_dialog_confirm);
        tv_dialog_confirm.setOnClickListener(this);
        mWheelView1 = view.findViewById(R.id.mWheelView1);
        mWheelView1.addChangingListener(this);
        mWheelView2 = view.findViewById(R.id.mWheelView2);
        mWheelView2.addChangingListener(this);
        mWheelView3 = view.findViewById(R.id.mWheelView3);
        mWheelView3.addChangingListener(this);
        // Starts the fetch while building the view; the wheels are emptied first and filled when
        // the response arrives.
        getCityList();
        return initMatchWrapDialog(view, context, Gravity.BOTTOM, android.R.style.Animation_InputMethod);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_confirm:
                if (listener != null) {
                    listener.onGetAddressArea(id1, id2, id3, name1, name2, name3);
                }
            // Reached by cancel and also by confirm, which has no break, so either button closes
            // the dialog.
            case R.id.tv_dialog_cancel:
                dismissDialog();
                break;
        }
    }

    /**
     * Reads the newly chosen row from provinces by index, and the upper two levels rebuild the
     * wheels below. Example: turning the province wheel to row 2 sets position1 to 2, and
     * initCityAdapter refills cities from provinces[2].Childrens, which resets position2 and
     * position3 to 0 and picks that province's first city and district.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        switch (wheel.getId()) {
            case R.id.mWheelView1:
                position1 = newValue;
                id1 = provinces.get(position1).ID;
                name1 = provinces.get(position1).Name;
                initCityAdapter(provinces.get(position1).Childrens);
                break;
            case R.id.mWheelView2:
                position2 = newValue;
                id2 = provinces.get(position1).Childrens.get(position2).ID;
                name2 = provinces.get(position1).Childrens.get(position2).Name;
                initDistrictAdapter(provinces.get(position1).Childrens.get(position2).Childrens);
                break;
            case R.id.mWheelView3:
                position3 = newValue;
                id3 = provinces.get(position1).Childrens.get(position2).Childrens.get(position3).ID;
                name3= provinces.get(position1).Childrens.get(position2).Childrens.get(position3).Name;
                break;
        }
    }

    /**
     * 获取省市区列表
     */
    private void getCityList() {
        // A null list gives an empty adapter, and the cascade in initAdapter empties the city and
        // district wheels too.
        initProvinceAdapter(null);
        Map<String, String> map = new HashMap<>();
        map.put("Token", "YOUR_API_TOKEN");
        OkHttpUtils.getInstance().jxswPost("/Other/GetCity", map, new Callback() {

            @Override
            public void onFailure(Call arg0, IOException e) {
                // A failed request leaves all wheels empty and every id and name an empty string.
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call arg0, Response response) throws IOException {
                // The body is read on the callback thread; only the finished string is passed to
                // the main thread.
                final String str = response.body().string();
                LogUtils.e("获取省", str);
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // A null parse result or null data leaves the wheels empty. Otherwise rows
                        // are appended to provinces before the adapter is built, because
                        // initAdapter reads them back by index.
                        ProvinceList bean = JSON.parseObject(str, ProvinceList.class);
                        if (bean != null) {
                            List<ProvinceList.Data> data = bean.data;
                            if (data != null) {
                                provinces.addAll(data);
                                initProvinceAdapter(data);
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * Builds names in list order, so wheel row i is provinces entry i; null or empty input gives
     * an empty wheel.
     */
    private void initProvinceAdapter(List<ProvinceList.Data> data) {
        List<String> list = new ArrayList<String>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                list.add(data.get(i).Name);
            }
        }
        initAdapter(1, list.toArray(new String[list.size()]), mWheelView1);
    }

    /**
     * The list passed here must be the Childrens of provinces[position1], because initAdapter
     * reads the chosen city back from there.
     */
    private void initCityAdapter(List<CityList> data) {
        List<String> list = new ArrayList<String>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                list.add(data.get(i).Name);
            }
        }
        initAdapter(2, list.toArray(new String[list.size()]), mWheelView2);
    }

    private void initDistrictAdapter(List<DistrictList> data) {
        List<String> list = new ArrayList<String>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                list.add(data.get(i).Name);
            }
        }
        initAdapter(3, list.toArray(new String[list.size()]), mWheelView3);
    }

    /**
     * Clears this level's position, id and name and, for levels 1 and 2, empties the level below.
     * If rows exist, it then selects row 0 and cascades with the real children. Example: a
     * province with empty Childrens leaves id2, name2, id3 and name3 empty and both lower wheels
     * blank.
     */
    private void initAdapter(int type, String[] items, WheelView wvID) {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, new String[]{});
        switch (type) {
            case 1:
                position1 = 0;
                id1 = "";
                name1 = "";
                initCityAdapter(null);
                break;
            case 2:
                position2 = 0;
                id2 = "";
                name2 = "";
                initDistrictAdapter(null);
                break;
            case 3:
                position3 = 0;
                id3 = "";
                name3 = "";
                break;
        }
        if (items != null && items.length > 0) {
            adapter = new ArrayWheelAdapter<String>(context, items);
            switch (type) {
                case 1:
                    id1 = provinces.get(position1).ID;
                    name1 = provinces.get(position1).Name;
                    initCityAdapter(provinces.get(position1).Childrens);
                    break;
                case 2:
                    id2 = provinces.get(position1).Childrens.get(position2).ID;
                    name2 = provinces.get(position1).Childrens.get(position2).Name;
                    initDistrictAdapter(provinces.get(position1).Childrens.get(position2).Childrens);
                    break;
                case 3:
                    id3 = provinces.get(position1).Childrens.get(position2).Childrens.get(position3).ID;
                    name3 = provinces.get(position1).Childrens.get(position2).Childrens.get(position3).Name;
                    break;
            }
        }
        // The lower wheels were already set by the cascade above, so the wheels get their adapters
        // bottom-up.
        wvID.setAdapter(adapter);
        wvID.setCurrentItem(0);
    }

    public void setOnAddressAreaListener(OnGetAddressAreaListener listener) {
        this.listener = listener;
    }

    public interface OnGetAddressAreaListener {

        void onGetAddressArea(String id1, String id2, String id3, String name1, String name2, String name3);

    }

}
