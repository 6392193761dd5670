/*
 * Tests the app's 直播 tab, which is tab index 3 of the bottom bar, through its room list and video
 * list, then the pages opened from them. Gating goes logged out → LoginByPassActivity, member
 * without the service → ActivityNoVip, and member with service 21 → the room or the video player.
 * liveTab waits until both lists' views exist. firstRoom logs in and clicks room 0, returning the
 * intent so each test can build TecDetailActivity from it. Row texts from Screens.rows are the
 * rows' visible texts joined by "|".
 */
package com.cn.jalrivel.gphq.zhibo;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.activity.ActivityNoVip;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.cn.jalrivel.gphq.main.activity.MainActivity;
import com.cn.jalrivel.gphq.zhibo.activity.FocusZhiboActitivy;
import com.cn.jalrivel.gphq.zhibo.activity.TecDetailActivity;
import com.cn.jalrivel.gphq.zhibo.activity.TecDetailHengActivity;
import com.cn.jalrivel.gphq.zhibo.activity.VideoHengActivity;
import com.cn.jalrivel.gphq.zhibo.pojo.ZhiboDto;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import stub.MemberApi;

import static com.cn.jalrivel.gphq.TestSupport.nextStarted;
import static com.cn.jalrivel.gphq.TestSupport.text;
import static com.cn.jalrivel.gphq.TestSupport.waitFor;
import static com.cn.jalrivel.gphq.article.Screens.row;
import static com.cn.jalrivel.gphq.article.Screens.rows;
import static com.cn.jalrivel.gphq.article.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The 直播 tab, its login and VIP gates, a lecturer's page with follow and player, and the followed list. */
@RunWith(RobolectricTestRunner.class)
public class ZhiboTest {

    /** The app started on its 直播 tab, once the tab has its rooms and its first video page. */
    private static MainActivity liveTab() {
        // TestSupport.main() returns an ActivityController; get() takes its activity for view
        // lookups.
        MainActivity main = TestSupport.main().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        // The tab's views appear only after the tab is selected, so both lookups are null-checked
        // before any test uses them.
        waitFor("live tab", () -> main.findViewById(R.id.zhibo_rv) != null && main.findViewById(R.id.recycle) != null);
        return main;
    }

    /** The first room of the tab, opened by a logged-in member as TecDetailActivity. */
    private static Intent firstRoom() {
        MainActivity main = liveTab();
        RecyclerView rooms = (RecyclerView) main.findViewById(R.id.zhibo_rv);
        // Waits for the three rooms to be listed, so that row 0 exists before the click.
        rows(rooms, 3);
        // Logs in before the click so that the room opens TecDetailActivity rather than the login
        // screen.
        TestSupport.login("zhangwei", "abc123");
        row(rooms, 0).performClick();
        return nextStarted(main);
    }

    @Test
    public void liveTabShowsRoomsAndVideos() {
        MainActivity main = liveTab();
        List<String> rooms = rows((RecyclerView) main.findViewById(R.id.zhibo_rv), 3);
        // The live room comes first, an unstarted room shows its start time, and an ended room
        // shows 已结束.
        assertEquals("趋势擒龙直播间|主讲人：王明|观看人数：860|直播中", rooms.get(0));
        assertEquals("VIP金股直播间|主讲人：李静|观看人数：420|开播时间:2024-05-29 19:30|未开播", rooms.get(1));
        assertEquals("短线速递直播间|主讲人：张强|观看人数：300|已结束", rooms.get(2));
        // first video tab: the recommended videos, newest first
        List<String> videos = rows((RecyclerView) main.findViewById(R.id.recycle), 3);
        // Only rows 0 and 2 are pinned; the middle row just has to be present for the count of
        // three.
        assertEquals("短线速递：午盘热点|主讲人：张强|观看人数：150", videos.get(0));
        assertEquals("趋势擒龙：周一早盘直播|主讲人：王明|观看人数：640", videos.get(2));
    }

