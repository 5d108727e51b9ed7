package unnamed;

import com.ralrorix.reddotface.util.Invoker;

/**
 * Posted to the main thread when an Invoker's work is done; hands the result to its callback.
 */
public class CallbackRunnable implements Runnable {
    final Invoker invoker;
    final boolean result;

    public CallbackRunnable(Invoker invoker, boolean result) {
        this.invoker = invoker;
        this.result = result;
    }

    @Override
    public void run() {
        Invoker.getCallback(invoker).onAfter(result);
    }
}
