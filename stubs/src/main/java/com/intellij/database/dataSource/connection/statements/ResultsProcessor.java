// Stand-in for the IDE host.
package com.intellij.database.dataSource.connection.statements;

import com.intellij.database.remote.jdbc.RemoteResultSet;
import java.sql.SQLException;

/** Handles the results of one statement run by {@link SmartStatements}. */
public interface ResultsProcessor {
    void process(RemoteResultSet resultSet) throws SQLException;
}
