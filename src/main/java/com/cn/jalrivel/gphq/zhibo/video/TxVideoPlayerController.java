/*
 * Overlay drawn over NiceVideoPlayer's picture, inflated from a layout. It shows a cover image, a
 * title, a state line, a play/pause button, the length and a full-screen button. The player calls
 * onPlayStateChanged and onPlayModeChanged as it changes, and the overlay updates its texts to
 * match. Clicks go back to the player through the reference that NiceVideoPlayer.setController
 * sets. setZhiboDto fills idleText, which the state line shows again whenever the player returns
 * to idle.
 */
package com.cn.jalrivel.gphq.zhibo.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.pojo.GlobStr;
import com.cn.jalrivel.gphq.zhibo.pojo.ZhiboDto;

/**
 * Overlay of NiceVideoPlayer: cover picture, title, play/pause, state, length and full screen.
 */
public class TxVideoPlayerController extends FrameLayout implements View.OnClickListener {

    private NiceVideoPlayer niceVideoPlayer;
    private ImageView image;
    private TextView title;
    private TextView state;
    private TextView play;
    private TextView length;
    private TextView fullScreen;
    // text shown while nothing plays: the room's state, if any
    private String idleText = "";

    public TxVideoPlayerController(Context context) {
        super(context);
        // The inflated layout is attached to this view, so the findViewById lookups below find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.tx_video_player_controller, this, true);
        image = findViewById(R.id.ctrl_image);
        title = findViewById(R.id.ctrl_title);
        state = findViewById(R.id.ctrl_state);
        play = findViewById(R.id.ctrl_play);
        length = findViewById(R.id.ctrl_length);
        fullScreen = findViewById(R.id.ctrl_full_screen);
        play.setOnClickListener(this);
        fullScreen.setOnClickListener(this);
    }

    void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        this.niceVideoPlayer = niceVideoPlayer;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * Length in milliseconds, shown as mm:ss.
     */
    public void setLenght(long lengthMs) {
        // Example: 125300 ms gives 125 s and shows 02:05; the part under one second is dropped,
        // and a length of 6000 s shows 100:00.
        long seconds = lengthMs / 1000;
        length.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
    }

    /**
     * Shows the room's cover and state (0 未开播, 1 直播中, 2 已结束) until playback starts.
     */
    public void setZhiboDto(ZhiboDto zhiboDto) {
        // Any status other than 0, 1 or 2 leaves idleText as it was.
        switch (zhiboDto.getStatus()) {
            case 0:
                idleText = "未开播 开播时间:" + zhiboDto.getNextStartTime();
                break;
            case 1:
                idleText = "直播中";
                break;
            case 2:
                idleText = "已结束";
                break;
        }
        state.setText(idleText);
        // The cover's address is GlobStr.getImageUrl followed by the room's picture id.
        Glide.with(getContext()).load(GlobStr.getImageUrl + zhiboDto.getBackImage()).into(image);
    }

    void onPlayStateChanged(int playState) {
        switch (playState) {
            case NiceVideoPlayer.STATE_IDLE:
                // Back at idle the cover shows again and the room's text returns.
                image.setVisibility(View.VISIBLE);
                state.setText(idleText);
                play.setText("播放");
                break;
            case NiceVideoPlayer.STATE_PREPARING:
                // From preparing on, the cover is hidden so the picture can show.
                image.setVisibility(View.GONE);
                state.setText("正在连接…");
                play.setText("暂停");
                break;
            case NiceVideoPlayer.STATE_PLAYING:
                image.setVisibility(View.GONE);
                state.setText("");
                play.setText("暂停");
                break;
            case NiceVideoPlayer.STATE_PAUSED:
                // Paused and completed leave the cover's visibility unchanged, so the last frame
                // stays in view.
                state.setText("已暂停");
                play.setText("播放");
                break;
            case NiceVideoPlayer.STATE_COMPLETED:
                state.setText("播放完毕");
                play.setText("播放");
                break;
            case NiceVideoPlayer.STATE_ERROR:
                state.setText("播放失败，点击重试");
                play.setText("播放");
                break;
        }
    }

    void onPlayModeChanged(int playMode) {
        fullScreen.setText(playMode == NiceVideoPlayer.MODE_FULL_SCREEN ? "退出全屏" : "全屏");
    }

    @Override
    public void onClick(View v) {
        if (v == play) {
            // Idle or error opens the address again and playing pauses; any other state goes to
            // restart, which acts only on paused or completed and ignores preparing.
            if (niceVideoPlayer.isIdle() || niceVideoPlayer.isError()) {
                niceVideoPlayer.start();
            } else if (niceVideoPlayer.isPlaying()) {
                niceVideoPlayer.pause();
            } else {
                niceVideoPlayer.restart();
            }
        } else if (v == fullScreen) {
            if (niceVideoPlayer.isFullScreen()) {
                niceVideoPlayer.exitFullScreen();
            } else {
                niceVideoPlayer.enterFullScreen();
            }
        }
    }
}
