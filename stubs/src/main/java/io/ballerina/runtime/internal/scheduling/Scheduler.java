// Stand-in for the host runtime (not the real one): runs scheduled functions, each on a strand of its own.
package io.ballerina.runtime.internal.scheduling;

import io.ballerina.runtime.api.async.StrandMetadata;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.values.FPValue;
import io.ballerina.runtime.internal.values.FutureValue;

import java.util.ArrayDeque;
import java.util.Queue;

public class Scheduler {
    private final Queue<Runnable> runQueue = new ArrayDeque<>();
    private final ListenerRegistry listenerRegistry = new ListenerRegistry();

    public Scheduler(boolean immortal) {
    }

    /**
     * Both arguments are ignored here: start runs queued functions one at a time on the calling
     * thread and returns when the queue empties, unlike the Ballerina scheduler's worker pool.
     */
    public Scheduler(int numThreads, boolean immortal) {
    }

    /**
     * Makes a strand for the function and puts it in params[0]; the function runs when start is called.
     */
    public FutureValue scheduleFunction(Object[] params, FPValue fp, Strand parent, Type returnType, String strandName,
                                        StrandMetadata metadata) {
        Strand strand = new Strand(strandName, metadata, this, parent, null);
        params[0] = strand;
        FutureValue future = new FutureValue(strand);
        runQueue.add(() -> {
            try {
                future.result = fp.call(params);
            } catch (Throwable panic) {
                future.panic = panic;
            }
        });
        return future;
    }

    /**
     * Runs the scheduled strands, and those they schedule, and returns when every one has ended.
     */
    public void start() {
        for (Runnable next = runQueue.poll(); next != null; next = runQueue.poll()) {
            next.run();
        }
    }

    public ListenerRegistry getListenerRegistry() {
        return listenerRegistry;
    }

    /**
     * The listeners a program declares at module level; this module declares none.
     */
    public static class ListenerRegistry {
        public void stopListeners(Strand strand) {
        }
    }
}
