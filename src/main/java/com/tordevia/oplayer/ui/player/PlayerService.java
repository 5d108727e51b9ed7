package com.tordevia.oplayer.ui.player;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.tordevia.oplayer.util.PreferenceUtils;
import com.tordevia.oplayer.util.StringUtils;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;

import unnamed.CallStateListener;
import unnamed.HWRenderFailedListener;

/**
 * The bound service that owns the Vitamio player. A front end (VideoPlayFragment or VideoActivity)
 * binds it, hands it a surface and a VPlayerListener, and opens a URI with initialize; the engine's
 * events come back through the listener. A phone call stops playback.
 */
public class PlayerService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnTimedTextListener {

    public static final int STATE_PREPARED = -1;
    public static final int STATE_PLAYING = 0;
    public static final int STATE_NEED_RESUME = 1;
    public static final int STATE_STOPPED = 2;

    private final IBinder binder = new LocalBinder();
    private MediaPlayer player;
    private VPlayerListener listener;
    private Uri uri;
    private String displayName;
    // Fraction of the duration to seek to once opened; only values between 0 and 1 seek.
    private float seekTo = -1f;
    // initialize was asked for the media that is open already: it is not opened again.
    private boolean sameMedia;
    private boolean initialized;
    private boolean hwCodec;
    private int currentState = STATE_STOPPED;
    private SurfaceHolder surfaceHolder;
    private TelephonyManager telephonyManager;
    private PhoneStateListener callStateListener;

