/*
 * Sizes a SurfaceView for the player and relays its holder events. initialize hooks a
 * VideoSurfaceCallback to the holder, and the SurfaceCallback given there is handed out through
 * getSurfaceListener. setVideoLayout computes layout params from the mode, the window and the
 * video size. The static layout and scale helpers feed it from PlayerService, and scale first
 * writes the pinch height into mVideoHeight.
 */
package com.tordevia.oplayer.ui.player;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import unnamed.VideoSurfaceCallback;

/**
 * The surface the player draws on. It passes the surface events to a SurfaceCallback and sizes
 * itself for one of the video layout modes.
 */
public class VideoView extends SurfaceView {

    public static final int VIDEO_LAYOUT_ORIGIN = 0;
    public static final int VIDEO_LAYOUT_SCALE = 1;
    public static final int VIDEO_LAYOUT_STRETCH = 2;
    public static final int VIDEO_LAYOUT_ZOOM = 3;
    /**
     * Caps for a pinch: the scaled picture stays under 2048 px on either side.
     */
    private static final int MAX_SCALE_WIDTH = 2048;
    private static final int MAX_SCALE_HEIGHT = 2048;

    /**
     * The height the video is shown at. setVideoLayout writes it; a pinch writes it from outside
     * to scale the picture.
     */
    public int mVideoHeight;
    /**
     * Height of the last layout; an mVideoHeight that differs from it marks a pinch not yet
     * applied.
     */
    private int layoutHeight;

    private SurfaceCallback surfaceListener;
    // The holder of the live surface, set when it is created.
    private SurfaceHolder surfaceHolder;
    private SurfaceHolder.Callback holderCallback;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Attaches the listener to this view's surface. Calling it again replaces the listener. The
     * surface takes pushed buffers for the hardware codec.
     */
    @SuppressWarnings("deprecation")
    public void initialize(Activity activity, SurfaceCallback listener, boolean hwCodec) {
        surfaceListener = listener;
        if (holderCallback != null)
            getHolder().removeCallback(holderCallback);
        holderCallback = new VideoSurfaceCallback(this);
        getHolder().setType(hwCodec ? SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS : SurfaceHolder.SURFACE_TYPE_NORMAL);
        getHolder().addCallback(holderCallback);
    }

    /**
     * Sizes the view inside its parent: 0 the video's own size, 1 fit inside, 2 stretch to fill,
     * 3 crop to fill. A userRatio above 0.01 replaces the video's aspect ratio. A height set by a
     * pinch since the last layout keeps the picture at that height.
     */
    public void setVideoLayout(int mode, float userRatio, int videoWidth, int videoHeight, float videoAspectRatio) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Before the view has layout params there is nothing to size, and the call does nothing.
        if (lp == null)
            return;
        int windowWidth = 0, windowHeight = 0;
        if (getParent() instanceof View) {
            windowWidth = ((View) getParent()).getWidth();
            windowHeight = ((View) getParent()).getHeight();
        }
        // While the parent has not been measured, the screen size stands in for the window.
        if (windowWidth <= 0 || windowHeight <= 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            windowWidth = metrics.widthPixels;
            windowHeight = metrics.heightPixels;
        }
        float windowRatio = windowWidth / (float) windowHeight;
        // Both callers here pass 0 for userRatio, so the service's aspect ratio decides; a ratio
        // of 0.01 or less falls back to the pixel size, and without one to the window's own shape.
        float ratio = userRatio > 0.01f ? userRatio : videoAspectRatio;
        if (ratio <= 0.01f)
            ratio = videoWidth > 0 && videoHeight > 0 ? videoWidth / (float) videoHeight : windowRatio;

