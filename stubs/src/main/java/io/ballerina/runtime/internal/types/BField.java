// Stand-in for the host runtime (not the real one): a field of a record or object type.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.types.Type;

public class BField {
    private final Type fieldType;
    private final String name;
    private final long flags;

    /**
     * name and flags have no getters here, unlike the runtime.
     */
    public BField(Type fieldType, String name, long flags) {
        this.fieldType = fieldType;
        this.name = name;
        this.flags = flags;
    }

    public Type getFieldType() {
        return fieldType;
    }
}
