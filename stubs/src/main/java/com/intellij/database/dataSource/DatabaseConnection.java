// Stand-in for the IDE host.
package com.intellij.database.dataSource;

public interface DatabaseConnection {
    DatabaseConnectionPoint getConnectionPoint();
}
