// Stand-in for the host runtime (not the real one): the host keeps a module's locks here; this module takes none.
package io.ballerina.runtime.internal;

public class BLockStore {
}
