/*
 * Relays surface lifecycle events from a SurfaceHolder to the VideoView's optional surface
 * listener. It stores the holder when the surface is created and keeps the screen on whenever the
 * surface changes.
 */
package unnamed;

import android.view.SurfaceHolder;

import com.tordevia.oplayer.ui.player.VideoView;

public class VideoSurfaceCallback implements SurfaceHolder.Callback {
	
	final VideoView view;

	public VideoSurfaceCallback(VideoView view) {
		this.view = view;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		holder.setKeepScreenOn(true);
		// Each callback checks for a listener, so a view without one still keeps the screen on and
		// records its holder.
		if (VideoView.getSurfaceListener(view) != null)
			VideoView.getSurfaceListener(view).onSurfaceChanged(holder, format, width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		VideoView.setSurfaceHolder(view, holder);
		if (VideoView.getSurfaceListener(view) != null)
			VideoView.getSurfaceListener(view).onSurfaceCreated(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (VideoView.getSurfaceListener(view) != null)
			VideoView.getSurfaceListener(view).onSurfaceDestroyed(holder);
	}
}
