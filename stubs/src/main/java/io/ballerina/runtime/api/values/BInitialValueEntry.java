// Stand-in for the host runtime (not the real one): one initial member of a constructed value.
package io.ballerina.runtime.api.values;

public interface BInitialValueEntry {
}
