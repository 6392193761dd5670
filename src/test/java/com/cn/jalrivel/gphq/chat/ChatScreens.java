package com.cn.jalrivel.gphq.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.utils.SharedHelper;
import com.cn.jalrivel.gphq.chat.ui.activity.ChatActivity;
import com.cn.jalrivel.gphq.login.pojo.UserDto;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stub.ChatApi;

/** What the chat tests share: the stand-in's chat module, a logged-in member, and the rows the chat screen shows. */
final class ChatScreens {

    private ChatScreens() {
    }

    static ChatApi chat() {
        return TestSupport.server().module(ChatApi.class);
    }

    /** Saves the member as the login screens do after a successful login. */
    static void login(long memberId, String name) {
        UserDto user = new UserDto();
        user.setOriginalId(memberId);
        user.setUserName(name);
        user.setPassword("e10adc3949ba59abbe56e057f20f883e");
        user.setMobile("1380013" + (memberId % 10000));
        MainUtils.saveUser(new SharedHelper(RuntimeEnvironment.getApplication()).getShare("user"), user);
    }

    /** One shown chat row: its text, whether it is on the right (the member's own) and its send state. */
    static final class Row {
        final boolean right;
        final String text;
        final String state;
        final View picture;

        Row(View view) {
            right = view.findViewById(R.id.chat_state) != null;
            TextView content = (TextView) view.findViewById(R.id.chat_content);
            text = content.getVisibility() == View.VISIBLE ? content.getText().toString() : "";
            state = right ? ((TextView) view.findViewById(R.id.chat_state)).getText().toString() : "";
            picture = view.findViewById(R.id.chat_picture);
        }

        @Override
        public String toString() {
            return (right ? "R:" : "L:") + text + (right ? "(" + state + ")" : "");
        }
    }

    /** Lays the list out tall enough for every row and reads them top to bottom. */
    static List<Row> rows(ChatActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.chat_list);
        List<Row> rows = new ArrayList<>();
        if (list == null) {
            return rows;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(new Row(list.getChildAt(i)));
        }
        return rows;
    }

    static String texts(List<Row> rows) {
        return rows.toString();
    }
}
