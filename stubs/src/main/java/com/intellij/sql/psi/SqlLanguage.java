// Stand-in for the IDE host.
package com.intellij.sql.psi;

import com.intellij.lang.Language;

public class SqlLanguage extends Language {
    public static final SqlLanguage INSTANCE = new SqlLanguage();

    private SqlLanguage() {
        super("SQL");
    }
}
