// Stand-in for the host runtime (not the real one): a value held by reference.
package io.ballerina.runtime.internal.values;

public interface RefValue {
}
