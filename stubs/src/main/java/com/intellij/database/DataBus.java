// Stand-in for the IDE host.
package com.intellij.database;

import com.intellij.database.datagrid.DataAuditor;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The project's root auditors, told after each reported statement. */
public final class DataBus {
    private static final Map<Project, List<DataAuditor>> AUDITORS = new ConcurrentHashMap<>();

    private DataBus() {
    }

    /**
     * The parent argument is ignored here, so an auditor is never removed; in the IDE, disposing
     * the parent ends such a registration.
     */
    public static void addRootAuditor(Project project, DataAuditor auditor, Disposable parent) {
        AUDITORS.computeIfAbsent(project, p -> new CopyOnWriteArrayList<>()).add(auditor);
    }

    public static void afterStatement(Project project, DataRequest.Context context) {
        for (DataAuditor auditor : AUDITORS.getOrDefault(project, List.of())) auditor.afterStatement(context);
    }
}
