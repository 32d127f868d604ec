/*
 * Checks that the factory accepts only a system context whose token has a non-null value, and that
 * createTask completes through the given executor. The executor counts each command and runs it
 * inline, so the future is already done when createTask returns.
 */
package app.tasks.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;
import org.junit.Test;

public class ContextTaskFactoryTest {
    private int runs;

    private final Executor counting = new Executor() {
        @Override
        public void execute(Runnable command) {
            runs++;
            command.run();
        }
    };

    private final ContextTaskFactory factory = new ContextTaskFactory(new TaskConfig(), null, counting, new TaskHelper());

    @Test
    public void canHandleNeedsTokenWithValue() {
        TrackingContext tracking = new TrackingContext();
        assertTrue(factory.canHandle(tracking, new SystemContext(new Token("abc"))));
        // A missing token and a token with a null value must both be refused.
        assertFalse(factory.canHandle(tracking, new SystemContext(null)));
        assertFalse(factory.canHandle(tracking, new SystemContext(new Token(null))));
    }

    @Test
    public void createTaskCompletesThroughExecutor() throws Exception {
        ListenableFuture<TaskResult> future = factory.createTask(new TrackingContext(), new SystemContext(new Token("abc")));
        assertTrue(future.isDone());
        assertEquals("abc", future.get().value);
        // Exactly one executor hand-off per created task.
        assertEquals(1, runs);
    }
}
