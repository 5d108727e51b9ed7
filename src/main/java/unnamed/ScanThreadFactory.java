/*
 * Makes threads that lower their own priority before running the task they are given, and names
 * each one with a sequential number from a counter kept for the factory's lifetime.
 */
package unnamed;

import android.os.Process;

import com.mo.tokyoman.service.MediaScannerService;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the scanner's worker threads: named, and at background priority so the player keeps
 * the CPU it needs.
 */
public class ScanThreadFactory implements ThreadFactory {

    /**
     * Atomic, so concurrent newThread calls still get distinct numbers, starting at 1.
     */
    private final AtomicInteger count = new AtomicInteger(1);

    public ScanThreadFactory(MediaScannerService service) {
    }

    @Override
    public Thread newThread(final Runnable r) {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                // Set inside run rather than at creation because setThreadPriority acts on the
                // calling thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                r.run();
            }
        }, "MediaScanner #" + count.getAndIncrement());
    }
}
