// Stand-in for the host runtime (not the real one): decides whether a value belongs to a type, and converts numbers.
package io.ballerina.runtime.internal;

import io.ballerina.runtime.api.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.types.BArrayType;
import io.ballerina.runtime.internal.types.BFiniteType;
import io.ballerina.runtime.internal.types.BIntersectionType;
import io.ballerina.runtime.internal.types.BUnionType;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.DecimalValue;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.MapValue;

import java.math.BigDecimal;

public class TypeChecker {
    /**
     * Only passes the value through or throws, while the real checkCast also converts numbers, so
     * casting a Long to decimal fails here.
     */
    public static Object checkCast(Object value, Type type) {
        if (checkIsType(value, type)) {
            return value;
        }
        throw new ErrorValue(StringUtils.fromString("incompatible types: '" + typeName(value) + "' cannot be cast to '"
                + type.getName() + "'"));
    }

    public static boolean checkIsType(Object value, Type type) {
        if (type instanceof BUnionType) {
            for (Type member : ((BUnionType) type).getMemberTypes()) {
                if (checkIsType(value, member)) {
                    return true;
                }
            }
            return false;
        }
        if (type instanceof BIntersectionType) {
            return checkIsType(value, ((BIntersectionType) type).getEffectiveType());
        }
        if (type == PredefinedTypes.TYPE_ANY) {
            return !(value instanceof BError);
        }
        if (type == PredefinedTypes.TYPE_ERROR) {
            return value instanceof BError;
        }
        if (type instanceof BFiniteType) {
            return ((BFiniteType) type).getValueSpace().contains(value);
        }
        if (type instanceof BArrayType && value instanceof ArrayValue) {
            BArrayType expected = (BArrayType) type;
            BArrayType actual = (BArrayType) ((ArrayValue) value).getType();
            return actual.getElementType() == expected.getElementType() && (actual.isReadOnly() || !expected.isReadOnly());
        }
        // Otherwise the types must be identical, so readonly and subtypes never match, while in
        // the real TypeChecker a string belongs to readonly.
        return getType(value) == type;
    }

    public static long anyToInt(Object value) {
        if (value instanceof Number) {
            // longValue truncates, so 2.7 gives 2 and NaN gives 0, while the real runtime rounds a
            // float (2.7 gives 3) and rejects NaN.
            return ((Number) value).longValue();
        }
        if (value instanceof DecimalValue) {
            return ((DecimalValue) value).decimalValue().longValue();
        }
        throw new ErrorValue(StringUtils.fromString("incompatible types: '" + typeName(value) + "' cannot be converted to 'int'"));
    }

    public static DecimalValue anyToDecimal(Object value) {
        if (value == null || value instanceof DecimalValue) {
            return (DecimalValue) value;
        }
        if (value instanceof Double || value instanceof Float) {
            return new DecimalValue(BigDecimal.valueOf(((Number) value).doubleValue()));
        }
        if (value instanceof Number) {
            return new DecimalValue(BigDecimal.valueOf(((Number) value).longValue()));
        }
        throw new ErrorValue(StringUtils.fromString("incompatible types: '" + typeName(value) + "' cannot be converted to 'decimal'"));
    }

    private static Type getType(Object value) {
        if (value == null) {
            return PredefinedTypes.TYPE_NULL;
        } else if (value instanceof BError) {
            return ((BError) value).getType();
        } else if (value instanceof BObject) {
            return ((BObject) value).getType();
        } else if (value instanceof MapValue) {
            return ((MapValue<?, ?>) value).getType();
        } else if (value instanceof ArrayValue) {
            return ((ArrayValue) value).getType();
        } else if (value instanceof BString) {
            return PredefinedTypes.TYPE_STRING;
        } else if (value instanceof Long) {
            return PredefinedTypes.TYPE_INT;
        } else if (value instanceof Boolean) {
            return PredefinedTypes.TYPE_BOOLEAN;
        } else if (value instanceof DecimalValue) {
            return PredefinedTypes.TYPE_DECIMAL;
        }
        return null;
    }

    private static String typeName(Object value) {
        Type type = getType(value);
        return type != null ? type.getName() : value.getClass().getSimpleName();
    }
}
