/*
 * Turns a battery broadcast's level and scale extras into a whole percentage and passes it to the
 * video activity as text such as "25%", then asks the activity to refresh its battery view.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tordevia.oplayer.ui.player.VideoActivity;

public class BatteryReceiver
    extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        int level = intent.getIntExtra("level", 0);
        int scale = intent.getIntExtra("scale", 100);
        int percent = 0;
        // A scale of zero or less leaves 0% and avoids dividing by zero. For example, level 50
        // with scale 200 gives 25.
        if(scale > 0)
            percent = (level * 100) / scale;
        // Caps the value so that a level above the scale still shows 100%.
        if(percent > 100)
            percent = 100;
        VideoActivity.setBatteryLevel(activity, percent + "%");
        VideoActivity.updateBatteryView(activity);
    }

    final VideoActivity activity;

    private BatteryReceiver(VideoActivity activity)
    {
        this.activity = activity;
    }

    // The connection argument is unused
    public BatteryReceiver(VideoActivity activity2, VideoServiceConnection connection)
    {
        this(activity2);
    }

}
