/*
 * Holds the Module taken from the Environment passed to setModule. The field is volatile so the
 * listener's own threads see it, and getModule returns null until setModule has run.
 */
package org.ballerinalang.stdlib.tcp;

import io.ballerina.runtime.api.Environment;
import io.ballerina.runtime.api.Module;

/**
 * Keeps the module the native half belongs to, so it can make the module's values (Error, Caller).
 * The module's init hands it over through setModule.
 */
public final class ModuleUtils {
    private static volatile Module module;

    private ModuleUtils() {
    }

    public static void setModule(Environment env) {
        module = env.getCurrentModule();
    }

    public static Module getModule() {
        return module;
    }
}
