/*
 * Shows each instrument in a spinner as its name next to an icon. createView serves both the
 * closed view and the drop-down rows. It reuses or inflates the row layout, then picks the icon
 * from the InstrumentTable built in the constructor. An exact case-insensitive name match wins,
 * then the first table entry contained in the name, then a treble clef drawable. Drop-down rows
 * also get vertical padding from a dimension resource.
 */
package app.tempo;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bbrister.tempodrone.R;

public class InstrumentAdapter extends ArrayAdapter<SpinnerItem<Integer>> {

  public View createView(int position, View view, ViewGroup viewGroup) {
    SpinnerItem<Integer> item = getItem(position);
    if (view == null) {
      LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
      view = inflater.inflate(R.layout.instrument_spinner_item, viewGroup, false);
    }
    
    // Set text
    TextView name = view.findViewById(R.id.instrumentName);
    name.setText(item.name);
    
    // Set icon
    ImageView icon = view.findViewById(R.id.instrumentIcon);
    InstrumentTable table = icons;
    String instrument = item.name;
    // Confirms that the table's first row is the INSTRUMENT/ICON header, which is why both
    // searches start at row 1.
    TableFormat.checkHeader(table.rows, new String[]{"INSTRUMENT", "ICON"});
    
    // Look for an exact match, skipping the header row
    String iconName = null;
    for (int row = 1; row < table.rows.size(); row++) {
      String[] entry = table.rows.get(row);
      if (instrument.equalsIgnoreCase(entry[0])) {
        iconName = entry[1];
        break;
      }
    }
    
    int resource;
    if (iconName == null) {
      // Fall back to the first entry contained in the instrument name
      String lowerName = instrument.toLowerCase();
      // Example: an item named "Grand Piano" with no exact row still matches a "piano" row here.
      // Rows are tried in table order, so an earlier entry that is also contained in the name
      // wins.
      for (int row = 1; row < table.rows.size(); row++) {
        String[] entry = table.rows.get(row);
        if (lowerName.contains(entry[0].toLowerCase())) {
          iconName = entry[1];
          break;
        }
      }
      if (iconName == null) {
        resource = R.drawable.ic_treble_clef_small;
      } else {
        // The icon name is looked up as a drawable resource in the table's package.
        resource = table.resources.getIdentifier(iconName, "drawable", table.packageName);
      }
    } else {
      resource = table.resources.getIdentifier(iconName, "drawable", table.packageName);
    }
    icon.setImageResource(resource);
    
    return view;
  }
  
  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {
    return createView(position, view, viewGroup);
  }
  
  @Override
  public View getDropDownView(int position, View view, ViewGroup viewGroup) {
    View ret = createView(position, view, viewGroup);
    
    // Set padding
    Resources r = viewGroup.getContext().getResources();
    int pad = (int)r.getDimension(R.dimen.instrument_dropdown_vertical_padding);
    ret.setPadding(ret.getPaddingLeft(), pad, ret.getPaddingRight(), pad);
    return ret;
  }
  
  public InstrumentAdapter(Context context, int resource, int textViewResourceId) {
    super(context, resource, textViewResourceId);
    
    icons = new InstrumentTable(context);
  }
  
  public InstrumentTable icons;
}
