// Stand-in for the IDE host.
package com.intellij.database;

import com.intellij.database.datagrid.DataAuditor;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;

public final class DataBus {
    private DataBus() {
    }

    public static void addRootAuditor(Project project, DataAuditor auditor, Disposable parent) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
