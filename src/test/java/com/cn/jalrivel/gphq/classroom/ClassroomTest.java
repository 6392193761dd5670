/*
 * Drives the classroom screens after TestSupport.appStarted(). ClassroomActivity must show
 * articles and videos and start the right screen, with the right extras, from each entry.
 * KnowledgeActivity lists four articles and opens one. ClassVideoActivity lists a module's videos
 * and plays one in VideoHengActivity. The two static pages close from their title bar, and an
 * unknown module shows a failure toast with an empty list. Lists are read with the shared Screens
 * helpers, which scroll to each row and join its visible texts with "|".
 */
package com.cn.jalrivel.gphq.classroom;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.article.activity.ArticleWebViewActivity;
import com.cn.jalrivel.gphq.article.activity.ArticlesListActivity;
import com.cn.jalrivel.gphq.base.activity.WeihuActivity;
import com.cn.jalrivel.gphq.classroom.activity.ClassVideoActivity;
import com.cn.jalrivel.gphq.classroom.activity.ClassroomActivity;
import com.cn.jalrivel.gphq.classroom.activity.KnowledgeActivity;
import com.cn.jalrivel.gphq.classroom.activity.TZALActivity;
import com.cn.jalrivel.gphq.classroom.activity.XSYDActivity;
import com.cn.jalrivel.gphq.zhibo.activity.VideoHengActivity;
import com.cn.jalrivel.gphq.zhibo.pojo.VideoDto;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.cn.jalrivel.gphq.TestSupport.nextStarted;
import static com.cn.jalrivel.gphq.TestSupport.text;
import static com.cn.jalrivel.gphq.TestSupport.waitFor;
import static com.cn.jalrivel.gphq.article.Screens.row;
import static com.cn.jalrivel.gphq.article.Screens.rows;
import static com.cn.jalrivel.gphq.article.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The classroom home, its knowledge articles, course videos by module and the two static pages. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomTest {

    @Before
    public void setUp() {
        TestSupport.appStarted();
    }

    @Test
    public void classroomHomeShowsArticlesVideosAndEntries() {
        ClassroomActivity room = Robolectric.buildActivity(ClassroomActivity.class).setup().get();
        View root = room.getWindow().getDecorView();
        // Both fields are filled asynchronously, so the test waits until the third article title
        // and the second video title are non-empty before reading any field.
        waitFor("articles and videos", () -> text(root, R.id.title_3).length() > 0 && text(root, R.id.fish_text2).length() > 0);
        assertEquals("看懂成交量", text(root, R.id.title_1));
        assertEquals("2024-04-22", text(root, R.id.date_1));
        assertEquals("K线入门：阳线与阴线", text(root, R.id.title_3));
        assertEquals("软件看盘技巧", text(root, R.id.fish_text1));
        assertEquals("炒股入门第一课", text(root, R.id.fish_text2));

        room.findViewById(R.id.knowledge_2).performClick();
        Intent article = nextStarted(room);
        assertEquals(ArticleWebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("股民学堂", article.getStringExtra("title"));
        room.findViewById(R.id.fish_image2).performClick();
        // The video reaches the player as JSON in the video extra; parsing it back with Gson
        // checks which video was chosen.
        assertEquals("炒股入门第一课", new Gson().fromJson(nextStarted(room).getStringExtra("video"), VideoDto.class).getTitle());
        room.findViewById(R.id.to_zhanfazhuanqu).performClick();
        // to_zhanfazhuanqu passes its module by name in the module extra, while to_niugujingyan
        // opens ArticlesListActivity with a moduleName extra.
        assertEquals("战法专区", nextStarted(room).getStringExtra("module"));
        room.findViewById(R.id.to_niugujingyan).performClick();
        Intent course = nextStarted(room);
        assertEquals(ArticlesListActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("牛股精研", course.getStringExtra("moduleName"));
        room.findViewById(R.id.fengxianpingce).performClick();
        assertEquals(WeihuActivity.class.getName(), nextStarted(room).getComponent().getClassName());
        room.findViewById(R.id.to_class_knowledge).performClick();
        assertEquals(KnowledgeActivity.class.getName(), nextStarted(room).getComponent().getClassName());
    }

    @Test
    public void knowledgeListOpensAnArticle() {
        KnowledgeActivity list = Robolectric.buildActivity(KnowledgeActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.knowledge_rv);
        // rows waits until the adapter holds four items, then reads each row as date|title: the
        // first is the newest, 2024-04-22, and the fourth is 2024-04-01.
        List<String> shown = rows(rv, 4);
        assertEquals("2024-04-22|看懂成交量", shown.get(0));
        assertEquals("2024-04-01|什么是市盈率", shown.get(3));
        row(rv, 3).performClick();
        Intent open = nextStarted(list);
        // The article travels as JSON in the article extra; the fourth row carries id 26.
        assertTrue(open.getStringExtra("article").contains("\"id\":26"));
        assertEquals("股民学堂", open.getStringExtra("title"));
    }

    @Test
    public void courseVideosOfAModulePlayInLandscape() {
        ClassVideoActivity list = Robolectric.buildActivity(ClassVideoActivity.class,
                new Intent().putExtra("module", "名师解盘")).setup().get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.video_list);
        List<String> shown = rows(rv, 2);
        // A row's texts are title, speaker and view count joined by "|". startsWith allows further
        // texts after them, and the row text is passed as the failure message.
        assertTrue(shown.get(0), shown.get(0).startsWith("名师解盘：五月行情复盘|主讲人：王明|观看人数：210"));
        assertTrue(shown.get(1), shown.get(1).startsWith("名师解盘：指数关键位"));

        row(rv, 0).performClick();
        // The intent ClassVideoActivity started is fed into VideoHengActivity, so the player gets
        // the same extras as in the app; its video view must show the chosen title.
        VideoHengActivity player = Robolectric.buildActivity(VideoHengActivity.class, nextStarted(list)).setup().get();
        assertTrue(texts(player.findViewById(R.id.videoView)).contains("名师解盘：五月行情复盘"));
        player.findViewById(R.id.back_btn).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void staticPagesOpenFromTheClassroomAndCloseFromTheTitleBar() {
        ClassroomActivity room = Robolectric.buildActivity(ClassroomActivity.class).setup().get();
        // Each static page is built from the intent the classroom started, then closed with the
        // left button of its title bar.
        room.findViewById(R.id.xinshoubidu).performClick();
        Intent intent = nextStarted(room);
        assertEquals(XSYDActivity.class.getName(), intent.getComponent().getClassName());
        XSYDActivity xsyd = Robolectric.buildActivity(XSYDActivity.class, intent).setup().get();
        xsyd.findViewById(R.id.title_left).performClick();
        assertTrue(xsyd.isFinishing());

        room.findViewById(R.id.touzianli).performClick();
        intent = nextStarted(room);
        assertEquals(TZALActivity.class.getName(), intent.getComponent().getClassName());
        TZALActivity tzal = Robolectric.buildActivity(TZALActivity.class, intent).setup().get();
        tzal.findViewById(R.id.title_left).performClick();
        assertTrue(tzal.isFinishing());
    }

    @Test
    public void unknownCourseModuleShowsTheFailure() {
        ClassVideoActivity list = Robolectric.buildActivity(ClassVideoActivity.class,
                new Intent().putExtra("module", "无此栏目")).setup().get();
        // No course module is named 无此栏目, so the request fails; the test checks both the toast and
        // an adapter with zero items.
        waitFor("failure toast", () -> "获取失败".equals(TestSupport.toast()));
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.video_list)).getAdapter().getItemCount());
    }
}
