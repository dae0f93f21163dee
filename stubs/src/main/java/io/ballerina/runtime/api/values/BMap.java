// Stand-in for the host runtime (not the real one): a mapping value.
package io.ballerina.runtime.api.values;

public interface BMap<K, V> {
    V get(Object key);

    boolean containsKey(Object key);
}
