// Stand-in for the IDE host.
package com.intellij.database.dataSource;

public final class DatabaseConnectionManager {
    private DatabaseConnectionManager() {
    }

    public interface Listener {
        void connectionChanged(DatabaseConnection connection, boolean added);
    }
}
