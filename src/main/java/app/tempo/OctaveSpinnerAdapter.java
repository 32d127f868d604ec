package app.tempo;

import android.content.Context;

import app.tempo.prefs.NoteKey;

import com.bbrister.tempodrone.DroneService;
import com.bbrister.tempodrone.R;

import java.util.List;

/**
 * Octave spinner for the note at position. Items are bare integers with no label.
 */
public class OctaveSpinnerAdapter extends BaseSpinnerAdapter {
	public OctaveSpinnerAdapter(Context context, DroneService.ServiceBinder binder, int position) {
		super(context, binder, position);
	}

	@Override
	public int layoutResId() {
		return R.layout.octave_spinner;
	}

	@Override
	public Object createItem(Integer i) {
		return i;
	}

	@Override
	public Integer currentValue() {
		// The selection is the octave of that note's current key. The choices are the
		// noteManager's allowed octaves for its pitch.
		NoteKey note = binder.service.noteManager.findNote(position);
		return NoteNames.getOctave(note.get());
	}

	@Override
    public List<Integer> values() {
		NoteManager notes = binder.service.noteManager;
		return notes.getAllowedOctaves(NoteNames.getPitch(notes.getNoteValue(position)));
	}
}
