// Stand-in for the IDE host.
package com.intellij.database.dataSource;

import com.intellij.database.psi.DbDataSource;
import org.jetbrains.annotations.Nullable;

public final class DataSourceFun {
    private DataSourceFun() {
    }

    public static @Nullable LocalDataSource getLocalDataSource(DbDataSource dataSource) {
        return dataSource instanceof LocalDataSource local ? local : null;
    }
}