    public class LocalBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initialized = false;
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        callStateListener = new CallStateListener(this);
        if (telephonyManager != null)
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        hwCodec = intent.getBooleanExtra("isHWCodec", false);
        return binder;
    }

    @Override
    public void onDestroy() {
        if (telephonyManager != null)
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        release();
        super.onDestroy();
    }

    /**
     * Opens the URI and reports onOpenStart, then onOpenSuccess or onOpenFailed. startPos is the
     * fraction of the duration to start at; 0, 1 and above (from the start) do not seek. The same
     * URI while it is still open is not opened again. Returns whether the media is open now.
     */
    public boolean initialize(Uri filePath, String name, float startPos, boolean saveUri, VPlayerListener vListener,
                              int parentId, boolean isHWCodec) {
        listener = vListener;
        Uri oldUri = uri;
        uri = filePath;
        displayName = name;
        seekTo = startPos;
        hwCodec = isHWCodec;
        Log.i("initialize %s ==> %s (%s), start %f, saveUri %b, parent %d", oldUri, uri, displayName, startPos, saveUri, parentId);
        sameMedia = initialized && uri != null && uri.equals(oldUri);
        listener.onOpenStart();
        if (!sameMedia)
            openVideo();
        else
            openSuccess();
        return initialized;
    }

    private void openVideo() {
        if (uri == null)
            return;
        if (player != null)
            player.release();
        initialized = false;
        player = new MediaPlayer(getApplicationContext(), hwCodec);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnTimedTextListener(this);
        player.setOnHWRenderFailedListener(new HWRenderFailedListener(this));
        try {
            player.setDataSource(this, uri);
            if (surfaceHolder != null)
                player.setDisplay(surfaceHolder);
            player.prepareAsync();
        } catch (Exception e) {
            Log.e("openVideo " + uri, e);
            if (listener != null)
                listener.onOpenFailed();
        }
    }

    private void openSuccess() {
        initialized = true;
        if (!sameMedia) {
            setState(STATE_PREPARED);
            if (seekTo > 0 && seekTo < 1)
                seekTo(seekTo);
        }
        seekTo = -1;
        if (listener != null)
            listener.onOpenSuccess();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp == player)
            openSuccess();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (listener != null)
            listener.onVideoSizeChanged(width, height);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null)
            listener.onPlaybackComplete();
        else
            release();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.i("onError %d %d", what, extra);
        if (listener != null)
            listener.onOpenFailed();
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (listener != null)
                    listener.onBufferStart();
                else
                    mp.pause();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (listener != null)
                    listener.onBufferComplete();
                else
                    mp.start();
                break;
            case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
                if (listener != null)
                    listener.onDownloadRateChanged(extra);
                break;
        }
        return true;
    }

    @Override
    public void onTimedText(String text) {
        if (listener != null)
            listener.onSubChanged(text);
    }

    @Override
    public void onTimedTextUpdate(byte[] pixels, int width, int height) {
        if (listener != null)
            listener.onSubChanged(pixels, width, height);
    }

    public void setVPlayerListener(VPlayerListener vListener) {
        listener = vListener;
    }

    public static VPlayerListener getListener(PlayerService service) {
        return service.listener;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setState(int state) {
        currentState = state;
    }

    /**
     * Playback was interrupted while playing (the surface went away) and is to go on.
     */
    public boolean needResume() {
        return initialized && currentState == STATE_NEED_RESUME;
    }

    public void setDisplay(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (player != null)
            player.setDisplay(holder);
    }

    public void releaseSurface() {
        surfaceHolder = null;
        if (initialized)
            player.releaseDisplay();
    }

    /**
     * Closes the open media, reporting onCloseStart and onCloseComplete.
     */
    public void release() {
        if (player != null) {
            if (listener != null)
                listener.onCloseStart();
            player.release();
            player = null;
            initialized = false;
            setState(STATE_STOPPED);
            if (listener != null)
                listener.onCloseComplete();
        }
    }

    /**
     * Forgets the media that was open, so the next initialize opens its URI afresh.
     */
    public void releaseContext() {
        uri = null;
        displayName = null;
        seekTo = -1f;
    }

    public void start() {
        if (initialized) {
            player.start();
            setState(STATE_PLAYING);
        }
    }

    /**
     * Pauses; start() goes on from the same position.
     */
    public void stop() {
        if (initialized) {
            player.pause();
            setState(STATE_STOPPED);
        }
    }

    public boolean isPlaying() {
        return initialized && player.isPlaying();
    }

    public boolean isBuffering() {
        return initialized && player.isBuffering();
    }

    /**
     * Seeks to a fraction of the duration: 0.5 is the middle.
     */
    public void seekTo(float percent) {
        if (initialized)
            player.seekTo((long) (percent * getDuration()));
    }

    public long getCurrentPosition() {
        return initialized ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return initialized ? player.getDuration() : 0;
    }

    public int getVideoWidth() {
        return initialized ? player.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return initialized ? player.getVideoHeight() : 0;
    }

    public float getVideoAspectRatio() {
        return initialized ? player.getVideoAspectRatio() : 0f;
    }

    public Bitmap getCurrentFrame() {
        return initialized ? player.getCurrentFrame() : null;
    }

    /**
     * How full the buffer is, 0 to 100.
     */
    public float getBufferProgress() {
        return initialized ? player.getBufferProgress() : 0f;
    }

    public void setBuffer(int bufSize) {
        if (initialized)
            player.setBufferSize(bufSize);
    }

    public void setVideoQuality(int quality) {
        if (initialized)
            player.setVideoQuality(quality);
    }

    public void setDeinterlace(boolean deinterlace) {
        if (initialized)
            player.setDeinterlace(deinterlace);
    }

    /**
     * Volumes are clamped to 0..1.
     */
    public void setVolume(float left, float right) {
        if (initialized)
            player.setVolume(Math.max(0f, Math.min(1f, left)), Math.max(0f, Math.min(1f, right)));
    }

    public void setSubEncoding(String encoding) {
        if (initialized)
            player.setTimedTextEncoding(encoding);
    }

    public void setSubShown(boolean shown) {
        if (initialized)
            player.setTimedTextShown(shown);
    }

    public void setSubPath(String subPath) {
        if (initialized)
            player.addTimedTextSource(subPath);
    }

    /**
     * The settings both players open media with: a 512 KB buffer, default quality, no
     * deinterlacing, full volume, subtitles in the detected encoding, shown or not, and a subtitle
     * file if one is given.
     */
    public static void configure(PlayerService playerService, boolean subShown, String subPath) {
        // The buffer is 512 * 1024 = 524288.
        playerService.setBuffer(512 * 1024);
        playerService.setVideoQuality(0);
        playerService.setDeinterlace(false);
        playerService.setVolume(1, 1);
        playerService.setSubEncoding("auto");
        playerService.setSubShown(subShown);
        if (!TextUtils.isEmpty(subPath))
            playerService.setSubPath(subPath);
    }

    /**
     * The player's surface is gone: a playing video is stopped and marked to go on, the surface is
     * let go, and playback goes on without it if needResume says so.
     */
    public static void onSurfaceDestroyed(PlayerService playerService) {
        if (playerService != null && playerService.isInitialized()) {
            if (playerService.isPlaying()) {
                playerService.stop();
                playerService.setState(STATE_NEED_RESUME);
            }
            playerService.releaseSurface();
            if (playerService.needResume())
                playerService.start();
        }
    }

    /**
     * Saves the position in the open media as "position / duration" text under the URI and as a
     * 0..1 fraction (1.0 once watched to the end) under "<uri>.last", which lastPosition and
     * VideoPlayFragment's reloadMedia read.
     */
    public static void saveProgress(PlayerService playerService, Uri videoUri, boolean watched) {
        PreferenceUtils.put(videoUri.toString(),
                StringUtils.generateTime((int) (0.5 + playerService.getCurrentPosition())) + " / " + StringUtils.generateTime(playerService.getDuration()));
        // The same fraction under "<videoUri>.last", the key reloadMedia reads.
        PreferenceUtils.put(videoUri + ".last", watched ? 1.0f : (float) ((double) playerService.getCurrentPosition() / playerService.getDuration()));
    }

    /**
     * The fraction saveProgress kept for the URI, or 7.7 (none: play from the start) if none.
     */
    public static float lastPosition(Uri videoUri) {
        return PreferenceUtils.getFloat(videoUri + ".last", 7.7f);
    }

    public interface VPlayerListener {
        void onHWRenderFailed();

        void onSubChanged(String text);

        void onSubChanged(byte[] pixels, int width, int height);

        void onOpenStart();

        void onOpenSuccess();

        void onOpenFailed();

        void onBufferStart();

        void onBufferComplete();

        void onPlaybackComplete();

        void onCloseStart();

        void onCloseComplete();

        void onVideoSizeChanged(int width, int height);

        void onDownloadRateChanged(int kbPerSec);
    }
}
