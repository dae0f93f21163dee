/*
 * Runs the module stop on its own thread, using the listener registry it was given at
 * construction.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.internal.scheduling.Scheduler;

/**
 * Shutdown hook: stops the listeners in the registry, then the modules, through $_init.$moduleStop.
 */
public class $_init$SignalListener extends Thread {
    /**
     * Fixed at construction and passed unchanged to $moduleStop.
     */
    private final Scheduler.ListenerRegistry listenerRegistry;

    public $_init$SignalListener(Scheduler.ListenerRegistry listenerRegistry) {
        this.listenerRegistry = listenerRegistry;
    }

    @Override
    public void run() {
        $_init.$moduleStop(listenerRegistry);
    }
}
