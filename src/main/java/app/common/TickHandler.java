package app.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Repeating timer: each run calls onTick, sends message 0 to handleMessage, then reschedules
 * itself after intervalMs, 500 by default. It runs on the main thread, whichever thread made it
 * (DbDao may be opened first on a background one).
 */
public class TickHandler extends Handler implements Runnable {

    public long intervalMs;
    public boolean running;

    public TickHandler() {
        super(Looper.getMainLooper());
        this.intervalMs = 500;
        running = false;
    }

    public TickHandler(long intervalMs) {
        super(Looper.getMainLooper());
        running = false;
        this.intervalMs = intervalMs;
    }

    public void onTick() {

    }

    public boolean isRunning() {
        return running;
    }

    public void start3() {
        // Stopping first keeps repeated starts from queuing two chains.
        stop();

        running = true;
        postDelayed(this, intervalMs);
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void run() {
        onTick();

        sendEmptyMessage(0);

        if (running) {
            postDelayed(this, intervalMs);
        }
    }

    /**
     * Removing the callback ends the chain; run() also checks running before rescheduling.
     */
    public void stop() {
        running = false;
        removeCallbacks(this);
    }
}
