/*
 * Shows subtitles on the video activity. Message 0 carries text under sub_text. Message 1 carries
 * raw pixels with sub_width and sub_height. Only one of the text and image views is visible at a
 * time, and subState remembers which, so visibility is switched only when the kind of subtitle
 * changes. The bitmap is reused across image messages and rebuilt only when its size changes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tordevia.oplayer.ui.player.VideoActivity;

import java.nio.ByteBuffer;

public class SubtitleHandler
    extends Handler
{

    byte subPixels[];
    String subText;
    final VideoActivity activity;

    public SubtitleHandler(VideoActivity activity)
    {
        subWidth = 0;
        subHeight =0;
        subBitmap = null;
        subState = 0;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        data = message.getData();
        // subState 0 shows text subtitles, 1 shows bitmap subtitles
        switch (message.what)
        {
        case 0:
            if(subState != 0)
            {
                VideoActivity.getSubtitleImage(activity).setVisibility(View.GONE);
                VideoActivity.getSubtitleText(activity).setVisibility(View.VISIBLE);
                subState = 0;
            }
            subText = data.getString("sub_text");
            // Null text clears the view rather than showing "null", and whitespace around the text
            // is trimmed.
            VideoActivity.getSubtitleText(activity).setText(subText == null ? "" : subText.trim());
            break;
        case 1:
            if(subState != 1)
            {
                VideoActivity.getSubtitleText(activity).setVisibility(View.GONE);
                VideoActivity.getSubtitleImage(activity).setVisibility(View.VISIBLE);
                subState = 1;
            }
            subPixels = data.getByteArray("sub_pixels");
            // For example, 720x80 followed by 720x80 reuses the bitmap, while a following 720x120
            // allocates a new one.
            if(subBitmap == null || subWidth != data.getInt("sub_width") || subHeight != data.getInt("sub_height"))
            {
                subWidth = data.getInt("sub_width");
                subHeight = data.getInt("sub_height");
                // ARGB_8888 uses 4 bytes per pixel, so sub_pixels needs at least width*height*4
                // bytes or copyPixelsFromBuffer throws. A width or height of 0 makes createBitmap
                // throw.
                subBitmap = Bitmap.createBitmap(subWidth, subHeight, Bitmap.Config.ARGB_8888);
            }
            // Null pixels leave the bitmap as it was (blank if it was just created), but it is
            // still shown.
            if(subPixels != null)
                subBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(subPixels));
            VideoActivity.getSubtitleImage(activity).setImageBitmap(subBitmap);
            break;
        default:
            break;
        }
    }

    Bundle data;
    Bitmap subBitmap;
    int subHeight;
    int subState;
    int subWidth;
}
