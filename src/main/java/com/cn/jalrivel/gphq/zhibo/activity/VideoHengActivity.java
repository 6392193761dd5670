/*
 * Plays one recorded video in landscape. onCreate parses the video once from the Gson JSON in the
 * "video" extra. The video supplies the URL to the player and the title to the controller. Back
 * presses go to NiceVideoPlayerManager first. The player is released each time the activity stops.
 */
package com.cn.jalrivel.gphq.zhibo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.zhibo.pojo.VideoDto;
import com.cn.jalrivel.gphq.zhibo.video.NiceVideoPlayer;
import com.cn.jalrivel.gphq.zhibo.video.NiceVideoPlayerManager;
import com.cn.jalrivel.gphq.zhibo.video.TxVideoPlayerController;
import com.google.gson.Gson;

/**
 * Landscape player of one recorded video, passed as Gson JSON of VideoDto under "video".
 */
public class VideoHengActivity extends BaseActivity {

    @Bind(R.id.back_btn)
    ImageView btnBack;
    @Bind(R.id.videoView)
    NiceVideoPlayer mNiceVideoPlayer;

    VideoDto videoDto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_heng);
        // Gson returns null for a missing extra, and getVideoUrl then fails, so callers must
        // always pass "video".
        videoDto = new Gson().fromJson(getIntent().getStringExtra("video"), VideoDto.class);

        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        mNiceVideoPlayer.setUp(videoDto.getVideoUrl(), null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(videoDto.getTitle());
        mNiceVideoPlayer.setController(controller);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!NiceVideoPlayerManager.instance().onBackPressd()) {
            // Only a press the player manager did not consume closes the activity.
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Released in onStop, so playback ends when the screen is hidden. Returning does not set
        // the player up again, because setUp runs only in onCreate.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }
}
