// Stand-in for the IDE host.
package com.intellij.database.console.session;

import com.intellij.database.dataSource.DatabaseConnection;
import com.intellij.database.dataSource.DatabaseConnectionManager;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dataSource.connection.DatabaseDepartment;
import com.intellij.openapi.project.Project;
import java.util.function.Consumer;
import org.jetbrains.annotations.Nullable;

public final class DatabaseSessionManager {
    private DatabaseSessionManager() {
    }

    // The callers pass null for the three Object arguments, so their real types are not known.
    public static Facade getFacade(Project project, LocalDataSource dataSource, @Nullable Object arg2, @Nullable Object arg3,
                                   boolean arg4, @Nullable Object arg5, DatabaseDepartment department) {
        return new Facade(project, dataSource);
    }

    /** Gives the data source's open connection to one action. */
    public static final class Facade {
        private final Project project;
        private final LocalDataSource dataSource;

        private Facade(Project project, LocalDataSource dataSource) {
            this.project = project;
            this.dataSource = dataSource;
        }

        public void run(Consumer<? super DatabaseConnection> action) {
            // Takes the first open connection and throws if none is open; the IDE's facade
            // connects instead.
            action.accept(DatabaseConnectionManager.getInstance(project).getConnections(dataSource).get(0));
        }
    }
}
