/*
 * Settings screen that, once the service is bound, shows the boost, reverb and sharps settings and
 * hands their changes to listeners. The sharps box writes the service's preference itself, under
 * the binder's lock.
 */
package com.bbrister.tempodrone;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import app.tempo.NoteManager;
import app.tempo.SettingsCheckListener;
import app.tempo.TempoActivity;
import app.tempo.VolumeSeekListener;

public class SettingsActivity extends TempoActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hiddenMenuItems.add(R.id.action_settings);
        addContentLayout(R.layout.content_settings);
    }

    @Override
    public void onServiceReady() {
        final DroneService service = serviceBinder.service;
        NoteManager notes = service.noteManager;

        CheckBox boostVolume = findViewById(R.id.boostVolumeBox);
        // The state is set before the listener is attached, so this setChecked triggers no write.
        boostVolume.setChecked(notes.boostVolume.get());
        boostVolume.setOnCheckedChangeListener(new SettingsCheckListener(this));

        SeekBar reverb = findViewById(R.id.reverbBar);
        // The bar runs 0..maxValue, the same scale update divides reverb by.
        reverb.setMax(notes.maxValue);
        reverb.setProgress(notes.reverb.get());
        reverb.setOnSeekBarChangeListener(new VolumeSeekListener(this));

        CheckBox useSharps = findViewById(R.id.useSharpsBox);
        useSharps.setChecked(service.useSharps.get());
        useSharps.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                synchronized (serviceBinder) {
                    // BooleanPref writes only on a real change, and its listener is the note
                    // manager's, set in DroneService.onCreate.
                    service.useSharps.set(checked);
                }
            }
        });
    }
}
