/*
 * Each call to instantiate creates a fresh ClientSecureSocket value, so two callers never share
 * one record.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

import java.util.Arrays;

/**
 * Typedesc of the ClientSecureSocket record. instantiate builds a $value$ClientSecureSocket,
 * applies its defaults, then the given entries.
 */
public class $typedesc$ClientSecureSocket extends TypedescValueImpl {
    /**
     * Closures pass unchanged to the base typedesc.
     */
    public $typedesc$ClientSecureSocket(Type type, MapValue[] closures) {
        super(type, closures);
    }

    @Override
    public Object instantiate(Strand strand, BInitialValueEntry[] initialValues) {
        // Bound to this typedesc, so the new value reports this descriptor's type.
        $value$ClientSecureSocket<Object, Object> record = new $value$ClientSecureSocket<>(this);
        // Runs on the caller's strand. Defaults land before the entries, so an entry for a
        // defaulted field overwrites the default rather than the reverse.
        $value$ClientSecureSocket.$init(strand, record);
        // Copied entry by entry, since the array handed in may be typed BInitialValueEntry[].
        record.populateInitialValues(Arrays.copyOf(initialValues, initialValues.length, BMapInitialValueEntry[].class));
        // An empty entry array leaves only the defaults.
        return record;
    }
}
