// Stand-in for the host runtime (not the real one): a strand runs one function to its end on the thread that runs it.
package io.ballerina.runtime.internal.scheduling;

import io.ballerina.runtime.api.async.StrandMetadata;
import io.ballerina.runtime.api.values.BError;

import java.util.Map;

public class Strand {
    public boolean cancel;
    public Object[] frames;
    public int resumeIndex;
    public boolean blockedOnExtern;
    public BError panic;
    public Object returnValue;

    /**
     * All arguments are dropped, so a strand here keeps no name, parent or scheduler.
     */
    public Strand(String name, StrandMetadata metadata, Scheduler scheduler, Strand parent,
                  Map<String, Object> properties) {
    }

    /**
     * Native calls here block their thread until they are done, so a strand is never suspended part way.
     */
    public boolean isYielded() {
        return false;
    }

    public boolean isBlockedOnExtern() {
        return blockedOnExtern;
    }
}
