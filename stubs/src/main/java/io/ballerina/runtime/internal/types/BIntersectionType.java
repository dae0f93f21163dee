// Stand-in for the host runtime (not the real one): an intersection, checked through the type it comes to.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.types.Type;

import java.util.Arrays;
import java.util.stream.Collectors;

public class BIntersectionType extends BType {
    private final Type effectiveType;

    /**
     * pkg, typeFlags and readonly are ignored; only the effective type is kept.
     */
    public BIntersectionType(Module pkg, Type[] constituentTypes, Type effectiveType, int typeFlags, boolean readonly) {
        super(Arrays.stream(constituentTypes).map(Type::getName).collect(Collectors.joining(" & ")));
        this.effectiveType = effectiveType;
    }

    public Type getEffectiveType() {
        return effectiveType;
    }
}
