/*
 * Plays one video address with android.media.MediaPlayer inside a FrameLayout. An inner container
 * holds a TextureView for the picture with a TxVideoPlayerController on top. Callers pass the
 * address and headers to setUp and attach a controller; the controller's buttons then drive start,
 * pause, restart and full screen. Every state change goes through setState, which forwards it to
 * the controller so its texts and cover follow the player. start registers the player with
 * NiceVideoPlayerManager, which releases any other current player, and full screen moves the
 * container into the activity's content view and back.
 */
package com.cn.jalrivel.gphq.zhibo.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Video view over android.media.MediaPlayer: a TextureView for the picture and a controller on
 * top. Playback starts from the controller; full screen moves the player over the whole window.
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    // the player kind callers ask for; only the android.media.MediaPlayer kind is built in
    public static final int TYPE_NATIVE = 222;

    /**
     * currentState always holds one of these; the controller maps each one to its labels.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 7;

    public static final int MODE_NORMAL = 10;
    public static final int MODE_FULL_SCREEN = 11;

    /**
     * Starts idle, so the first start() passes its guard.
     */
    private int currentState = STATE_IDLE;
    private int currentMode = MODE_NORMAL;
    /**
     * The orientation the activity requested before full screen; exitFullScreen restores it.
     */
    private int normalOrientation;

    /**
     * Holds both the picture and the controller, so moving this one view in or out of full screen
     * takes both along together.
     */
    private FrameLayout container;
    private TextureView textureView;
    /**
     * Wraps the TextureView's SurfaceTexture; it is null until the texture becomes available and
     * again after it is destroyed.
     */
    private Surface surface;
    private MediaPlayer mediaPlayer;
    private TxVideoPlayerController controller;

    private String url;
    private Map<String, String> headers;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        // The black background shows around the picture and before the first frame arrives.
        container.setBackgroundColor(0xFF000000);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Nothing to choose: TYPE_NATIVE is the only kind. */
    public void setPlayerType(int playerType) {
    }

    /**
     * Only stores the address and headers; nothing is opened until start().
     */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    /**
     * Any previous controller is removed first so overlays never stack; the new one is given this
     * player so its clicks can reach it.
     */
    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) {
            container.removeView(this.controller);
        }
        this.controller = controller;
        controller.setNiceVideoPlayer(this);
        container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Opens the address given to setUp; from idle or after an error.
     */
    public void start() {
        // Ignoring start while preparing, playing, paused or completed keeps a repeated tap from
        // opening a second MediaPlayer; paused and completed go through restart instead.
        if (currentState != STATE_IDLE && currentState != STATE_ERROR) {
            return;
        }
        // Frees a MediaPlayer left over from an earlier error before a new one is built.
        releasePlayer();
        // Registering here makes the manager release whichever other player was current.
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        if (textureView == null) {
            textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(this);
        }
        // Removing first avoids adding the same view twice, and index 0 keeps the picture below
        // the controller.
        container.removeView(textureView);
        container.addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        // A surface kept from an earlier start is attached now; otherwise
        // onSurfaceTextureAvailable attaches it once the texture is ready.
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
            // Preparation runs asynchronously; onPrepared starts playback and moves the state to
            // playing.
            mediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (Exception e) {
            e.printStackTrace();
            setState(STATE_ERROR);
        }
    }

    public void pause() {
        if (currentState == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public void restart() {
        // From completed, MediaPlayer.start plays again from the beginning.
        if (currentState == STATE_PAUSED || currentState == STATE_COMPLETED) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    public boolean isIdle() {
        return currentState == STATE_IDLE;
    }

    public boolean isPlaying() {
        return currentState == STATE_PLAYING;
    }

    public boolean isError() {
        return currentState == STATE_ERROR;
    }

    public boolean isFullScreen() {
        return currentMode == MODE_FULL_SCREEN;
    }

    /**
     * Moves the player over the whole window in landscape.
     */
    public void enterFullScreen() {
        Activity activity = getActivity();
        // Does nothing if the player is already full screen or no Activity can be found behind the
        // context.
        if (currentMode == MODE_FULL_SCREEN || activity == null) {
            return;
        }
        normalOrientation = activity.getRequestedOrientation();
        activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        // The container must leave this view before it is added to the content view, because a
        // view can have only one parent.
        removeView(container);
        contentView.addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        currentMode = MODE_FULL_SCREEN;
        controller.onPlayModeChanged(currentMode);
    }

    /**
     * Puts the player back in its place; false when it was not full screen.
     */
    public boolean exitFullScreen() {
        Activity activity = getActivity();
        if (currentMode != MODE_FULL_SCREEN || activity == null) {
            return false;
        }
        // normalOrientation was saved by enterFullScreen, so the earlier orientation comes back.
        activity.setRequestedOrientation(normalOrientation);
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        contentView.removeView(container);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        currentMode = MODE_NORMAL;
        controller.onPlayModeChanged(currentMode);
        return true;
    }

    /**
     * Stops playback and frees the MediaPlayer; the player can be started again.
     */
    public void release() {
        // Leaving full screen first returns the container to this view before the texture is
        // removed from it.
        exitFullScreen();
        releasePlayer();
        // The TextureView object itself is kept and reused by the next start().
        container.removeView(textureView);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        setState(STATE_IDLE);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setState(int state) {
        currentState = state;
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }

    /**
     * Walks the chain of ContextWrapper base contexts until it finds an Activity; if the chain
     * ends without one it returns null, which makes both full-screen methods do nothing.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback begins as soon as preparation finishes.
        mp.start();
        setState(STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setState(STATE_COMPLETED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        setState(STATE_ERROR);
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A MediaPlayer created before the texture was ready gets the surface right away.
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Detaching the surface before returning true, which lets the SurfaceTexture be released,
        // keeps the player from drawing into a freed surface.
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
