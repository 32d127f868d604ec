/*
 * Builds, once when the class loads, a table from the ordinal of each protobuf MethodToInvoke
 * constant to a fixed number from 1 to 7.
 */
package app.tasks.executor;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

public final class OrdinalIndexMap {
    // Maps each MethodToInvoke position to its switch case number.
    public static final int[] ordinalIndex;

    static {
        // Unassigned positions stay 0, which matches no case number.
        ordinalIndex = new int[MethodToInvoke.values().length];
        // Each assignment has its own try, so a constant missing from MethodToInvoke at runtime
        // throws NoSuchFieldError that is caught, leaving only that entry at 0 while the rest
        // still fill in.
        try {
            ordinalIndex[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            // For example, if NEW_BUILDER has ordinal k, ordinalIndex[k] becomes 2.
            ordinalIndex[MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalIndex[MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalIndex[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalIndex[MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalIndex[MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalIndex[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
