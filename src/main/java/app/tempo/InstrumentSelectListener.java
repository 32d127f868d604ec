/*
 * Passes the Integer value of the item chosen in a spinner to DroneService.setInstrument for the
 * bound service. Clearing the selection does nothing.
 */
package app.tempo;

import android.view.View;
import android.widget.AdapterView;

import com.bbrister.tempodrone.DroneService;
import com.bbrister.tempodrone.MainActivity;

public class InstrumentSelectListener implements AdapterView.OnItemSelectedListener {
  public final MainActivity activity;
  
  public InstrumentSelectListener(MainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
    SpinnerItem<Integer> selection = 
      (SpinnerItem<Integer>)parent.getItemAtPosition(pos);
    DroneService.ServiceBinder binder = activity.serviceBinder;
    int instrument = selection.value;
    // The call runs under the binder's lock, the same lock the settings listeners hold when they
    // change the service.
    synchronized (binder) {
      DroneService.setInstrument(binder.service, instrument);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
    return;
  }
}
