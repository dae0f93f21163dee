/*
 * Holds the init's locals on the strand's frames between a suspension and the resume that reads
 * them back.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.internal.values.TypedescValue;

/**
 * Saved locals of the module init while its strand is suspended. _1 keeps the annotation typedesc.
 */
public class $gen$$0046$0060init$0062Frame {
    public Object _0;
    public TypedescValue _1;
    public int state;
}
