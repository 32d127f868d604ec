package app.tasks.executor;

public final class OrdinalIndexMap {
    // Maps each MessageTypes.Kind position to its switch case number.
    public static final int[] ordinalIndex;

    static {
        // Sized to the enum, so Kind needs at least seven values or class initialization fails.
        // Unassigned positions stay 0, which matches no case number.
        int[] map = new int[MessageTypes.Kind.values().length];
        ordinalIndex = map;
        try {
            map[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalIndex[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalIndex[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalIndex[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalIndex[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalIndex[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalIndex[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
