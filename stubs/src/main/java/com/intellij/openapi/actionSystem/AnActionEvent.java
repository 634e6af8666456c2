// Stand-in for the IDE host.
package com.intellij.openapi.actionSystem;

/** A user action, with the data of where it was invoked. */
public class AnActionEvent {
    private final DataContext dataContext;

    public AnActionEvent(DataContext dataContext) {
        this.dataContext = dataContext;
    }

    public DataContext getDataContext() {
        return dataContext;
    }
}
