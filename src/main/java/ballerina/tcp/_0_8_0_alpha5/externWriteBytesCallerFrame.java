/*
 * A data holder saved when the strand yields: the $_param fields match the Caller object and byte
 * array given to Caller.externWriteBytes, and $_ret keeps the nil or Error it returns.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.values.BArray;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.internal.values.ArrayValue;

/**
 * Holds the locals of externWriteBytesCaller while its strand is yielded. state holds the case to
 * resume at.
 */
public class externWriteBytesCallerFrame {
    public Object _0;
    public BObject _1;
    public boolean _syn0;
    public ArrayValue _2;
    public boolean _syn1;
    public BObject $_param_jobject_var0_$;
    public BArray $_param_jobject_var1_$;
    public Object $_ret_jobject_var_$;
    public int state;
}
