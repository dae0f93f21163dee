// Stand-in for the host runtime (not the real one): a type of the language.
package io.ballerina.runtime.api.types;

public interface Type {
    String getName();
}
