// Stand-in for the IDE host.
package com.intellij.database.remote.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface RemoteResultSet {
    boolean next() throws SQLException;

    String getString(int columnIndex) throws SQLException;

    static RemoteResultSet of(ResultSet resultSet) {
        return new RemoteResultSet() {
            public boolean next() throws SQLException {
                return resultSet.next();
            }

            public String getString(int columnIndex) throws SQLException {
                return resultSet.getString(columnIndex);
            }
        };
    }
}
