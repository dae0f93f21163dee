// Stand-in for the host runtime (not the real one): a method of an object type.
package io.ballerina.runtime.internal.types;

public class BMethodType {
    private final String name;
    private final BObjectType parent;
    private final BFunctionType type;
    private final long flags;

    public BMethodType(String funcName, BObjectType parent, BFunctionType type, long flags) {
        this.name = funcName;
        this.parent = parent;
        this.type = type;
        this.flags = flags;
    }

    /**
     * Only the name can be read back here, unlike the runtime.
     */
    public String getName() {
        return name;
    }
}
