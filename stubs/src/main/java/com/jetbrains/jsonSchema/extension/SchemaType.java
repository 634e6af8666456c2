// Stand-in for the IDE host.
package com.jetbrains.jsonSchema.extension;

public enum SchemaType {
    /**
     * IntelliJ's enum has more values; only embeddedSchema exists here.
     */
    embeddedSchema
}
