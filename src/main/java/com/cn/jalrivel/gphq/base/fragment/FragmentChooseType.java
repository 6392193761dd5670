/*
 * Fragment that shows a row of shortcut tiles chosen by the "index" argument. Index 0 gives four
 * tiles, and any other value gives two. Each tile is inflated from item_choose_type, given an
 * image and an integer tag, and sized to a quarter of the screen width. onClick reads the tag back
 * and opens the matching screen. The root view is kept in mRootView and returned again on later
 * onCreateView calls, so the tiles are built once per fragment instance.
 */
package com.cn.jalrivel.gphq.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.chat.ui.activity.ChatActivity;
import com.cn.jalrivel.gphq.classroom.activity.ClassroomActivity;
import com.cn.jalrivel.gphq.doctor.activity.DoctorActivity;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.cn.jalrivel.gphq.main.activity.MainActivity;
import com.cn.jalrivel.gphq.room.activity.StockRoomActivity;
import com.cn.jalrivel.gphq.similark.activity.SimilarKMainActivity;
import com.cn.jalrivel.gphq.system.Utils;

import java.util.ArrayList;
import java.util.List;

public class FragmentChooseType extends com.cn.jalrivel.gphq.chat.base.BaseFragment implements View.OnClickListener {
    @Bind(R.id.parent)
    LinearLayout mParent;
    private View mRootView;
    /**
     * Indexed by tile tag 0 to 5; the order must match the case labels in onClick.
     */
    private int[] mImageRes = {R.drawable.niugu_guiji, R.drawable.ai_gu, R.drawable.teacher_live,
            R.drawable.ask_gu, R.drawable.guxuetang,R.drawable.caopan_room};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing the cached root keeps tiles from being added to mParent a second time when the
        // view is requested again.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_choose_type, container, false);
            ButterKnife.bind(this, mRootView);
            // Needs arguments; with none, getArguments() is null and this throws
            // NullPointerException.
            int index = getArguments().getInt("index");
            initView(index);
        }
        return mRootView;
    }

    private void initView(int index) {
        List<String> types = new ArrayList<>();
        if (index == 0) {
            types.add("牛股轨迹");
            types.add("智能诊股");
            types.add("名师直播");
            types.add("问顾投");
        } else {
            types.add("股学堂");
            types.add("操盘室");
        }
        int width = Utils.getScreenWidth();
        // With a width of 1080, each tile gets 270, so four tiles fill the row and two fill half
        // of it.
        width /= 4;
        for (int i = 0; i < types.size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            ViewGroup viewGroup = (ViewGroup) View.inflate(getActivity(), R.layout.item_choose_type, null);
            TextView textView = viewGroup.findViewById(R.id.value);
            ImageView imageView = viewGroup.findViewById(R.id.image);
            // the second page uses the last two images and tags 4 and 5
            if (types.size() == 4) {
                imageView.setImageResource(mImageRes[i]);
                viewGroup.setTag(i);
            } else {
                imageView.setImageResource(mImageRes[i + 4]);
                viewGroup.setTag(i + 4);
            }
            textView.setText(types.get(i));
            viewGroup.setLayoutParams(layoutParams);
            // The params object is shared with the view, so setting the width after
            // setLayoutParams still applies when the tile is added.
            layoutParams.width = width;
            viewGroup.setOnClickListener(this);
            mParent.addView(viewGroup);
        }
    }

    @Override
    public void onClick(View v) {
        MainActivity mainActivity;
        // Tags are Integers, so toString gives "0" to "5"; any other tag falls through and does
        // nothing.
        switch (v.getTag().toString()) {
            case "0":
                Utils.jump2Activity(getActivity(), SimilarKMainActivity.class);
                break;
            case "1":
                Utils.jump2Activity(getActivity(), DoctorActivity.class);
                break;
            case "2":
                // Only works when the host is MainActivity; this tile switches the bottom tab to 3
                // instead of starting an activity.
                mainActivity = (MainActivity) getActivity();
                mainActivity.changeBootomIndex(3);
                break;
            case "3":
                // Signed-in users open chat; others are sent to the password login screen.
                if (MainUtils.isLogin()) Utils.jump2Activity(getActivity(), ChatActivity.class);
                else
                    Utils.jump2Activity(getActivity(), LoginByPassActivity.class);
                break;
            case "4":
                Utils.jump2Activity(getActivity(), ClassroomActivity.class);
                break;
            case "5":
                Utils.jump2Activity(getActivity(), StockRoomActivity.class);
                break;
        }
    }
}
