/*
 * Feeds the pitch spinner for the note at position. values lists each pitch number that
 * noteManager allows in at least one octave. currentValue gives the pitch of that note's key.
 * createItem pairs a pitch number with its sharp or flat name. Both name arrays are read once in
 * the constructor, but the sharp-or-flat choice is read from useSharps on every createItem call.
 */
package app.tempo;

import android.content.Context;
import android.content.res.Resources;

import app.tempo.prefs.NoteKey;
import app.tempo.settings.Preference;

import com.bbrister.tempodrone.DroneService;
import com.bbrister.tempodrone.R;

import java.util.ArrayList;
import java.util.List;

public class PitchSpinnerAdapter extends BaseSpinnerAdapter {
    public Preference<Boolean> useSharps;
    public String[] sharpNames;
    public String[] flatNames;

    public PitchSpinnerAdapter(Context context, DroneService.ServiceBinder binder,
                               Preference<Boolean> useSharps, int position) {
        super(context, binder, position);
        this.useSharps = useSharps;
        Resources res = context.getResources();
        this.sharpNames = res.getStringArray(R.array.pitches_sharp_array);
        this.flatNames = res.getStringArray(R.array.pitches_flat_array);
    }

    @Override
    public int layoutResId() {
        return R.layout.pitch_spinner;
    }

    @Override
    public Object createItem(Integer i) {
        // Reading the preference for each item means a change appears the next time items are
        // created, with no need to rebuild the adapter.
        boolean useSharps = this.useSharps.value.get().booleanValue();
        String[] names = useSharps ? sharpNames : flatNames;
        // The pitch number indexes the name array directly, so both arrays need an entry at every
        // number values can return, up to 11.
        return new SpinnerItem<>(names[i], i);
    }

    @Override
    public Integer currentValue() {
        // The note is looked up on each call, so the value follows later changes to that note's
        // key.
        NoteKey note = binder.service.noteManager.findNote(position);
        return NoteNames.getPitch(note.get());
    }

    @Override
     public List<Integer> values() {
        // Only offer the pitches that have at least one allowed octave
        NoteManager noteManager = binder.service.noteManager;
        ArrayList<Integer> pitches = new ArrayList<>();
        // Pitches 0 through 11 inclusive are checked. For example, if only pitch 3 has octaves, the
        // list is [3]; with none it is empty.
        for (int i = 0; i <= 11; i++) {
            if (!noteManager.getAllowedOctaves(i).isEmpty()) {
                pitches.add(i);
            }
        }
        return pitches;
    }
}
