// Stand-in for the host runtime (not the real one): a service's resource method; the module's services declare none.
package io.ballerina.runtime.api.types;

public interface ResourceMethodType {
}
