/*
 * Delayed callback that a TapTracker posts. It records the tap count when created and compares it
 * on run to tell whether more taps came in the meantime.
 */
package app.tempo;

import java.util.List;

/**
 * Runs two seconds after a tap. Unless another tap came since, it sets the bpm from the mean
 * interval of the taps and ends the tracker, so the next tap starts a new count.
 */
public class TapTimerTask implements Runnable {
    public final TapTracker tracker;
    public final int tapCount;

    public TapTimerTask(TapTracker tracker) {
        this.tracker = tracker;
        this.tapCount = tracker.tapCount;
    }

    @Override
    public void run() {
        if (tracker.tapCount != tapCount) {
            return;
        }
        TempoActivity activity = tracker.activity;
        activity.tapStarted = false;
        if (tapCount < 2) {
            return;
        }
        List<Long> times = tracker.tapTimes;
        // Example: taps at 0, 500 and 1000 ms give 1000 / 2 = 500 ms, and 60000 / 500 = 120 bpm;
        // Math.max keeps a zero interval from dividing by zero.
        long meanInterval = (times.get(times.size() - 1) - times.get(0)) / (tapCount - 1);
        synchronized (activity.serviceBinder) {
            activity.serviceBinder.service.noteManager.bpm.set(
                    (int) Math.round(60000.0 / Math.max(1, meanInterval)));
        }
    }
}
