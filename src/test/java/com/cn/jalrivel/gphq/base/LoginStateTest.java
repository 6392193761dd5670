package com.cn.jalrivel.gphq.base;

import android.content.SharedPreferences;

import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.utils.SharedHelper;
import com.cn.jalrivel.gphq.login.pojo.UserDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J6/J11: a saved user is logged in (also after a restart), gets its service list, and logs out. */
@RunWith(RobolectricTestRunner.class)
public class LoginStateTest {

    @Test
    public void saveUserRestartAndLogout() {
        TestSupport.server();
        SharedPreferences share = new SharedHelper(RuntimeEnvironment.getApplication()).getShare("user");
        MyApplication.getInstance().setUserDto(MainUtils.initUser(share));
        assertFalse(MainUtils.isLogin());

        UserDto user = new UserDto();
        user.setUserName("股民小王");
        user.setPassword("e10adc3949ba59abbe56e057f20f883e");
        user.setMobile("13800000001");
        user.setOriginalId(1001L);
        MainUtils.saveUser(share, user);
        assertTrue(MainUtils.isLogin());

        // As after a login: the service list comes from the server, one row per service.
        MainUtils.initVip();
        TestSupport.waitFor("service list", () -> MyApplication.getInstance().getVipList().size() >= 21);

        // A restart reads the user back from the store.
        MyApplication.getInstance().setUserDto(MainUtils.initUser(share));
        assertTrue(MainUtils.isLogin());
        assertEquals("13800000001", MyApplication.getInstance().getUserDto().getMobile());

        MainUtils.logout(share);
        assertFalse(MainUtils.isLogin());
        assertTrue(MyApplication.getInstance().getVipList().isEmpty());
        MyApplication.getInstance().setUserDto(MainUtils.initUser(share));
        assertFalse(MainUtils.isLogin());
    }
}
