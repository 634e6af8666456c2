// Stand-in for the IDE host.
package com.intellij.database.psi;

import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.host.LiquibaseHostExtensions;
import com.intellij.openapi.project.Project;
import java.util.List;
import java.util.Properties;
import org.jetbrains.annotations.Nullable;

/** The project's data sources: the url, username and password of its liquibase.properties. */
public final class DbPsiFacade {
    private final List<DbDataSource> dataSources;

    private DbPsiFacade(Project project) {
        Properties settings = LiquibaseHostExtensions.settings(project);
        String url = settings == null ? null : settings.getProperty("url");
        dataSources = url == null ? List.of()
            : List.of(new LocalDataSource(url, settings.getProperty("username"), settings.getProperty("password")));
    }

    public static DbPsiFacade getInstance(Project project) {
        return project.getService(DbPsiFacade.class);
    }

    public List<DbDataSource> getDataSources() {
        return dataSources;
    }

    public @Nullable DbDataSource findDataSource(String dataSourceId) {
        return dataSources.stream().filter(d -> d.getUniqueId().equals(dataSourceId)).findFirst().orElse(null);
    }
}
