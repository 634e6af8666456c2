// Stand-in for the IDE host.
package com.intellij.database.remote.jdbc;

public interface RemoteResultSet {
    boolean next();

    String getString(int columnIndex);
}
