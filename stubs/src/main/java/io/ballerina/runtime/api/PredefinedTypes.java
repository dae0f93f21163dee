// Stand-in for the host runtime (not the real one): the built-in types the module names.
package io.ballerina.runtime.api;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.types.BErrorType;
import io.ballerina.runtime.internal.types.BType;

/**
 * Each type here is only a named BType, unlike the runtime's dedicated per-type classes.
 */
public class PredefinedTypes {
    public static final Type TYPE_INT = new BType("int");
    public static final Type TYPE_BYTE = new BType("byte");
    public static final Type TYPE_BOOLEAN = new BType("boolean");
    public static final Type TYPE_DECIMAL = new BType("decimal");
    public static final Type TYPE_STRING = new BType("string");
    public static final Type TYPE_NULL = new BType("()");
    public static final Type TYPE_ANY = new BType("any");
    public static final Type TYPE_READONLY = new BType("readonly");
    public static final Type TYPE_ERROR = new BErrorType("error", null);
}
