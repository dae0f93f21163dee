// Stand-in for the host runtime (not the real one): a mapping value of a record or map type.
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BMap;

import java.util.Map;

public interface MapValue<K, V> extends BMap<K, V>, Map<K, V>, RefValue {
    void populateInitialValue(K key, V value);

    K[] getKeys();

    Type getType();
}
