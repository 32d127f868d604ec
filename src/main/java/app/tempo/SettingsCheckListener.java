/*
 * Stores each checkbox change in the note manager's boostVolume preference. It holds the service
 * binder's lock so the change does not interleave with other listeners that modify the service
 * under that lock.
 */
package app.tempo;

import android.widget.CompoundButton;

import com.bbrister.tempodrone.DroneService;
import com.bbrister.tempodrone.SettingsActivity;

// Listens to user checkbox selections
public class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final SettingsActivity activity;
  
  public SettingsCheckListener(SettingsActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    DroneService.ServiceBinder binder = activity.serviceBinder;
    synchronized (binder) {
      binder.service.noteManager.boostVolume.set(checked);
    }
  }
}
