/*
 * Wraps a single insertVideoFor call for one service and video in a Runnable, so the insert can be
 * handed to a thread or handler and run later.
 */
package unnamed;

import com.mo.tokyoman.service.MediaScannerService;
import com.tordevia.oplayer.po.VideoMedia;

public class MediaNotifyTask implements Runnable {

    final VideoMedia media;
    final MediaScannerService service;

    public MediaNotifyTask(MediaScannerService service, VideoMedia media) {
        this.service = service;
        this.media = media;
    }

    @Override
    public void run() {
        MediaScannerService.insertVideoFor(this.service, this.media);
    }
}
