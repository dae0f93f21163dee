// Stand-in for the host runtime (not the real one): a function's parameter and return types.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.types.Type;

public class BFunctionType extends BType {
    private final Type[] parameterTypes;
    private final Type returnType;

    /**
     * restType and flags are dropped here.
     */
    public BFunctionType(Type[] paramTypes, Type restType, Type retType, long flags) {
        super("function");
        this.parameterTypes = paramTypes;
        this.returnType = retType;
    }
}
