// Stand-in for the host runtime (not the real one): wraps a plain Java object as a handle value.
package io.ballerina.runtime.internal.values;

public class HandleValue implements RefValue {
    private final Object value;

    public HandleValue(Object value) {
        this.value = value;
    }
}
