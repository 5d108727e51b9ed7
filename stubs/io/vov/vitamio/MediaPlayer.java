// Stand-in for Vitamio's io.vov.vitamio.MediaPlayer (not served: a native decoder and renderer,
// not rebuilt). It opens the data source and reads its bytes at the pace of playback, and reports
// prepared, video size, buffering, download rate, position and completion; it decodes
// nothing. The position runs on the clock while playing; the duration is the content length at a
// nominal bit rate (NOMINAL_BYTES_PER_SECOND). The picture is a blank frame of a nominal size.
// External SRT subtitles are read and reported at their times.
package io.vov.vitamio;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import io.vov.vitamio.utils.Log;

/**
 * Unlike Vitamio's player, whose timing comes from its native decoder, prepareAsync hands the
 * source to a daemon reader thread that stays up to 2 × bufferSize bytes ahead of a clock-driven
 * position and reopens at a new offset after a seek. A tick posted every 200 ms on the handler's
 * looper turns the clock and byte counts into buffering info, subtitle cues and completion. All
 * mutable state is guarded by lock, and listeners run outside it on the handler.
 */
public class MediaPlayer {
	public static final int MEDIA_ERROR_UNKNOWN = 1;
	public static final int MEDIA_INFO_BUFFERING_START = 701;
	public static final int MEDIA_INFO_BUFFERING_END = 702;
	public static final int MEDIA_INFO_DOWNLOAD_RATE_CHANGED = 901;

