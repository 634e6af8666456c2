// Stand-in for the IDE host.
package com.intellij.database.psi;

import com.intellij.openapi.project.Project;
import java.util.List;
import org.jetbrains.annotations.Nullable;

public final class DbPsiFacade {
    public static DbPsiFacade getInstance(Project project) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public List<DbDataSource> getDataSources() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public @Nullable DbDataSource findDataSource(String dataSourceId) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