        // Example: after a layout at 720, a pinch sets mVideoHeight to 1152; the two differ, so
        // the view becomes 1152 high and 1152 times the ratio wide, whatever the mode.
        if (mVideoHeight > 0 && mVideoHeight != layoutHeight) {
            lp.height = mVideoHeight;
            lp.width = (int) (mVideoHeight * ratio);
        } else if (mode == VIDEO_LAYOUT_ORIGIN && videoHeight > 0) {
            // The video is never taller than the window: a 1080 px video in a 720 px window is
            // shown 720 high.
            lp.height = Math.min(videoHeight, windowHeight);
            lp.width = (int) (lp.height * ratio);
        } else if (mode == VIDEO_LAYOUT_ZOOM) {
            // Zoom fills both sides and crops the rest: a 4:3 video in a 1920 x 1080 window
            // becomes 1920 wide and 1440 high.
            lp.width = windowRatio > ratio ? windowWidth : (int) (ratio * windowHeight);
            lp.height = windowRatio < ratio ? windowHeight : (int) (windowWidth / ratio);
        } else {
            boolean full = mode == VIDEO_LAYOUT_STRETCH;
            // Fit puts the same 4:3 video at 1440 x 1080, and stretch ignores the ratio and takes
            // 1920 x 1080; any other mode number also uses fit.
            lp.width = (full || windowRatio < ratio) ? windowWidth : (int) (ratio * windowHeight);
            lp.height = (full || windowRatio > ratio) ? windowHeight : (int) (windowWidth / ratio);
        }
        // Both heights get the result, so the next layout follows the mode until another pinch
        // changes mVideoHeight.
        mVideoHeight = lp.height;
        layoutHeight = lp.height;
        setLayoutParams(lp);
        if (videoWidth > 0 && videoHeight > 0)
            getHolder().setFixedSize(videoWidth, videoHeight);
    }

    /**
     * Lays the view out in the given mode for the video open in the service, if there is a service.
     */
    public static void layout(VideoView videoView, PlayerService playerService, int videoAspectMode) {
        // Without a service, nothing happens.
        if (playerService != null)
            videoView.setVideoLayout(videoAspectMode, 0,
                    playerService.getVideoWidth(), playerService.getVideoHeight(), playerService.getVideoAspectRatio());
    }

    /**
     * Scales the picture by a pinch's factor and lays it out again in the given mode; returns the
     * new scale against the video's own height.
     */
    public static float scale(VideoView videoView, PlayerService playerService, int videoAspectMode, float scaleFactor) {
        // h is a divisor below, so callers must check that it is above 0 first, as
        // VideoActivity.scale does.
        int w = playerService.getVideoWidth();
        int h = playerService.getVideoHeight();
        float videoAspectRatio = playerService.getVideoAspectRatio();

        // New factor is the current displayed height relative to the source height, plus the pinch
        // delta. It is clamped so neither side reaches 2048 px and it never drops below 0.5.
        // Example: w=1280, h=720, mVideoHeight=720, scaleFactor=2.0 gives 1+1=2. That makes 2560
        // wide, so it is clamped to 2048/1280=1.6 and the height becomes 1152.
        float finalScaleFactor = ((float) videoView.mVideoHeight / (float) h) + (scaleFactor - 1.0f);
        if (finalScaleFactor * (float) w >= MAX_SCALE_WIDTH) {
            finalScaleFactor = MAX_SCALE_WIDTH / (float) w;
        }
        if (finalScaleFactor * (float) h >= MAX_SCALE_HEIGHT) {
            finalScaleFactor = MAX_SCALE_HEIGHT / (float) h;
        }
        if (finalScaleFactor < 0.5f) {
            finalScaleFactor = 0.5f;
        }
        // Written before the layout, so setVideoLayout sees a height unlike layoutHeight and uses
        // it.
        videoView.mVideoHeight = (int) ((float) h * finalScaleFactor);
        videoView.setVideoLayout(videoAspectMode, 0, w, h, videoAspectRatio);
        return finalScaleFactor;
    }

    public static SurfaceCallback getSurfaceListener(VideoView view) {
        return view.surfaceListener;
    }

    public static void setSurfaceHolder(VideoView view, SurfaceHolder holder) {
        view.surfaceHolder = holder;
    }

    /**
     * VideoActivity implements this; initialize stores the instance, and getSurfaceListener hands
     * it to the helper classes.
     */
    public interface SurfaceCallback {
        void onSurfaceCreated(SurfaceHolder holder);

        void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(SurfaceHolder holder);
    }
}
