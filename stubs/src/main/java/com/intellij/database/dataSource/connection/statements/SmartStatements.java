// Stand-in for the IDE host.
package com.intellij.database.dataSource.connection.statements;

import com.intellij.database.DataBus;
import com.intellij.database.console.JdbcEngine;
import com.intellij.database.dataSource.DatabaseConnection;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.database.remote.jdbc.RemoteResultSet;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

/** Runs SQL on a connection; noisy statements are reported to the data bus's auditors. */
public final class SmartStatements {
    private final DatabaseConnection connection;
    private boolean noisy;

    private SmartStatements(DatabaseConnection connection) {
        this.connection = connection;
    }

    public static SmartStatements poweredBy(DatabaseConnection connection) {
        return new SmartStatements(connection);
    }

    public SmartStatements simple() {
        return this;
    }

    public SmartStatements noisy() {
        noisy = true;
        return this;
    }

    /**
     * Ignores the mode and always calls executeQuery, where the IDE runs each mode its own way.
     */
    public void execute(String sql, StandardExecutionMode mode, ResultsProcessor processor) throws SQLException {
        try (Statement statement = connection.getJdbcConnection().createStatement();
             ResultSet resultSet = statement.executeQuery(sql)) {
            processor.process(RemoteResultSet.of(resultSet));
        } finally {
            if (noisy) {
                DataBus.afterStatement(connection.getProject(), new DataRequest.Context(
                    new JdbcEngine(connection.getConnectionPoint().getDataSource()), List.of(new DataRequest.Statement(sql))));
            }
        }
    }
}
