/*
 * Decides what happens when the user picks a sound. In an instant app the user only gets a toast.
 * When adsAllowed is false and the sound is not free, a premium purchase check starts. If the
 * sound's module is missing from the list returned by c.c.b.b.b.j.j.y(...).c(), a download dialog
 * opens. Otherwise an install request runs, with a callback that loads the sound. In the first
 * three cases the item spinner is reset to its previous position.
 */
package app.tempo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.bbrister.tempodrone.DroneService;
import com.bbrister.tempodrone.MainActivity;
import com.bbrister.tempodrone.R;

public class SoundSelectListener implements AdapterView.OnItemSelectedListener {
  public final MainActivity activity;
  public final Spinner spinner;
  public final Spinner itemSpinner;
  public final ArrayAdapter adapter;
  
  public SoundSelectListener(MainActivity activity, 
                             Spinner spinner, 
                             Spinner itemSpinner,
                             ArrayAdapter adapter) {
    this.activity = activity;
    this.spinner = spinner;
    this.itemSpinner = itemSpinner;
    this.adapter = adapter;
  }
  
  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
    DroneService.ServiceBinder binder = activity.serviceBinder;
    SoundItem item = (SoundItem)parent.getSelectedItem();
    boolean installed = false;
    if (activity.instantApp) {
      Toasts.show(activity.l(), activity.getString(R.string.instant_change_sounds));
    }
    else if (!activity.adsAllowed && !item.free) {
      PurchaseHelper purchaseHelper = 
        new PurchaseHelper(activity);
      String msg = activity.getString(R.string.premium_prompt_download);
      
      PremiumDialogListener ppListener = 
        new PremiumDialogListener(purchaseHelper, msg);
        
      new PurchaseCheckListener(
          purchaseHelper, purchaseHelper.activity, purchaseHelper, false, ppListener);
    }
    else if (!c.c.b.b.b.j.j.y(item.activity).c().contains(item.packageName)) {
      // Requested instrument is not installed on this device. Ask the user
      // whether they want to download.
      Bundle bundle = new Bundle();
      bundle.putString("moduleName", item.packageName);
      bundle.putString("displayName", item.title);
      DownloadDialog dialog = new DownloadDialog();
      dialog.S(bundle);
      dialog.Y(item.activity.l(), "downloadDialog");
    }
    else {
      // Picking the sound that is already the binder's sound file skips the install but still
      // counts as installed, so the spinner keeps its new position.
      if (!item.fileName.equals(binder.getSoundFile())) {
        // Set callback for after the resource has been installed
        item.resultCallback = new DownloadCallbackImpl(activity, item, spinner);
        
        // Run download task
        new DownloadInstaller(item, item.activity, item.packageName, item.title, true);
      }
      installed = true;
    }
    
    // Reset spinner to previous position if the spinner was not updated
    if (!installed) {
      // Reverts the selection whenever the sound could not be used right away, including while the
      // purchase or download dialog is still pending.
      activity.resetSpinner(itemSpinner, adapter);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
    return;
  }

}
