// Stand-in for the IDE host.
package com.intellij.database.datagrid;

public interface DataAuditor {
    void afterStatement(DataRequest.Context context);
}
