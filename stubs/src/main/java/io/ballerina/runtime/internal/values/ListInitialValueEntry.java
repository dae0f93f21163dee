// Stand-in for the host runtime (not the real one): one initial member of a constructed list.
package io.ballerina.runtime.internal.values;

/**
 * Only expression entries here; the runtime also has spread entries.
 */
public interface ListInitialValueEntry {
    class ExpressionEntry implements ListInitialValueEntry {
        public final Object value;

        public ExpressionEntry(Object value) {
            this.value = value;
        }
    }
}
