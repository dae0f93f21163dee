// Stand-in for the host runtime (not the real one): a list value of an array type.
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BArray;

public interface ArrayValue extends BArray, RefValue {
    Type getType();
}
