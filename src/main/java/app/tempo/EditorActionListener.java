/*
 * Handles the keyboard's done action on a text field by having the activity read that field's
 * input and then refresh its views.
 */
package app.tempo;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bbrister.tempodrone.MainActivity;

public class EditorActionListener implements TextView.OnEditorActionListener {

  public final MainActivity activity;
  
  public EditorActionListener(MainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public boolean onEditorAction(TextView view, int id, KeyEvent event) {
    // Only react to the "done" action
    if (id != EditorInfo.IME_ACTION_DONE) {
      // Returning false here and at the end leaves the event unconsumed, so the framework's
      // default handling for the action still runs.
      return false;
    }
    
    activity.readInput(view);

    activity.refreshViews();
    return false;
  }
}
