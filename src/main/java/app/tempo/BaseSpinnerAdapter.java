/*
 * Builds the dropdown for one note property. createSpinner fills this adapter from values()
 * through createItem, inflates the subclass layout and preselects currentValue(). The binder and
 * note index are kept for subclasses to read the note's state.
 */
package app.tempo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.bbrister.tempodrone.DroneService;

import java.util.List;

/**
 * Adapter for one property of the note at position. Subclasses give the spinner layout, the
 * values, how a value is shown and the note's current value.
 */
public abstract class BaseSpinnerAdapter extends ArrayAdapter<Object> {
    public final DroneService.ServiceBinder binder;
    public final int position;

    public BaseSpinnerAdapter(Context context, DroneService.ServiceBinder binder, int position) {
        // Each item is shown through its toString, as ArrayAdapter does with the platform's simple
        // spinner layouts.
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.binder = binder;
        this.position = position;
    }

    public abstract int layoutResId();

    public abstract Object createItem(Integer i);

    public abstract Integer currentValue();

    public abstract List<Integer> values();

    /**
     * Inflates the spinner, fills it with the values and selects the current one.
     */
    public Spinner createSpinner(ViewGroup parent) {
        // Items are added in the order of values(), and a second createSpinner call on the same
        // adapter would add them all again.
        List<Integer> values = values();
        for (Integer value : values) {
            add(createItem(value));
        }
        Spinner spinner = (Spinner) LayoutInflater.from(getContext())
                .inflate(layoutResId(), parent, false);
        spinner.setAdapter(this);
        // The position is the value's index in values(), which matches the item order; e.g. values
        // [0, 1, 2] with current value 2 selects position 2. false skips the selection animation.
        spinner.setSelection(values.indexOf(currentValue()), false);
        return spinner;
    }
}
