// Stand-in for the host runtime (not the real one): the base of object values, with their type and native data.
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.internal.TypeChecker;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BObjectType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractObjectValue implements BObject {
    private final BObjectType type;
    private final Map<String, Object> nativeData = Collections.synchronizedMap(new HashMap<>());

    public AbstractObjectValue(BObjectType type) {
        this.type = type;
    }

    @Override
    public BObjectType getType() {
        return type;
    }

    @Override
    public void addNativeData(String key, Object data) {
        nativeData.put(key, data);
    }

    @Override
    public Object getNativeData(String key) {
        return nativeData.get(key);
    }

    /**
     * Only the field's type is checked here; the Ballerina runtime also refuses updates to a
     * read-only object or a final field.
     */
    protected void checkFieldUpdate(String fieldName, Object value) {
        checkFieldUpdateOnInitialization(fieldName, value);
    }

    /**
     * A declared field takes only values of its type.
     */
    protected void checkFieldUpdateOnInitialization(String fieldName, Object value) {
        BField field = type.getFields().get(fieldName);
        if (field != null && !TypeChecker.checkIsType(value, field.getFieldType())) {
            throw new ErrorValue(StringUtils.fromString("invalid value for object field '" + fieldName
                    + "': expected value of type '" + field.getFieldType().getName() + "'"));
        }
    }
}
