package com.cn.jalrivel.gphq.base;

import com.cn.jalrivel.gphq.base.database.MyLecturerManager;
import com.cn.jalrivel.gphq.base.database.MyStockManager;
import com.cn.jalrivel.gphq.hangqing.pojo.MyStockDto;
import com.cn.jalrivel.gphq.zhibo.pojo.MyLecturerDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J18/J19: the local watch list and followed lecturers, stored through DbUtils. */
@RunWith(RobolectricTestRunner.class)
public class MyStockManagerTest {

    private static MyStockDto stock(String num, String code, String name) {
        MyStockDto dto = new MyStockDto();
        dto.setStockNum(num);
        dto.setStockCode(code);
        dto.setStockName(name);
        return dto;
    }

    @Test
    public void addFindAndRemoveStocks() throws Exception {
        MyStockDto pingan = stock("0", "000001", "平安银行");
        MyStockDto pufa = stock("1", "600000", "浦发银行");
        assertFalse(MyStockManager.isExist(pingan));

        MyStockManager.insert(pingan);
        MyStockManager.insert(pufa);
        MyStockManager.insert(pingan);
        List<MyStockDto> all = MyStockManager.findAllByMobile();
        assertEquals(2, all.size());
        assertEquals("平安银行", all.get(0).getStockName());
        assertEquals("600000", all.get(1).getStockCode());
        assertTrue(MyStockManager.isExist(stock("0", "000001", "平安银行")));
        // All three keys must match.
        assertFalse(MyStockManager.isExist(stock("1", "000001", "平安银行")));

        MyStockManager.delete(pingan);
        assertFalse(MyStockManager.isExist(pingan));
        assertEquals(1, MyStockManager.findAllByMobile().size());
    }

    @Test
    public void followAndUnfollowLecturer() throws Exception {
        MyLecturerDto dto = new MyLecturerDto();
        dto.setLecturerId(7L);
        dto.setTitle("张老师");
        dto.setTags("短线,趋势");
        MyLecturerManager.insert(dto);
        assertTrue(MyLecturerManager.isExist(7L));
        assertFalse(MyLecturerManager.isExist(8L));
        assertEquals("短线,趋势", MyLecturerManager.findAll().get(0).getTags());

        MyLecturerManager.delete(7L);
        assertFalse(MyLecturerManager.isExist(7L));
        assertEquals(0, MyLecturerManager.findAll().size());
    }
}
