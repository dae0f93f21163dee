// Stand-in for the host runtime (not the real one): names the function a strand was started for; nothing here reads it.
package io.ballerina.runtime.api.async;

public class StrandMetadata {
    /**
     * Every argument is discarded, while the real class keeps them and exposes getters.
     */
    public StrandMetadata(String moduleOrg, String moduleName, String moduleVersion, String typeName,
                          String parentFunctionName) {
    }
}
