// Stand-in for the IDE host.
package com.intellij.database.datagrid;

import java.util.List;

public final class DataRequest {
    private DataRequest() {
    }

    /** What ran: who produced the request, and its statements. */
    public static final class Context {
        private final Object producer;
        private final List<Statement> statementContext;

        public Context(Object producer, List<Statement> statementContext) {
            this.producer = producer;
            this.statementContext = statementContext;
        }

        public Object getProducer() {
            return producer;
        }

        public List<Statement> getStatementContext() {
            return statementContext;
        }
    }

    public static final class Statement {
        private final String sql;

        public Statement(String sql) {
            this.sql = sql;
        }

        public String getSql() {
            return sql;
        }
    }
}
