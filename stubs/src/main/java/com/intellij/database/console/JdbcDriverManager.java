// Stand-in for the IDE host.
package com.intellij.database.console;

import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.openapi.project.Project;
import java.util.Collection;

public final class JdbcDriverManager {
    public static JdbcDriverManager getDriverManager(Project project) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public Collection<?> getActiveConfigurations(LocalDataSource dataSource) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
