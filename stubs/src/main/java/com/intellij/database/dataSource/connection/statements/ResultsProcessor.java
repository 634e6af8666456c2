// Stand-in for the IDE host.
package com.intellij.database.dataSource.connection.statements;

/** Handles the results of one statement run by {@link SmartStatements}. */
public interface ResultsProcessor {
}
