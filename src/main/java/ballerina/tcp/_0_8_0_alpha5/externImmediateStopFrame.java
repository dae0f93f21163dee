/*
 * Has only public fields, which hold null, false and 0 in a new instance until a suspending call
 * fills them.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.values.BObject;

/**
 * Holds the locals of externImmediateStop while its strand is yielded. state holds the case to
 * resume at.
 */
public class externImmediateStopFrame {
    public Object _0;
    public BObject _1;
    public boolean _syn0;
    public BObject $_param_jobject_var0_$;
    public Object $_ret_jobject_var_$;
    public int state;
}
