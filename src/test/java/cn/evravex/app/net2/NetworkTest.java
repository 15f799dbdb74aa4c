/*
 * Sends the app's requests to the server that AppHost.startServer starts. It covers the goods
 * presenter's category request and a login refused for a wrong password. It also round-trips beans
 * parsed by fastjson through Java serialization. The presenter test collects its results through
 * an anonymous GoodView and polls with AppHost.waitFor; the login test fills LoginActivity's
 * fields and presses its button. tearDown stops the server after each test.
 */
package cn.evravex.app.net2;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.evravex.app.AppHost;
import cn.evravex.app.R;
import cn.evravex.app.bean.ExpertsList;
import cn.evravex.app.bean.NewsList;
import cn.evravex.app.bean.ProductCategoryList;
import cn.evravex.app.bean.ProductList;
import cn.evravex.app.bean.ProvinceList;
import cn.evravex.app.ui.first.mvp.presenter.GoodPresenter;
import cn.evravex.app.ui.first.mvp.view.GoodView;
import cn.evravex.app.ui.fourth.activity.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's requests reach the API stand-in and their answers come back parsed. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Before
    public void setUp() {
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void presenterReadsTheCategoryList() {
        // Filled by the view callback; the test waits until the list is non-empty.
        final List<ProductCategoryList.Data> categories = new ArrayList<>();
        GoodPresenter presenter = new GoodPresenter();
        // Only the category callback records anything; the other methods stay empty because only
        // getProductCategoryList is called.
        presenter.onAttach(new GoodView() {
            @Override
            public void getProductCategoryList(List<ProductCategoryList.Data> list) {
                categories.addAll(list);
            }

            @Override
            public void getExpertsList(List<ExpertsList.Data> list) {
            }

            @Override
            public void getProductList(List<ProductList.Data> list, String num) {
            }

            @Override
            public void getNewsList(List<NewsList.Data> list) {
            }

            @Override
            public void showLoading(CharSequence message) {
            }

            @Override
            public void dismissLoading() {
            }
        });
        presenter.getProductCategoryList(AppHost.app(), 1);
        AppHost.waitFor("the categories", () -> !categories.isEmpty());
        // Checks only that the first category came back with a non-empty name and id, not any
        // particular values.
        assertFalse(categories.get(0).Name.isEmpty());
        assertFalse(categories.get(0).Id.isEmpty());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        // The number is registered first, so the refusal is about the password, not an unknown
        // account.
        AppHost.register("13900000001");
        LoginActivity login = AppHost.open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13900000001");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("wrong1");
        AppHost.click(login.findViewById(R.id.tv_login));
        AppHost.waitForToast("密码错误");
        assertFalse(login.isFinishing());
        // A refused login saves no user_id, so the empty default is what comes back.
        assertEquals("", cn.evravex.app.utils.SpUtils.getData(login, "user_id", ""));
        assertTrue(AppHost.server.port() > 0);
    }

    @Test
    public void parsedProductAndProvinceListsSurviveSerialization() throws Exception {
        // UserCartCount is the JSON number 3 but is read back as the string "3", so fastjson
        // converts it while parsing.
        ProductList products = JSON.parseObject("{\"code\":200,\"data\":[{\"Id\":\"1\",\"Title\":\"胡椒\"}],"
                + "\"extra\":{\"UserCartCount\":3}}", ProductList.class);
        ProvinceList provinces = JSON.parseObject("{\"code\":200,\"data\":[{\"ID\":\"1\",\"Name\":\"河北省\","
                + "\"Childrens\":[{\"ID\":\"2\",\"Name\":\"石家庄市\"}]}]}", ProvinceList.class);
        // Both beans go into one stream and are read back in the same order; writeObject throws if
        // any nested type is not Serializable.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(products);
            out.writeObject(provinces);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            assertEquals("3", ((ProductList) in.readObject()).extra.UserCartCount);
            assertEquals("石家庄市", ((ProvinceList) in.readObject()).data.get(0).Childrens.get(0).Name);
        }
    }
}
