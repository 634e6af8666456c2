// Stand-in for the IDE host.
package com.intellij.database.dataSource.connection.statements;

import com.intellij.database.dataSource.DatabaseConnection;

public final class SmartStatements {
    public static SmartStatements poweredBy(DatabaseConnection connection) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public SmartStatements simple() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public SmartStatements noisy() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public void execute(String sql, StandardExecutionMode mode, ResultsProcessor processor) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
