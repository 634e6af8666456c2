// Stand-in for the IDE host.
package com.intellij.database.console.session;

import com.intellij.database.dataSource.DatabaseConnection;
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
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    /** Gives a connection to the data source for the length of one action. */
    public static final class Facade {
        public void run(Consumer<? super DatabaseConnection> action) {
            throw new UnsupportedOperationException("stand-in: not yet");
        }
    }
}
