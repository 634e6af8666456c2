// Stand-in for the IDE host.
package com.intellij.database.dataSource;

import com.intellij.openapi.project.Project;
import java.sql.Connection;

/** An open JDBC connection of a project to a data source. */
public interface DatabaseConnection {
    DatabaseConnectionPoint getConnectionPoint();

    Project getProject();

    Connection getJdbcConnection();
}
