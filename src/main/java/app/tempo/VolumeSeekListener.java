/*
 * Applies the reverb setting only when the user lets go of the seek bar, so one drag makes a
 * single change instead of one per step.
 */
package app.tempo;

import android.widget.SeekBar;

import com.bbrister.tempodrone.DroneService;
import com.bbrister.tempodrone.SettingsActivity;

public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
  public final SettingsActivity activity;
  
  public VolumeSeekListener(SettingsActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress,
      boolean fromUser) {
    return;
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    return;
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    DroneService.ServiceBinder binder = activity.serviceBinder;
    int progress = seekBar.getProgress();
    synchronized (binder) {
      NoteManager notes = binder.service.noteManager;
      // Valid progress runs from 0 to maxValue, which the note manager sets to one less than its
      // maximum note count; any value outside that range throws SetupException.
      if (progress < 0 || progress > notes.maxValue) {
        throw new SetupException();
      }
      notes.reverb.set(progress);
    }
  }
}
