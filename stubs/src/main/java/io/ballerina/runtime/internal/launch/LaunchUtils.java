// Stand-in for the host runtime (not the real one): start-up steps of a program.
package io.ballerina.runtime.internal.launch;

import java.nio.file.Path;

public class LaunchUtils {
    /**
     * The configuration file of a run: Config.toml in the working directory.
     */
    public static Path getConfigPath() {
        return Path.of("Config.toml").toAbsolutePath();
    }

    /**
     * The host's own observability and management listeners; this stand-in has none to start.
     */
    public static void startListeners(boolean isService) {
    }

    /**
     * Stops what startListeners started; nothing here.
     */
    public static void stopListeners(boolean isService) {
    }
}
