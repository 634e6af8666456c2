// Stand-in for the IDE host.
package com.intellij.database.dataSource.connection.statements;

public enum StandardExecutionMode {
    QUERY
}
