// Stand-in for the IDE host.
package com.intellij.database.console;

import com.intellij.database.dataSource.LocalDataSource;
import org.jetbrains.annotations.Nullable;

/** What produces statements on a data source. */
public class JdbcEngine {
    private final LocalDataSource dataSource;

    public JdbcEngine(LocalDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public @Nullable LocalDataSource getDataSource() {
        return dataSource;
    }
}
