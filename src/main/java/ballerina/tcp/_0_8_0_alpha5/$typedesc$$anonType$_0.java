/*
 * Each call to instantiate creates a fresh protocol record value. Defaults go in before the given
 * entries, so {name: "TLS"} yields versions [] while an explicit versions entry replaces the
 * default.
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
 * Typedesc of the protocol ($anonType$_0) record. instantiate builds a $value$$anonType$_0,
 * applies its defaults, then the given entries.
 */
public class $typedesc$$anonType$_0 extends TypedescValueImpl {
    public $typedesc$$anonType$_0(Type type, MapValue[] closures) {
        super(type, closures);
    }

    @Override
    public Object instantiate(Strand strand, BInitialValueEntry[] initialValues) {
        // Bound to this typedesc, so the value takes this descriptor's type, which is
        // $anonType$_1's type when called through that subclass.
        $value$$anonType$_0<Object, Object> record = new $value$$anonType$_0<>(this);
        // Runs on the caller's strand; a cancelled strand throws here before any entry is applied.
        $value$$anonType$_0.$init(strand, record);
        // Copied entry by entry, since the array handed in may be typed BInitialValueEntry[].
        record.populateInitialValues(Arrays.copyOf(initialValues, initialValues.length, BMapInitialValueEntry[].class));
        // An empty initialValues array leaves only the defaults. An element that is not a
        // BMapInitialValueEntry makes Arrays.copyOf throw ArrayStoreException.
        return record;
    }
}
