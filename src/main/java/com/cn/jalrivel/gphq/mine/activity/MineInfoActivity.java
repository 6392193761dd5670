/*
 * Shows the signed-in user's account name, avatar and membership label, all read from the user
 * object held by the application singleton. The title bar's left action closes the screen. The
 * fields are filled in onResume, so a change made to that user object elsewhere shows up when the
 * user comes back to this screen.
 */
package com.cn.jalrivel.gphq.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineInfoActivity extends BaseActivity{

    @Bind(R.id.account)
    TextView account;
    @Bind(R.id.image_head)
    CircleImageView imageHeader;
    @Bind(R.id.vip_text)
    TextView vipLevel;
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
        customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        account.setText(MyApplication.getInstance().getUserDto().getUserName());
        // Glide loads the avatar from a picture URL built by appending the user's attached picture
        // id as the picId parameter.
        Glide.with(this).load("http://203.0.113.10:8080/danceWithCow/file/getPic?picId="+MyApplication.getInstance().getUserDto().getAttachedPic()).into(imageHeader);
        // Grades 1, 2 and 3 each map to a fixed label. Any other grade, for example 0, clears the
        // text so no label is shown.
        switch (MyApplication.getInstance().getUserDto().getGrade()){
            case 1:
                vipLevel.setText("已注册用户");
                break;
            case 2:
                vipLevel.setText("星辰VIP1");
                break;
            case 3:
                vipLevel.setText("星辰VIP2");
                break;
            default:
                vipLevel.setText("");
                break;
        }
    }
}
