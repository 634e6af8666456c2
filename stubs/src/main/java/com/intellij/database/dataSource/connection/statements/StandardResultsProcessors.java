// Stand-in for the IDE host.
package com.intellij.database.dataSource.connection.statements;

import com.intellij.database.remote.jdbc.RemoteResultSet;
import java.util.function.Consumer;

public final class StandardResultsProcessors {
    private StandardResultsProcessors() {
    }

    public static ResultsProcessor allResults(Consumer<? super RemoteResultSet> consumer) {
        return consumer::accept;
    }
}
