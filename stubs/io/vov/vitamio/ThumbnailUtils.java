// Stand-in for Vitamio's io.vov.vitamio.ThumbnailUtils (not served). Vitamio grabs a decoded
// frame; the stand-in decodes nothing: when the video can be opened and read it returns a plain
// frame (MediaPlayer's blank picture) scaled as Vitamio scales thumbnails, else null.
package io.vov.vitamio;

import java.io.IOException;

import android.content.Context;
import android.graphics.Bitmap;

public class ThumbnailUtils {
	private static final int TARGET_SIZE_MINI_THUMBNAIL = 512;

	/**
	 * A thumbnail of the video at filePath (a path or URL) with its longer side at most 512, as
	 * Vitamio makes the MINI_KIND (1) that the app asks for. Null when the video cannot be opened
	 * or holds no bytes.
	 */
	public static Bitmap createVideoThumbnail(Context ctx, String filePath, int kind) {
		MediaSource source = null;
		try {
			source = MediaSource.open(ctx, filePath, 0);
			if (source.in.read() < 0) {
				return null;
			}
		} catch (IOException e) {
			return null;
		} finally {
			if (source != null) {
				source.close();
			}
		}
		// kind is not read in this stub. The 640x360 frame scales by 512 / 640 = 0.8 to 512x288.
		Bitmap frame = MediaPlayer.blankFrame();
		int max = Math.max(frame.getWidth(), frame.getHeight());
		if (max > TARGET_SIZE_MINI_THUMBNAIL) {
			float scale = TARGET_SIZE_MINI_THUMBNAIL / (float) max;
			Bitmap scaled = Bitmap.createScaledBitmap(frame, Math.round(scale * frame.getWidth()),
					Math.round(scale * frame.getHeight()), true);
			frame.recycle();
			return scaled;
		}
		return frame;
	}

	/** Scales and centre-crops source to width x height; options 2 (OPTIONS_RECYCLE_INPUT) recycles source. */
	public static Bitmap extractThumbnail(Bitmap source, int width, int height, int options) {
		return android.media.ThumbnailUtils.extractThumbnail(source, width, height, options);
	}
}
