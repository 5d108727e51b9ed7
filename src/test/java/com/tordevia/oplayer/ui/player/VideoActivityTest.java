/*
 * Checks the path for a video handed over by ACTION_VIEW. PlayFileService, the app's HTTP server,
 * is started and the test waits until it publishes a port. A VIEW intent for CLIP's served URL,
 * carrying a subtitle file path, is passed through InitActivity, which must finish and forward it
 * to VideoActivity. VideoActivity then plays the URL once its surface callbacks fire and shows the
 * first subtitle cue. The server is stopped at the end. A second test checks that the manifest
 * resolves such an intent to VideoActivity.
 */
package com.tordevia.oplayer.ui.player;

import static com.tordevia.oplayer.ui.player.VideoPlayFragmentTest.CLIP;
import static com.tordevia.oplayer.ui.player.VideoPlayFragmentTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.widget.TextView;

import com.mo.tokyoman.BoundServices;
import com.mo.tokyoman.R;
import com.mo.tokyoman.playfile.service.PlayFileService;
import com.mo.tokyoman.playfile.util.FileUtil;
import com.tordevia.oplayer.ui.vitamio.InitActivity;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSurfaceView;

/** A video handed over by ACTION_VIEW plays full screen; Vitamio's set-up screen forwards to the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void viewIntentPlaysWithItsSubtitlesAndInitActivityForwardsToThePlayer() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The port is reset so that waitUntil sees the port of the server started here, not one
        // left over from an earlier test.
        FileUtil.port = 0;
        ServiceController<PlayFileService> http = Robolectric.buildService(PlayFileService.class).create();
        waitUntil(() -> FileUtil.port != 0);
        // The SRT file has a single cue, "Hello there", running from 0 to 5 seconds.
        File srt = File.createTempFile("clip", ".srt");
        try (FileWriter out = new FileWriter(srt)) {
            out.write("1\n00:00:00,000 --> 00:00:05,000\nHello there\n\n");
        }
        // The smb path is turned into a request path on the local server.
        Uri uri = Uri.parse(FileUtil.smb2httpReqPath(CLIP));
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/mp4")
                .setClass(app, VideoActivity.class).putExtra("subPath", srt.getPath());

        // InitActivity gets the VIEW intent's extras and data, plus the package and class name it
        // should forward to.
        Intent init = new Intent(app, InitActivity.class).putExtras(view).setData(uri)
                .putExtra("package", app.getPackageName()).putExtra("className", VideoActivity.class.getName());
        InitActivity initActivity = Robolectric.buildActivity(InitActivity.class, init).setup().get();
        waitUntil(initActivity::isFinishing);
        Intent forwarded = shadowOf(initActivity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), forwarded.getComponent().getClassName());
        assertEquals(uri, forwarded.getData());
        // The forwarded intent is marked as coming from InitActivity.
        assertTrue(forwarded.getBooleanExtra("fromVitamioInitActivity", false));

        // PlayerService is registered before VideoActivity is set up, because the player screen
        // binds to it.
        BoundServices.bind(PlayerService.class);
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, forwarded).setup().get();
        // Robolectric never creates a surface on its own, so the test fires surfaceCreated on each
        // registered callback, as a device would.
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((VideoView) player.findViewById(R.id.video)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        waitUntil(() -> VideoActivity.getPlayerService(player).isPlaying());
        assertEquals(uri, VideoActivity.getPlayerService(player).getUri());
        // 400 ms of looper time lets the player show the cue that starts at 0 seconds.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("Hello there", ((TextView) player.findViewById(R.id.subtitle_text)).getText().toString());

        // The stop extra makes the server stop, and destroy ends the service, so no server thread
        // carries over into other tests.
        http.withIntent(PlayFileService.createIntent(app).putExtra(PlayFileService.STOP_SERVICE_KEY, true))
                .startCommand(0, 1).destroy();
        srt.delete();
    }

    @Test
    public void anHttpVideoUrlResolvesToThePlayer() {
        // No server is started here, since resolving the intent only depends on the intent filter
        // matching the URL and the MIME type.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(FileUtil.smb2httpReqPath(CLIP)), "video/mp4");
        assertEquals(VideoActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(view, 0).get(0).activityInfo.name);
    }
}
