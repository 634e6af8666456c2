// Stand-in for the IDE host.
package com.intellij.sql.psi;

import com.intellij.lang.Language;

/** The SQL language; each SQL dialect the host knows is a SqlLanguage of its own id. */
public class SqlLanguage extends Language {
    public static final SqlLanguage INSTANCE = new SqlLanguage("SQL");

    static {
        for (String id : new String[]{"GenericSQL", "PostgreSQL", "HSQLDB", "Oracle", "SQLite", "H2", "DB2", "Derby", "TSQL", "MySQL", "MariaDB"}) {
            new SqlLanguage(id);
        }
    }

    private SqlLanguage(String id) {
        super(id);
    }
}
