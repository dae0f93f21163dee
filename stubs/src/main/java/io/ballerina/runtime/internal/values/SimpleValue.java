// Stand-in for the host runtime (not the real one): a plain value such as a decimal.
package io.ballerina.runtime.internal.values;

public interface SimpleValue {
}
