// Stand-in for the host runtime (not the real one): a byte or string array, read-only when made so.
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.types.BArrayType;

import java.util.Arrays;

public class ArrayValueImpl implements ArrayValue {
    private final BArrayType type;
    private final byte[] byteValues;
    private final Object[] refValues;

    public ArrayValueImpl(byte[] values, boolean readonly) {
        this.type = new BArrayType(PredefinedTypes.TYPE_BYTE, -1, readonly);
        this.byteValues = values;
        this.refValues = null;
    }

    public ArrayValueImpl(BString[] values, boolean readonly) {
        this.type = new BArrayType(PredefinedTypes.TYPE_STRING, -1, readonly);
        this.byteValues = null;
        this.refValues = values;
    }

    /**
     * size is ignored and every entry must be an ExpressionEntry, the only kind here; the runtime
     * also takes spread entries.
     */
    public ArrayValueImpl(BArrayType type, long size, ListInitialValueEntry[] initialValues) {
        this.type = type;
        this.byteValues = null;
        this.refValues = Arrays.stream(initialValues).map(entry -> ((ListInitialValueEntry.ExpressionEntry) entry).value)
                .toArray();
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public byte[] getBytes() {
        return byteValues;
    }

    @Override
    public String[] getStringArray() {
        return Arrays.stream(refValues).map(value -> ((BString) value).getValue()).toArray(String[]::new);
    }

    @Override
    public int size() {
        return byteValues != null ? byteValues.length : refValues.length;
    }
}
