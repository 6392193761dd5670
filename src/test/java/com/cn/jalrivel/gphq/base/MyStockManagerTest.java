/*
 * Checks the local watch list in MyStockManager: inserting the same stock twice stores one entry,
 * and isExist matches only when stock number, code and name all agree.
 */
package com.cn.jalrivel.gphq.base;

import com.cn.jalrivel.gphq.base.database.MyStockManager;
import com.cn.jalrivel.gphq.hangqing.pojo.MyStockDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of the local watch list (adding and removing it: DetailTest, SearchTest, StockTabTest). */
@RunWith(RobolectricTestRunner.class)
public class MyStockManagerTest {

    /**
     * Builds a watch-list entry from just the three fields that identify it; no other field is
     * set.
     */
    private static MyStockDto stock(String num, String code, String name) {
        MyStockDto dto = new MyStockDto();
        dto.setStockNum(num);
        dto.setStockCode(code);
        dto.setStockName(name);
        return dto;
    }

    @Test
    public void repeatedInsertIsIgnoredAndAllThreeKeysMustMatch() throws Exception {
        MyStockManager.insert(stock("0", "000001", "平安银行"));
        MyStockManager.insert(stock("0", "000001", "平安银行"));
        assertEquals(1, MyStockManager.findAllByMobile().size());

        assertTrue(MyStockManager.isExist(stock("0", "000001", "平安银行")));
        // Each of these lines changes one of the three keys in turn, and any single difference
        // makes isExist false.
        assertFalse(MyStockManager.isExist(stock("1", "000001", "平安银行")));
        assertFalse(MyStockManager.isExist(stock("0", "000002", "平安银行")));
        assertFalse(MyStockManager.isExist(stock("0", "000001", "平安")));
    }
}
