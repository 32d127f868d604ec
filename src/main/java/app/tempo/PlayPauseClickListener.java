/*
 * Forwards each play/pause button click to TempoActivity.togglePlayback, which flips playback and
 * updates the button icon.
 */
package app.tempo;

import android.view.View;

public class PlayPauseClickListener implements View.OnClickListener {
    public final TempoActivity activity;

    public PlayPauseClickListener(TempoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePlayback();
    }
}
