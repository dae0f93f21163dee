// Stand-in for the host runtime (not the real one): a list value.
package io.ballerina.runtime.api.values;

public interface BArray {
    byte[] getBytes();

    String[] getStringArray();

    int size();
}
