// Stand-in for the IDE host.
package com.intellij.database.console;

import com.intellij.database.dataSource.DatabaseConnectionManager;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.openapi.project.Project;
import java.util.Collection;

public final class JdbcDriverManager {
    private final Project project;

    private JdbcDriverManager(Project project) {
        this.project = project;
    }

    public static JdbcDriverManager getDriverManager(Project project) {
        return project.getService(JdbcDriverManager.class);
    }

    /** The data source's open connections. */
    public Collection<?> getActiveConfigurations(LocalDataSource dataSource) {
        return DatabaseConnectionManager.getInstance(project).getConnections(dataSource);
    }
}
