// Stand-in for the host runtime (not the real one): the distinct type ids of an error or object type.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.Module;

import java.util.ArrayList;
import java.util.List;

public class BTypeIdSet {
    private final List<String> ids = new ArrayList<>();

    /**
     * isPrimary is ignored, so no id is marked primary.
     */
    public void add(Module pkg, String typeName, boolean isPrimary) {
        ids.add(pkg.getOrg() + "/" + pkg.getName() + ":" + typeName);
    }
}
