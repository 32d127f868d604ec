/*
 * Records the tap times for one TempoActivity and, at the first tap, schedules a TapTimerTask two
 * seconds later.
 */
package app.tempo;

import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts the taps on the tempo button of one activity. Creating it counts the first tap.
 */
public class TapTracker {
    public final TempoActivity activity;
    public final List<Long> tapTimes = new ArrayList<>();
    public int tapCount;
    public final Handler handler = new Handler();

    public TapTracker(View view) {
        // The cast fails unless the view belongs to a TempoActivity.
        activity = (TempoActivity) view.getContext();
        tapTimes.add(System.currentTimeMillis());
        tapCount = 1;
        // The task records tapCount 1 here, so the tap count must grow with each later tap for the
        // timer to stand down.
        handler.postDelayed(new TapTimerTask(this), 2000L);
    }
}
