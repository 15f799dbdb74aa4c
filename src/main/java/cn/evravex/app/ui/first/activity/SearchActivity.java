/*
 * Search entry screen that keeps past keywords in a GridView. The history is a JSON string array
 * stored in ACache under "history_list"; it is loaded in initView and rewritten when a new keyword
 * is added. The search button, the keyboard's search action and a tap on a history chip all run
 * onSearch. onSearch rejects empty input, records unseen keywords and opens SearchResultActivity
 * with the keyword as the "key" extra. The clear icon asks for confirmation, then empties both the
 * list and the cache entry.
 */
package cn.evravex.app.ui.first.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import cn.appoa.aframework.adapter.ZmAdapter;
import cn.appoa.aframework.adapter.ZmHolder;
import cn.appoa.aframework.cache.ACache;
import cn.appoa.aframework.listener.ConfirmHintDialogListener;
import cn.appoa.aframework.utils.AtyUtils;
import cn.evravex.app.R;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.dialog.DefaultHintDialog;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.gv_search_history)
    GridView gv_search_history;

    /**
     * Read by onSearch and clearSearchHistory. initHistory replaces this reference with the parsed
     * list and hands the new list to the adapter.
     */
    private List<String> itemListHistory;
    private SearchKeyAdapter adapterHistory;
    private SearchKeyAdapter adapterHot;
    private static final String HISTORY_LIST = "history_list";

    @Override
    public void initIntent(Intent intent) {

    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_search);
    }

    @Override
    public void initView() {
        super.initView();
        itemListHistory = new ArrayList<>();
        adapterHistory = new SearchKeyAdapter(mActivity,itemListHistory);
        gv_search_history.setAdapter(adapterHistory);
        initHistory();
    }

    @Override
    public void initData() {

    }

    /**
     * 历史搜索
     */
    private void initHistory(){
        ACache aCache = ACache.get(mActivity);
        String string = aCache.getAsString(HISTORY_LIST);
        // With no stored entry, the empty list created in initView stays in use.
        if (!TextUtils.isEmpty(string)){
            itemListHistory = JSON.parseArray(string, String.class);
            adapterHistory.setList(itemListHistory);
        }
    }


    @OnEditorAction(R.id.et_search)
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event){
        // Returning true consumes the key, so the keyboard's search button runs the same path as
        // tapping tv_search.
        if (view.getId() == R.id.et_search && actionId == EditorInfo.IME_ACTION_SEARCH) {
            onSearch(tv_search);
            return true;
        }
        return false;
    }

    @OnClick(R.id.tv_search)
    public void onSearch(View tv_search){
        String key = AtyUtils.getText(et_search);
        if (TextUtils.isEmpty(key)){
            AtyUtils.showShort(mActivity,"输入您要的商品",false);
            return;
        }
        //去重
        if (!itemListHistory.contains(key)){
            itemListHistory.add(key);
            adapterHistory.setList(itemListHistory);
            //保存历史
            ACache aCache = ACache.get(mActivity);
            // The whole list is serialized, for example ["apple","pear"], and replaces the
            // previous cache entry.
            aCache.put(HISTORY_LIST,JSON.toJSONString(itemListHistory));
        }
        //跳转列表页
        startActivity(new Intent(mActivity,SearchResultActivity.class)
                .putExtra("key",key));

    }

    @OnClick(R.id.iv_clear_search)
    public void clearSearchHistory(View iv_close){
        //弹框提示是否要清空
        if (itemListHistory.size() > 0) {
            DefaultHintDialog hintDialog = new DefaultHintDialog(mActivity);
            hintDialog.showHintDialog2("确定清空搜索历史？", new ConfirmHintDialogListener() {
                @Override
                public void clickConfirmButton() {
                    itemListHistory.clear();
                    adapterHistory.setList(itemListHistory);
                    ACache aCache = ACache.get(mActivity);
                    // Removing the entry means the next initHistory finds nothing and starts with
                    // an empty list.
                    aCache.remove(HISTORY_LIST);
                }
            });
        }
    }

    /**
     * 搜索历史适配器
     */
    public class SearchKeyAdapter extends ZmAdapter<String> {

        public SearchKeyAdapter(Context mContext, List<String> mList) {
            super(mContext, mList);
        }

        @Override
        public int setLayout() {
            return R.layout.item_search_key;
        }

        @Override
        public void setList(List<String> list) {
            // Every caller's setList also triggers notifyDataSetChanged, so the grid redraws
            // immediately.
            super.setList(list);
            notifyDataSetChanged();
        }

        @Override
        public void init(ZmHolder mHolder, final String item, int position) {
            TextView tv_search_key = mHolder.getView(R.id.tv_search_key);
            tv_search_key.setText(item);
            tv_search_key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    et_search.setText(item);
                    // The caret moves to the end of the text. The chip then goes through the same
                    // onSearch, so a keyword already in history is not added twice.
                    et_search.setSelection(et_search.getText().length());
                    onSearch(tv_search);
                }
            });
        }

    }
}
