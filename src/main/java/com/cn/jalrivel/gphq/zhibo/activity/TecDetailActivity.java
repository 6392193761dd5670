/*
 * Shows one lecturer's live room: it reads a JSON lecturer record from the launching intent, fills
 * the header texts and avatar, sets up the video player with the live URL, and hosts a tab pager
 * with one fragment. A follow button toggles whether the lecturer is stored through
 * MyLecturerManager. onCreate runs init, setData, setVideo and setListener in that order because
 * the last three all read zhiboDto, which init parses. The shared player is released in onStop and
 * gets first claim on the back key.
 */
package com.cn.jalrivel.gphq.zhibo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.adapter.TabAdapter;
import com.cn.jalrivel.gphq.base.database.MyLecturerManager;
import com.cn.jalrivel.gphq.base.xutils.exception.DbException;
import com.cn.jalrivel.gphq.zhibo.fragment.VideoOldFragment;
import com.cn.jalrivel.gphq.zhibo.pojo.MyLecturerDto;
import com.cn.jalrivel.gphq.zhibo.pojo.ZhiboDto;
import com.cn.jalrivel.gphq.zhibo.video.NiceVideoPlayer;
import com.cn.jalrivel.gphq.zhibo.video.NiceVideoPlayerManager;
import com.cn.jalrivel.gphq.zhibo.video.TxVideoPlayerController;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TecDetailActivity extends BaseActivity {


    @Bind(R.id.tab_tec_detail)
    TabLayout detailTab;
    @Bind(R.id.vp_tec_detail)
    ViewPager detailVp;
    //tab 适配器
    TabAdapter noticeTabAdapter;
    //tab 标题栏
    List<String> titleList;
    //tab 中的fragmeng
    List<Fragment> fragmentList;

    @Bind(R.id.back_btn)
    ImageView btnBack;
    @Bind(R.id.desc)
    TextView desc;
    @Bind(R.id.video_btn)
    ImageView btnPlay;
    @Bind(R.id.header_icon)
    CircleImageView headerImage;
    @Bind(R.id.nick_name)
    TextView nickName;
    @Bind(R.id.type1)
    TextView type1;
    @Bind(R.id.type2)
    TextView type2;
    @Bind(R.id.focus_btn)
    TextView btnFocus;
    @Bind(R.id.focus_num)
    TextView focusText;
    @Bind(R.id.title)
    TextView title;
    //转横屏播放
    @Bind(R.id.to_heng)
    ImageView toHengBtn;
    //是否直播
    int liveStreaming = 1;
    int mediaCodec = 2;
    //视频控制中心
    @Bind(R.id.videoView)
    NiceVideoPlayer mNiceVideoPlayer;

    //老视频 Fragment
    VideoOldFragment videoOldFragment;
    /**
     * Parsed once in init from the "zhibo" extra and read by every later setup step and click
     * handler.
     */
    ZhiboDto zhiboDto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tec_detail);
        init();
        setData();
        setVideo();
        setListener();
    }

    private void init() {
        // The raw string is kept so the same JSON can be passed unchanged to the fragment.
        String zhibo = getIntent().getStringExtra("zhibo");
        zhiboDto = new Gson().fromJson(zhibo, ZhiboDto.class);

        videoOldFragment = VideoOldFragment.newInstance(zhibo);
        fragmentList = new ArrayList<>();
        fragmentList.add(videoOldFragment);


        titleList = new ArrayList<>();
        // One tab title per array entry, while fragmentList holds the single fragment added above.
        String[] titles = getResources().getStringArray(R.array.tec_detail_tab);
        for (String title : titles) {
            titleList.add(title);
        }
        noticeTabAdapter = new TabAdapter(getSupportFragmentManager(), fragmentList, titleList);
        detailVp.setAdapter(noticeTabAdapter);
        detailTab.setTabMode(TabLayout.MODE_FIXED);
        for (String str : titleList) detailTab.addTab(detailTab.newTab().setText(str));
        detailTab.setupWithViewPager(detailVp);

        // The label reflects whether this lecturer's id is already stored, and the click handler
        // below keeps it in step.
        if (MyLecturerManager.isExist(zhiboDto.getId())) {
            btnFocus.setText("已关注");
        } else {
            btnFocus.setText("加关注");
        }

    }


    @Override
    public void onBackPressed() {
        // The default back handling runs only when the player manager reports it did not consume
        // the press.
        if (!NiceVideoPlayerManager.instance().onBackPressd()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player every time the activity stops, including when the landscape screen
        // opened by toHengBtn covers it.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();

    }

    private void setListener() {

        toHengBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TecDetailActivity.this, TecDetailHengActivity.class);
                // Serialised back under the same "zhibo" key that init reads, so the landscape
                // screen gets the record in the same form this screen was given.
                intent.putExtra("zhibo",new Gson().toJson(zhiboDto));
                startActivity(intent);
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //删除
                if (MyLecturerManager.isExist(zhiboDto.getId())) {
                    try {
                        MyLecturerManager.delete(zhiboDto.getId());
                        btnFocus.setText("加关注");
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                //加关注
                else {
                    MyLecturerDto myLecturerDto = new MyLecturerDto();
                    myLecturerDto.setBackImage(zhiboDto.getBackImage());
                    myLecturerDto.setPosition(zhiboDto.getPosition());
                    myLecturerDto.setTags(zhiboDto.getTags());
                    myLecturerDto.setTitle(zhiboDto.getTitle());
                    myLecturerDto.setLastLiveTime(zhiboDto.getLastLiveTime());

                    // The room record's id is stored as lecturerId, the same id later passed to
                    // isExist and delete.
                    myLecturerDto.setLecturerId(zhiboDto.getId());
                    try {
                        MyLecturerManager.insert(myLecturerDto);
                        btnFocus.setText("已关注");
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    private void setVideo() {

        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);


        // The record's live URL is the stream source; the controller below also receives the whole
        // record.
        mNiceVideoPlayer.setUp(zhiboDto.getLiveUrl(), null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle("");
        controller.setLenght(98000);
        controller.setZhiboDto(zhiboDto);
        mNiceVideoPlayer.setController(controller);

    }

    private void setData() {
        title.setText(zhiboDto.getRoomName());
        // For example, title "A" and position "B" show as "A|B".
        nickName.setText(zhiboDto.getTitle() + "|" + zhiboDto.getPosition());
        // An empty tag string yields zero tags and shows "无"; "x,y" fills type1 with "x", type2
        // with "y" and makes type2 visible; one tag fills only type1. Three or more tags match no
        // case, leaving both views as the layout set them.
        String[] tags = zhiboDto.getTags().isEmpty() ? new String[0] : zhiboDto.getTags().split(",");

        switch (tags.length) {
            case 0:
                type1.setText("无");
                break;
            case 1:
                type1.setText(tags[0]);
                break;
            case 2:
                type1.setText(tags[0]);
                type2.setText(tags[1]);
                type2.setVisibility(View.VISIBLE);
                break;
        }

        // A count of 12 displays as "12人关注".
        focusText.setText(zhiboDto.getFocusNum() + "人关注");

        // The avatar is fetched by Glide from a fixed image server, with the record's headImage as
        // the picture id.
        Glide.with(this).load("http://203.0.113.18:8080/danceWithCow/file/getPic?picId=" + zhiboDto.getHeadImage()).into(headerImage);
        desc.setText("视频介绍：" + zhiboDto.getSynopsis());
    }

}
