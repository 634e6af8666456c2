// Stand-in for the IDE host.
package com.intellij.database.psi;

public interface DbDataSource {
    String getUniqueId();
}
