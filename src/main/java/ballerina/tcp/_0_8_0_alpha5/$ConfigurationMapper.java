/*
 * Holds the module's configuration hook; $configureInit accepts a path and changes nothing.
 */
package ballerina.tcp._0_8_0_alpha5;

import java.nio.file.Path;

/**
 * Reads this module's configurable values from the configuration file.
 */
public class $ConfigurationMapper {
    public static void $configureInit(Path configPath) {
        // This module declares no configurable variables, so nothing is read from configPath.
    }
}
