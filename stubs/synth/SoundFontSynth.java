// Stand-in for a SoundFont synthesizer (a native renderer): it reads the preset headers of a SoundFont file
// and keeps what a renderer would play (program, sounding keys with their velocities, reverb, gain); it
// renders no audio.
package synth;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class SoundFontSynth {
    private static final int PRESET_HEADER_SIZE = 38;

    /** Preset number to name, from the loaded file. */
    public final Map<Integer, String> presets = new TreeMap<>();
    /** Sounding key to velocity. */
    public final Map<Integer, Float> sounding = new TreeMap<>();
    public int program;
    public float reverb;
    public float gain = 1;

    /** Loads a SoundFont (RIFF sfbk) file, reading its presets from the pdta list's phdr chunk. */
    public void load(InputStream input) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = input.read(chunk)) > 0; ) {
            bytes.write(chunk, 0, n);
        }
        ByteBuffer file = ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        if (!"RIFF".equals(tag(file, 0)) || !"sfbk".equals(tag(file, 8))) {
            throw new IOException("Not a SoundFont file");
        }
        presets.clear();
        findPresets(file, 12, file.limit());
    }

    private void findPresets(ByteBuffer file, int start, int end) {
        for (int pos = start; pos + 8 <= end; pos += 8 + ((file.getInt(pos + 4) + 1) & ~1)) {
            String id = tag(file, pos);
            int size = file.getInt(pos + 4);
            if ("LIST".equals(id)) {
                findPresets(file, pos + 12, pos + 8 + size);
            } else if ("phdr".equals(id)) {
                // The last header is the terminal "EOP" record.
                for (int rec = pos + 8; rec + 2 * PRESET_HEADER_SIZE <= pos + 8 + size; rec += PRESET_HEADER_SIZE) {
                    String name = new String(file.array(), rec, 20, StandardCharsets.US_ASCII);
                    int nul = name.indexOf(0);
                    presets.put(file.getShort(rec + 20) & 0xFFFF, nul < 0 ? name : name.substring(0, nul));
                }
            }
        }
    }

    private static String tag(ByteBuffer file, int pos) {
        return new String(file.array(), pos, 4, StandardCharsets.US_ASCII);
    }

    public void noteOn(int key, float velocity) {
        sounding.put(key, velocity);
    }

    public void allNotesOff() {
        sounding.clear();
    }
}
