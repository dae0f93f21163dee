/*
 * Inherits instantiate unchanged. Only the Type passed in differs, and the records built through
 * it report that type.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.values.MapValue;

/**
 * Typedesc of the protocol ($anonType$_1) record of ListenerSecureSocket. The record has the shape
 * of $anonType$_0, so it is instantiated the same way, against this typedesc's type.
 */
public class $typedesc$$anonType$_1 extends $typedesc$$anonType$_0 {
    /**
     * Type and closures go straight to the $anonType$_0 typedesc.
     */
    public $typedesc$$anonType$_1(Type type, MapValue[] closures) {
        super(type, closures);
    }
}