    @Test
    public void vipRoomAndVideosAreBehindLoginAndTheService() {
        MainActivity main = liveTab();
        RecyclerView rooms = (RecyclerView) main.findViewById(R.id.zhibo_rv);
        RecyclerView videos = (RecyclerView) main.findViewById(R.id.recycle);
        rows(rooms, 3);
        rows(videos, 3);
        // While logged out, both the VIP room and the first video lead to the password login
        // screen.
        row(rooms, 1).performClick();
        assertEquals(LoginByPassActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        row(videos, 0).performClick();
        assertEquals(LoginByPassActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // A member who lacks the service reaches the open room 0, but room 1 and video 0 lead to
        // ActivityNoVip, which is told which service to offer (21).
        TestSupport.member("13700000401");
        row(rooms, 0).performClick();
        assertEquals(TecDetailActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        row(rooms, 1).performClick();
        Intent apply = nextStarted(main);
        assertEquals(ActivityNoVip.class.getName(), apply.getComponent().getClassName());
        assertEquals(21, apply.getIntExtra("serviceId", 0));
        row(videos, 0).performClick();
        assertEquals(ActivityNoVip.class.getName(), nextStarted(main).getComponent().getClassName());

        // Only an operator opens a service (here test code, in the stand-in's store); the next login reads it
        TestSupport.server().module(MemberApi.class).openService("13700000401", 21);
        // The login name is "u" plus the phone number; logging in again is what makes the newly
        // opened service count.
        TestSupport.login("u13700000401", TestSupport.PASSWORD);
        row(rooms, 1).performClick();
        Intent room = nextStarted(main);
        // The room intent carries the room as ZhiboDto JSON in the "zhibo" extra, so the test
        // reads the room name from that extra.
        assertEquals("VIP金股直播间", new Gson().fromJson(room.getStringExtra("zhibo"), ZhiboDto.class).getRoomName());
        row(videos, 0).performClick();
        assertEquals(VideoHengActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void lecturerPageFollowAndFollowedList() {
        // The room opened by firstRoom is room 0, the live 趋势擒龙 room.
        TecDetailActivity detail = Robolectric.buildActivity(TecDetailActivity.class, firstRoom()).setup().get();
        View root = detail.getWindow().getDecorView();
        assertEquals("趋势擒龙直播间", text(root, R.id.title));
        assertEquals("首席分析师|投资顾问", text(root, R.id.nick_name));
        assertEquals("龙头", text(root, R.id.type2));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.type2).getVisibility());
        assertEquals("1200人关注", text(root, R.id.focus_num));
        // past videos of this lecturer only
        RecyclerView old = (RecyclerView) detail.findViewById(R.id.old_video_rv);
        List<String> videos = rows(old, 2);
        assertEquals("趋势擒龙：周一早盘直播", videos.get(0));
        assertEquals("趋势擒龙：龙头战法答疑", videos.get(1));
        // A past video opens the same landscape player as the tab's videos.
        row(old, 1).performClick();
        assertEquals(VideoHengActivity.class.getName(), nextStarted(detail).getComponent().getClassName());

        // The button label tracks the follow state: 加关注 before following and 已关注 after.
        assertEquals("加关注", text(root, R.id.focus_btn));
        detail.findViewById(R.id.focus_btn).performClick();
        assertEquals("已关注", text(root, R.id.focus_btn));
        // The followed list is built only after the follow, so its single row must show this
        // lecturer with both tags and the last live time.
        ActivityController<FocusZhiboActitivy> focus = Robolectric.buildActivity(FocusZhiboActitivy.class).setup();
        RecyclerView followed = (RecyclerView) focus.get().findViewById(R.id.rv);
        assertEquals("首席分析师|投资顾问|趋势,龙头|上次直播:2024-05-28 09:30", rows(followed, 1).get(0));

        // unfollowed on the lecturer's page: gone from the list when it shows again
        detail.findViewById(R.id.focus_btn).performClick();
        assertEquals("加关注", text(root, R.id.focus_btn));
        // pause().resume() makes the list show again; rows(followed, 0) then expects it empty.
        focus.pause().resume();
        rows(followed, 0);
    }

    @Test
    public void playerPlaysGoesFullScreenAndBackLeavesItFirst() {
        Intent open = firstRoom();
        // The stream address comes from the room JSON in the intent, so the media info registered
        // next matches the player's data source.
        String url = new Gson().fromJson(open.getStringExtra("zhibo"), ZhiboDto.class).getLiveUrl();
        // Registers a 98000 ms stream for that URL with no preparation delay; 98 s is shown as
        // 01:38.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url), null),
                new ShadowMediaPlayer.MediaInfo(98000, 0));
        TecDetailActivity detail = Robolectric.buildActivity(TecDetailActivity.class, open).setup().get();
        View root = detail.getWindow().getDecorView();
        View player = detail.findViewById(R.id.videoView);
        // texts(player) is also the failure message, so a mismatch prints the player's actual
        // texts.
        assertTrue(texts(player), texts(player).contains("直播中|播放|01:38|全屏"));

        detail.findViewById(R.id.ctrl_play).performClick();
        // Playing turns the button into 暂停 and clears the state text.
        waitFor("playing", () -> text(root, R.id.ctrl_play).equals("暂停") && text(root, R.id.ctrl_state).isEmpty());
        detail.findViewById(R.id.ctrl_full_screen).performClick();
        assertEquals("退出全屏", text(root, R.id.ctrl_full_screen));
        // The first back leaves full screen and keeps the page open; only the second back finishes
        // it.
        detail.onBackPressed();
        assertFalse(detail.isFinishing());
        assertEquals("全屏", text(root, R.id.ctrl_full_screen));
        detail.onBackPressed();
        assertTrue(detail.isFinishing());

        // The landscape button still starts TecDetailHengActivity after the finishing back; the
        // landscape player shows the room name before the state and the play button.
        detail.findViewById(R.id.to_heng).performClick();
        Intent heng = nextStarted(detail);
        assertEquals(TecDetailHengActivity.class.getName(), heng.getComponent().getClassName());
        TecDetailHengActivity landscape = Robolectric.buildActivity(TecDetailHengActivity.class, heng).setup().get();
        assertTrue(texts(landscape.findViewById(R.id.videoView)).startsWith("趋势擒龙直播间|直播中|播放"));
    }

    @Test
    public void leavingTheLiveTabBeforeItsRoomsAndVideosComeDoesNotCrash() {
        // Holds both list requests open, so their answers can only arrive after the activity is
        // destroyed.
        CountDownLatch rooms = TestSupport.server().hold("/danceWithCow/is/lecturer/listAll");
        CountDownLatch videos = TestSupport.server().hold("/danceWithCow/is/liveVideo/listRecommend");
        ActivityController<MainActivity> controller = TestSupport.main();
        ((BottomNavigationBar) controller.get().findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        waitFor("live tab", () -> controller.get().findViewById(R.id.zhibo_rv) != null && controller.get().findViewById(R.id.recycle) != null);
        // Destroys the activity while both requests are pending; the late answers are released
        // afterwards, and the test passes only if nothing throws.
        controller.pause().stop().destroy();
        TestSupport.release(rooms);
        TestSupport.release(videos);
    }

    @Test
    public void unplayableStreamShowsTheFailure() {
        // Unlike the player test, no media info is registered for the stream here.
        TecDetailActivity detail = Robolectric.buildActivity(TecDetailActivity.class, firstRoom()).setup().get();
        View root = detail.getWindow().getDecorView();
        detail.findViewById(R.id.ctrl_play).performClick();
        waitFor("failure", () -> text(root, R.id.ctrl_state).equals("播放失败，点击重试"));
        // After the failure the play button stays 播放, and the state text asks the user to tap to
        // retry.
        assertEquals("播放", text(root, R.id.ctrl_play));
    }
}