	/** Nominal bit rate used to turn bytes into play time: 2 Mbit/s. */
	public static final long NOMINAL_BYTES_PER_SECOND = 256 * 1024;
	/** Nominal size of the (blank) picture. */
	public static final int NOMINAL_VIDEO_WIDTH = 640;
	public static final int NOMINAL_VIDEO_HEIGHT = 360;
	private static final int FRAME_COLOR = Color.DKGRAY;
	private static final long DEFAULT_BUFFER_SIZE = 1024 * 1024;
	private static final long TICK_MS = 200;

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}

	public interface OnVideoSizeChangedListener {
		void onVideoSizeChanged(MediaPlayer mp, int width, int height);
	}

	public interface OnErrorListener {
		boolean onError(MediaPlayer mp, int what, int extra);
	}

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}

	public interface OnTimedTextListener {
		void onTimedText(String text);

		void onTimedTextUpdate(byte[] pixels, int width, int height);
	}

	public interface OnHWRenderFailedListener {
		void onFailed();
	}

	private final Context context;
	private final Handler events;
	private final Object lock = new Object();

	private OnPreparedListener onPrepared;
	private OnCompletionListener onCompletion;
	private OnVideoSizeChangedListener onVideoSizeChanged;
	private OnErrorListener onError;
	private OnInfoListener onInfo;
	private OnTimedTextListener onTimedText;

	// state below is guarded by lock
	private String location;
	private Thread reader;
	private boolean preparing;
	private boolean prepared;
	private boolean released;
	private boolean playing;
	private boolean buffering;
	private boolean completed;
	/** The whole stream has been read. */
	private boolean ended;
	/** Total bytes, -1 while unknown. */
	private long length = -1;
	/** Byte offset of the stream reached by the reader. */
	private long received;
	/** Byte offset the reader must reopen the stream at, or -1. */
	private long reopenAt = -1;
	private long bufferSize = DEFAULT_BUFFER_SIZE;
	/** Position when the clock last stopped or started, and the time it started (-1: stopped). */
	private long clockBase;
	private long clockStart = -1;
	private boolean tickScheduled;
	private String timedTextEncoding;
	private boolean timedTextShown = true;
	private final List<long[]> cueTimes = new ArrayList<long[]>();
	private final List<String> cueTexts = new ArrayList<String>();
	private String lastTimedText = "";

	public MediaPlayer(Context ctx) {
		this(ctx, false);
	}

	/** preferHWDecoder is accepted for the API; nothing is decoded either way. */
	public MediaPlayer(Context ctx, boolean preferHWDecoder) {
		context = ctx;
		Looper looper = Looper.myLooper();
		events = new Handler(looper != null ? looper : Looper.getMainLooper());
	}

	public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException,
			IllegalStateException {
		if (path == null || path.length() == 0) {
			throw new IllegalArgumentException("empty data source");
		}
		synchronized (lock) {
			if (preparing || prepared || released) {
				throw new IllegalStateException("data source already set");
			}
			location = path;
		}
	}

	public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException,
			SecurityException, IllegalStateException {
		setDataSource(uri.toString());
	}

	/**
	 * Opens the data source on a background thread. onPrepared follows once the first bytes have
	 * arrived (then onVideoSizeChanged with the nominal size); onError(MEDIA_ERROR_UNKNOWN, http
	 * status or 0) when it cannot be opened or read.
	 */
	public void prepareAsync() throws IllegalStateException {
		synchronized (lock) {
			if (location == null || preparing || prepared || released) {
				throw new IllegalStateException("prepareAsync in a wrong state");
			}
			preparing = true;
			reader = new Thread(new Runnable() {
				@Override
				public void run() {
					readStream();
				}
			}, "Vitamio reader");
			reader.setDaemon(true);
			reader.start();
		}
	}

	/** Nothing is drawn, so the surface is not kept. */
	public void setDisplay(SurfaceHolder sh) {
	}

	public void releaseDisplay() {
	}

	public void start() throws IllegalStateException {
		synchronized (lock) {
			if (!prepared) {
				throw new IllegalStateException("start before prepared");
			}
			if (completed) {
				// playing again after completion starts from the beginning
				seekLocked(0);
			}
			playing = true;
			if (!buffering && clockStart < 0) {
				clockStart = SystemClock.elapsedRealtime();
			}
			scheduleTickLocked();
		}
	}

	public void pause() throws IllegalStateException {
		synchronized (lock) {
			clockBase = positionLocked();
			clockStart = -1;
			playing = false;
		}
	}

	public boolean isPlaying() {
		synchronized (lock) {
			return playing && !buffering;
		}
	}

	public boolean isBuffering() {
		synchronized (lock) {
			return buffering;
		}
	}

	/**
	 * Moves to msec. A target outside the bytes read ahead reopens the stream there (a ranged GET
	 * for HTTP).
	 */
	public void seekTo(long msec) throws IllegalStateException {
		synchronized (lock) {
			if (!prepared) {
				throw new IllegalStateException("seek before prepared");
			}
			seekLocked(msec);
		}
	}

	private void seekLocked(long msec) {
		long duration = durationLocked();
		long target = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
		long from = bytesAt(positionLocked());
		clockBase = target;
		clockStart = playing && !buffering ? SystemClock.elapsedRealtime() : -1;
		completed = false;
		lastTimedText = null;
		long targetByte = bytesAt(target);
		if (length >= 0 && targetByte >= length) {
			targetByte = length;
		}
		scheduleTickLocked();
		if (reopenAt < 0 && targetByte >= from && targetByte <= received) {
			return;
		}
		if (length >= 0 && targetByte >= length) {
			reopenAt = -1;
			received = length;
			ended = true;
			return;
		}
		reopenAt = targetByte;
		received = targetByte;
		ended = false;
		lock.notifyAll();
	}

	public long getCurrentPosition() {
		synchronized (lock) {
			return positionLocked();
		}
	}

	/** In ms; 0 while the length is unknown (until the stream has been read). */
	public long getDuration() {
		synchronized (lock) {
			return durationLocked();
		}
	}

	public int getVideoWidth() {
		synchronized (lock) {
			// Always 640 once prepared in this stub, whatever the media holds, where Vitamio
			// reports the width of the decoded video.
			return prepared ? NOMINAL_VIDEO_WIDTH : 0;
		}
	}

	public int getVideoHeight() {
		synchronized (lock) {
			return prepared ? NOMINAL_VIDEO_HEIGHT : 0;
		}
	}

	public float getVideoAspectRatio() {
		synchronized (lock) {
			return prepared ? NOMINAL_VIDEO_WIDTH / (float) NOMINAL_VIDEO_HEIGHT : 0f;
		}
	}

	/** The picture at the current position: a blank frame once the stream is open, else null. */
	public Bitmap getCurrentFrame() {
		synchronized (lock) {
			if (!prepared || released) {
				return null;
			}
		}
		// A new flat 640x360 bitmap on each call in this stub, not the picture at the current
		// position as Vitamio returns.
		return blankFrame();
	}

	/** How full the playback buffer is, 0..100 (100 once the whole stream has been read). */
	public float getBufferProgress() {
		synchronized (lock) {
			return bufferPercentLocked();
		}
	}

	/** Bytes to read ahead of the position before playing on after buffering. */
	public void setBufferSize(long bufSize) {
		synchronized (lock) {
			bufferSize = bufSize > 0 ? bufSize : DEFAULT_BUFFER_SIZE;
		}
	}

	/** Accepted for the API: there is no decoding whose quality could change. */
	public void setVideoQuality(int quality) {
	}

	/** Accepted for the API: there are no frames to deinterlace. */
	public void setDeinterlace(boolean deinterlace) {
	}

	/** Accepted for the API: there is no sound. */
	public void setVolume(float leftVolume, float rightVolume) {
	}

	/** Charset of external subtitle files; null or "auto" reads them as UTF-8. */
	public void setTimedTextEncoding(String encoding) {
		synchronized (lock) {
			timedTextEncoding = encoding;
		}
	}

	public void setTimedTextShown(boolean shown) {
		synchronized (lock) {
			timedTextShown = shown;
			lastTimedText = null;
		}
	}

	/** Loads an external SRT subtitle file; its cues go to onTimedText as the position passes them. */
	public void addTimedTextSource(String subPath) {
		String encoding;
		synchronized (lock) {
			encoding = timedTextEncoding;
		}
		Charset charset = Charset.forName("UTF-8");
		if (encoding != null && !"auto".equalsIgnoreCase(encoding) && Charset.isSupported(encoding)) {
			charset = Charset.forName(encoding);
		}
		List<long[]> times = new ArrayList<long[]>();
		List<String> texts = new ArrayList<String>();
		// Only SRT timing lines are understood in this stub, while Vitamio reads other subtitle
		// formats too.
		Pattern timing = Pattern.compile(
				"(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(new FileInputStream(subPath), charset));
			String line;
			long[] cue = null;
			StringBuilder text = new StringBuilder();
			while ((line = in.readLine()) != null) {
				Matcher m = timing.matcher(line);
				if (m.find()) {
					cue = new long[] { millis(m, 1), millis(m, 5) };
					text.setLength(0);
				} else if (line.trim().length() == 0) {
					if (cue != null) {
						times.add(cue);
						texts.add(text.toString());
					}
					cue = null;
				} else if (cue != null) {
					text.append(text.length() > 0 ? "\n" : "").append(line);
				}
			}
			if (cue != null) {
				times.add(cue);
				texts.add(text.toString());
			}
		} catch (IOException e) {
			Log.e("cannot read subtitles " + subPath, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// read already
				}
			}
		}
		synchronized (lock) {
			cueTimes.clear();
			cueTexts.clear();
			cueTimes.addAll(times);
			cueTexts.addAll(texts);
			lastTimedText = "";
		}
	}

	private static long millis(Matcher m, int group) {
		return ((Long.parseLong(m.group(group)) * 60 + Long.parseLong(m.group(group + 1))) * 60
				+ Long.parseLong(m.group(group + 2))) * 1000 + Long.parseLong(m.group(group + 3));
	}

	/** Stops reading and closes the stream; no callback follows. */
	public void release() {
		synchronized (lock) {
			released = true;
			playing = false;
			clockStart = -1;
			lock.notifyAll();
		}
		events.removeCallbacksAndMessages(null);
	}

	public void setOnPreparedListener(OnPreparedListener listener) {
		onPrepared = listener;
	}

	public void setOnCompletionListener(OnCompletionListener listener) {
		onCompletion = listener;
	}

	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
		onVideoSizeChanged = listener;
	}

	public void setOnErrorListener(OnErrorListener listener) {
		onError = listener;
	}

	public void setOnInfoListener(OnInfoListener listener) {
		onInfo = listener;
	}

	public void setOnTimedTextListener(OnTimedTextListener listener) {
		onTimedText = listener;
	}

	/** Kept for the API: with no hardware rendering it never fails. */
	public void setOnHWRenderFailedListener(OnHWRenderFailedListener listener) {
	}

	/** The blank picture: NOMINAL_VIDEO_WIDTH x NOMINAL_VIDEO_HEIGHT in one colour. */
	static Bitmap blankFrame() {
		Bitmap frame = Bitmap.createBitmap(NOMINAL_VIDEO_WIDTH, NOMINAL_VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
		frame.eraseColor(FRAME_COLOR);
		return frame;
	}

	private long durationLocked() {
		// Comes from the byte length at 256 KiB per second in this stub, not from the media as in
		// Vitamio: a 2,621,440-byte file gives 2621440 * 1000 / 262144 = 10000 ms.
		return length < 0 ? 0 : length * 1000 / NOMINAL_BYTES_PER_SECOND;
	}

	private static long bytesAt(long msec) {
		return msec * NOMINAL_BYTES_PER_SECOND / 1000;
	}

	private long positionLocked() {
		long position = clockBase;
		if (clockStart >= 0) {
			// The position advances with the elapsed-realtime clock here, not with playback of
			// decoded media as in Vitamio.
			position += SystemClock.elapsedRealtime() - clockStart;
		}
		long duration = durationLocked();
		return duration > 0 && position > duration ? duration : position;
	}

	private int bufferPercentLocked() {
		if (ended) {
			return 100;
		}
		long ahead = received - bytesAt(positionLocked());
		return (int) Math.max(0, Math.min(100, ahead * 100 / bufferSize));
	}

	private void post(Runnable callback) {
		synchronized (lock) {
			if (released) {
				return;
			}
		}
		events.post(callback);
	}

	private void scheduleTickLocked() {
		if (!tickScheduled && !released) {
			tickScheduled = true;
			events.postDelayed(tick, TICK_MS);
		}
	}

	/** Runs on the event looper while playing or buffering: buffering, subtitles, completion. */
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			int info = 0;
			boolean complete = false;
			String text = null;
			synchronized (lock) {
				tickScheduled = false;
				if (released || !prepared) {
					return;
				}
				long position = positionLocked();
				if (playing && !buffering && !ended && reopenAt < 0 && bytesAt(position) >= received) {
					// the position caught up with the bytes read: hold it until the buffer fills
					clockBase = Math.min(position, received * 1000 / NOMINAL_BYTES_PER_SECOND);
					clockStart = -1;
					buffering = true;
					info = MEDIA_INFO_BUFFERING_START;
				} else if (buffering && (ended || received - bytesAt(position) >= bufferSize)) {
					buffering = false;
					if (playing) {
						clockStart = SystemClock.elapsedRealtime();
					}
					info = MEDIA_INFO_BUFFERING_END;
				}
				if (playing && ended && position >= durationLocked()) {
					clockBase = durationLocked();
					clockStart = -1;
					playing = false;
					completed = true;
					complete = true;
				}
				String cue = "";
				if (timedTextShown) {
					for (int i = 0; i < cueTimes.size(); i++) {
						if (cueTimes.get(i)[0] <= position && position < cueTimes.get(i)[1]) {
							cue = cueTexts.get(i);
							break;
						}
					}
				}
				if (!cueTimes.isEmpty() && !cue.equals(lastTimedText)) {
					lastTimedText = cue;
					text = cue;
				}
				if (playing || buffering) {
					scheduleTickLocked();
				}
			}
			if (info != 0 && onInfo != null) {
				onInfo.onInfo(MediaPlayer.this, info, 0);
			}
			if (text != null && onTimedText != null) {
				onTimedText.onTimedText(text);
			}
			if (complete && onCompletion != null) {
				onCompletion.onCompletion(MediaPlayer.this);
			}
		}
	};

	/** The reader thread: opens the stream, then reads it ahead of the position until released. */
	private void readStream() {
		String where;
		synchronized (lock) {
			where = location;
		}
		MediaSource source = null;
		try {
			source = MediaSource.open(context, where, 0);
			byte[] first = new byte[64 * 1024];
			int n = source.in.read(first);
			if (n < 0) {
				throw new IOException("no data in " + where);
			}
			synchronized (lock) {
				if (released) {
					source.close();
					return;
				}
				length = source.length;
				received = n;
				ended = length >= 0 && received >= length;
				preparing = false;
				prepared = true;
			}
		} catch (IOException e) {
			Log.e("cannot open " + where, e);
			if (source != null) {
				source.close();
			}
			synchronized (lock) {
				preparing = false;
			}
			final int status = statusOf(e);
			post(new Runnable() {
				@Override
				public void run() {
					if (onError != null) {
						onError.onError(MediaPlayer.this, MEDIA_ERROR_UNKNOWN, status);
					}
				}
			});
			return;
		}
		post(new Runnable() {
			@Override
			public void run() {
				if (onPrepared != null) {
					onPrepared.onPrepared(MediaPlayer.this);
				}
				if (onVideoSizeChanged != null) {
					onVideoSizeChanged.onVideoSizeChanged(MediaPlayer.this, NOMINAL_VIDEO_WIDTH, NOMINAL_VIDEO_HEIGHT);
				}
			}
		});
		byte[] buf = new byte[64 * 1024];
		long rateBytes = 0;
		long rateSince = SystemClock.uptimeMillis();
		int lastRate = -1;
		try {
			while (true) {
				long reopen;
				synchronized (lock) {
					if (released) {
						return;
					}
					reopen = reopenAt;
					if (reopen < 0 && (ended || received >= bytesAt(positionLocked()) + 2 * bufferSize)) {
						// far enough ahead of the position (or at the end): wait for playback
						lock.wait(100);
						continue;
					}
				}
				if (reopen >= 0) {
					source.close();
					source = MediaSource.open(context, where, reopen);
					synchronized (lock) {
						if (reopenAt == reopen) {
							reopenAt = -1;
							received = reopen;
							ended = false;
						}
						if (source.length >= 0) {
							length = source.length;
						}
					}
					continue;
				}
				int n = source.in.read(buf);
				synchronized (lock) {
					if (reopenAt >= 0) {
						// bytes from before a seek
						continue;
					}
					if (n < 0) {
						ended = true;
						if (length < 0) {
							length = received;
						}
					} else {
						received += n;
						rateBytes += n;
						if (length >= 0 && received >= length) {
							ended = true;
						}
					}
				}
				long now = SystemClock.uptimeMillis();
				if (now - rateSince >= 1000) {
					final int rate = (int) (rateBytes * 1000 / 1024 / (now - rateSince));
					rateBytes = 0;
					rateSince = now;
					if (rate != lastRate) {
						lastRate = rate;
						post(new Runnable() {
							@Override
							public void run() {
								if (onInfo != null) {
									onInfo.onInfo(MediaPlayer.this, MEDIA_INFO_DOWNLOAD_RATE_CHANGED, rate);
								}
							}
						});
					}
				}
			}
		} catch (IOException e) {
			Log.e("reading " + where + " failed", e);
			final int status = statusOf(e);
			post(new Runnable() {
				@Override
				public void run() {
					if (onError != null) {
						onError.onError(MediaPlayer.this, MEDIA_ERROR_UNKNOWN, status);
					}
				}
			});
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			if (source != null) {
				source.close();
			}
		}
	}

	/** The HTTP status in MediaSource's "HTTP nnn" message, or 0. */
	private static int statusOf(IOException e) {
		String msg = e.getMessage();
		if (msg != null && msg.startsWith("HTTP ")) {
			try {
				return Integer.parseInt(msg.substring(5, msg.indexOf(' ', 5)));
			} catch (RuntimeException ignored) {
				// not a status line
			}
		}
		return 0;
	}
}
