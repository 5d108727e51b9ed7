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
        // A missing level counts as 0 and a missing scale as 100.
        int i = intent.getIntExtra("level", 0);
        int j = intent.getIntExtra("scale", 100);
        int k = 0;
        // A scale of 0 or less gives 0%. For example, level 45 and scale 50 give 90%, and values
        // above 100 are clamped to 100%.
        if(j > 0)
            k = (i * 100) / j;
        if(k > 100)
            k = 100;
        VideoActivity.setBatteryLevel(activity, (new StringBuilder(String.valueOf(k))).append("%").toString());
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
