/*
 * Each click reads the count from the activity's service binder and writes it back one lower; no
 * lower bound is checked here.
 */
package app.tempo;

import android.view.View;

import com.bbrister.tempodrone.DroneService;
import com.bbrister.tempodrone.MainActivity;

public class DecrementClickListener implements View.OnClickListener {

  public final MainActivity activity;
  
  public DecrementClickListener(MainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view) {
    DroneService.ServiceBinder binder = activity.serviceBinder;
    binder.setCount(binder.getCount() - 1);
  }
}
