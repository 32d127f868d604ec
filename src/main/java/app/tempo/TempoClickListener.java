/*
 * Handles tempo button taps. The first tap creates a TapTracker for the view and sets tapStarted.
 * Each later tap records the current time, increments tapCount and posts its own TapTimerTask on
 * the tracker's handler to run 2000 ms later.
 */
package app.tempo;

import android.os.Handler;
import android.view.View;

public class TempoClickListener implements View.OnClickListener {
    public final TempoActivity activity;

    public TempoClickListener(TempoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.tapStarted) {
            TapTracker timer = activity.tapTimer;
            timer.tapTimes.add(System.currentTimeMillis());
            timer.tapCount += 1;
            Handler timerHandler = timer.handler;
            timerHandler.postDelayed(new TapTimerTask(timer), 2000L);
        } else {
            /* Restart the tap timer */
            activity.tapTimer = new TapTracker(v);
            activity.tapStarted = true;
        }
    }
}
