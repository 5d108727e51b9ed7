/*
 * Paints subtitle messages into a player fragment's views on the handler's thread. Fields persist
 * between messages: the current mode, the last image size and a bitmap reused while that size
 * holds. A message with any other what still stores its bundle in data but changes no view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tordevia.oplayer.ui.player.VideoPlayFragment;

import java.nio.ByteBuffer;

/**
 * Shows subtitles as text (what 0) or as a pixel image (what 1). It switches the visible view only
 * when the mode changes.
 */
public class PanelSubtitleHandler extends Handler {
	
	final VideoPlayFragment fragment;

	public PanelSubtitleHandler(VideoPlayFragment fragment) {
		this.fragment = fragment;
	}

	String subText;
	byte[] subPixels;
	int subWidth = 0, subHeight = 0;
	Bitmap bitmap = null;
	/**
	 * Starts at 0, so a first text message skips the view switch and assumes the text view is
	 * already the visible one.
	 */
	int subtitleMode = 0;
	Bundle data;
	
	@Override
	public void handleMessage(Message msg) {
		data = msg.getData();
		switch(msg.what){
		case 0:
			if(subtitleMode!=0){
				VideoPlayFragment.getPosterView(fragment).setVisibility(View.GONE);
				VideoPlayFragment.getSubtitleText(fragment).setVisibility(View.VISIBLE);
				subtitleMode = 0;
			}
			// The trim drops leading and trailing spaces and line breaks before display.
			subText = data.getString("sub_text");
			// A null subtitle clears the view by showing an empty string.
			VideoPlayFragment.getSubtitleText(fragment).setText(subText==null?"":subText.trim());
			break;
		case 1:
			if(subtitleMode!=1){
				VideoPlayFragment.getSubtitleText(fragment).setVisibility(View.GONE);
				VideoPlayFragment.getPosterView(fragment).setVisibility(View.VISIBLE);
				subtitleMode = 1;
			}
			
			subPixels = data.getByteArray("sub_pixels");
			// The bitmap is reused across frames and rebuilt only when it is null or the width or
			// height changes.
			if(bitmap==null||(subWidth!=data.getInt("sub_width")||subHeight!=data.getInt("sub_height"))){
				// The size is recorded before the bitmap is made, so the next frame compares
				// against it: frames of 100x20, then 120x20, then 120x20 again rebuild once, at
				// the second. A missing key reads as 0, and Bitmap.createBitmap rejects a zero
				// width or height, so both keys must hold positive values.
				subWidth  = data.getInt("sub_width");
				subHeight = data.getInt("sub_height");
				bitmap = Bitmap.createBitmap(subWidth, subHeight, Bitmap.Config.ARGB_8888);
			}
			// The bytes are copied as ARGB_8888, four per pixel, so a 100x20 frame needs 8000
			// bytes. A null array leaves the previous image in place.
			if(subPixels!=null) bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(subPixels));
			VideoPlayFragment.getPosterView(fragment).setImageBitmap(bitmap);
			break;
		}
	}
	
}
