/*
 * Checks that OrdinalIndexMap.ordinalIndex has seven entries and maps each listed MethodToInvoke
 * ordinal to its one-based case number.
 */
package app.tasks.executor;

import static com.google.protobuf.GeneratedMessageLite.MethodToInvoke.*;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import org.junit.Test;

public class OrdinalIndexMapTest {
    @Test
    public void mapsEachKindToItsCase() {
        // Case numbers 1..7 in the static block's order.
        MethodToInvoke[] byCase = {NEW_MUTABLE_INSTANCE, NEW_BUILDER, BUILD_MESSAGE_INFO,
                GET_DEFAULT_INSTANCE, GET_PARSER, GET_MEMOIZED_IS_INITIALIZED, SET_MEMOIZED_IS_INITIALIZED};
        assertEquals(7, OrdinalIndexMap.ordinalIndex.length);
        for (int i = 0; i < byCase.length; i++) {
            // E.g. GET_PARSER, fifth in the list, must map to 5.
            assertEquals(i + 1, OrdinalIndexMap.ordinalIndex[byCase[i].ordinal()]);
        }
    }
}
