package com.cn.jalrivel.gphq.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.chat.ui.activity.ChatActivity;

import java.util.ArrayList;
import java.util.List;

import stub.ChatApi;

/** What the chat tests share: the stand-in's chat module, a new member, and the rows the chat screen shows. */
final class ChatScreens {

    private ChatScreens() {
    }

    static ChatApi chat() {
        return TestSupport.server().module(ChatApi.class);
    }

    /** A new member, registered and logged in through the app's screens; returns his member id. */
    static long member(String mobile) {
        TestSupport.member(mobile);
        return MyApplication.getInstance().getUserDto().getOriginalId();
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
