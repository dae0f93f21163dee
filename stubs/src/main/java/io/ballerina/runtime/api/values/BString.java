// Stand-in for the host runtime (not the real one): a string value.
package io.ballerina.runtime.api.values;

public interface BString {
    String getValue();
}
