// Stand-in for the host runtime (not the real one): what a native function is handed about its caller.
package io.ballerina.runtime.api;

import io.ballerina.runtime.internal.scheduling.Strand;

public class Environment {
    private final Module currentModule;

    /**
     * The strand is dropped here, while the real Environment keeps it for async work.
     */
    public Environment(Strand strand, Module currentModule) {
        this.currentModule = currentModule;
    }

    public Module getCurrentModule() {
        return currentModule;
    }
}
