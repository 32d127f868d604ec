/*
 * Reads the raw resource instrument_icons as comma-separated lines into rows, one trimmed String
 * array per line, and keeps the app's package name and Resources alongside. Every line must split
 * into as many columns as the first one. A mismatch or an IOException ends the constructor with
 * SetupException.
 */
package app.tempo;

import android.content.Context;
import android.content.res.Resources;

import com.bbrister.tempodrone.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class InstrumentTable {
    public Resources resources;
    public List<String[]> rows;
    public String packageName;

    public InstrumentTable(Context context) {
        packageName = context.getPackageName();
        resources = context.getResources();

        try {
            rows = new ArrayList<>();
            InputStream input = resources.openRawResource(R.raw.instrument_icons);
            BufferedReader inputReader = new BufferedReader(
                    new InputStreamReader(input));
            String line = null;
            int numColumns = -1;
            while ((line = inputReader.readLine()) != null) {
                // split drops trailing empty strings, so "a,b," yields 2 columns and fails against
                // a 3-column first line.
                String[] columns = line.split(",");

                // Make sure that every row has the same number of columns.
                if (numColumns < 0) {
                    // The first line sets the width, even if it is a header; 3 columns there means
                    // every later line must split into exactly 3.
                    numColumns = columns.length;
                }
                if (columns.length != numColumns) {
                    throw new SetupException();
                }

                // Strip whitespace
                for (int i = 0; i < columns.length; ++i) {
                    // Trimming leaves the count unchanged: " a , b " still gives 2 columns, now
                    // "a" and "b".
                    columns[i] = columns[i].trim();
                }
                rows.add(columns);
            }
            inputReader.close();
        } catch (IOException e) {
            e.printStackTrace();
            // The read error is printed and rethrown as SetupException, so the caller never
            // receives a half-built table.
            throw new SetupException();
        }
    }
}
