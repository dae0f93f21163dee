// Stand-in for the host runtime (not the real one): an object type, its fields, methods and initializers.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.Module;

import java.util.Map;

public class BObjectType extends BType {
    private Map<String, BField> fields = Map.of();
    private BMethodType[] methods = new BMethodType[0];
    private BMethodType generatedInitializer;
    private BMethodType initializer;

    /**
     * pkg and flags are ignored here, so this type has no module or qualifiers.
     */
    public BObjectType(String typeName, Module pkg, long flags) {
        super(typeName);
    }

    public Map<String, BField> getFields() {
        return fields;
    }

    public void setFields(Map<String, BField> fields) {
        this.fields = fields;
    }

    public BMethodType[] getMethods() {
        return methods;
    }

    public void setMethods(BMethodType[] methods) {
        this.methods = methods;
    }

    public void setGeneratedInitializer(BMethodType generatedInitializer) {
        this.generatedInitializer = generatedInitializer;
    }

    public void setInitializer(BMethodType initializer) {
        this.initializer = initializer;
    }
}
