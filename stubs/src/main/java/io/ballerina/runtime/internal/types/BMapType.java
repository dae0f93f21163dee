// Stand-in for the host runtime (not the real one): a mapping type with one constraint on its values.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.types.Type;

public class BMapType extends BType {
    private final Type constraint;

    /**
     * readonly is ignored in this stub.
     */
    public BMapType(Type constraint, boolean readonly) {
        super("map");
        this.constraint = constraint;
    }

    @Override
    public String getName() {
        return "map<" + constraint.getName() + ">";
    }
}
