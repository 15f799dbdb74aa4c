/*
 * Builds a cart adapter over three new rows with only the middle one selected. It deletes the
 * checked rows, then replaces the adapter's data with an empty list, and checks the row count
 * after each step.
 */
package cn.evravex.app.adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.evravex.app.bean.ProductList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cart rows' adapter: deleting the selected rows, and a new list. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartAdapterTest {

    @Test
    public void deleteCheckedDropsTheSelectedRowsAndANewListIsCounted() {
        List<ProductList.Data> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) rows.add(new ProductList.Data());
        // Only index 1 is marked, so deleteChecked should leave 3 − 1 = 2 rows, and no row should
        // still count as checked.
        rows.get(1).selected = true;
        ShopCartAdapter1 adapter = new ShopCartAdapter1(RuntimeEnvironment.getApplication(), rows, null);
        adapter.deleteChecked();
        assertEquals(2, adapter.getCount());
        assertTrue(adapter.getCheckGoods().isEmpty());

        adapter.setData(new ArrayList<>());
        assertEquals(0, adapter.getCount());
    }
}
