/*
 * A data holder with no behaviour, filled when externInitListener yields and read back on
 * resumption. The $_param fields match the listener, port and config of Listener.externInit, and
 * $_ret keeps the value it returned.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.values.BMap;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.internal.values.MapValue;

/**
 * Holds the locals of externInitListener while its strand is yielded. state is the switch case at
 * which that call resumes.
 */
public class externInitListenerFrame {
    public Object _0;
    public BObject _1;
    public boolean _syn0;
    public long _2;
    public boolean _syn1;
    public MapValue _3;
    public boolean _syn2;
    public BObject $_param_jobject_var0_$;
    public int $_param_jobject_var1_$;
    public BMap $_param_jobject_var2_$;
    public Object $_ret_jobject_var_$;
    public int state;
}
