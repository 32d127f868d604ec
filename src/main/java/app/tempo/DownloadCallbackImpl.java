/*
 * Holds the activity, sound item and spinner that MainActivity.loadSound needs once an install
 * request reports its result; a false result returns without loading anything.
 */
package app.tempo;

import android.widget.Spinner;

import com.bbrister.tempodrone.MainActivity;

public class DownloadCallbackImpl implements InstallRequest.ResultCallback {
  public final MainActivity activity;
  public final SoundItem item;
  public final Spinner spinner;
  
  public DownloadCallbackImpl(final MainActivity activity,
                       final SoundItem item,
                       final Spinner spinner) {
    this.activity = activity;
    this.item = item;
    this.spinner = spinner;
  }
  
  @Override
  public void onResult(boolean validResource) {
    if (!validResource) {
      return;
    }
    
    // Callback for successful download
    MainActivity.loadSound(activity, item, spinner);
  }
  
}
