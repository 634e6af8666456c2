// Stand-in for the IDE host.
package com.intellij.database.console;

import com.intellij.database.dataSource.LocalDataSource;
import org.jetbrains.annotations.Nullable;

public class JdbcEngine {
    public @Nullable LocalDataSource getDataSource() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
