// Stand-in for the IDE host.
package com.intellij.lang;

import com.intellij.sql.psi.SqlLanguage;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Language {
    private static final Map<String, Language> REGISTRY = new ConcurrentHashMap<>();

    /** The languages the host itself knows. */
    public static final Language XML = new Language("XML") {};
    public static final Language TEXT = new Language("TEXT") {};

    static {
        Object sql = SqlLanguage.INSTANCE; // registers the SQL dialects
    }

    private final String id;

    protected Language(String id) {
        this.id = id;
        // A duplicate ID silently keeps the first language here; the IDE throws instead.
        REGISTRY.putIfAbsent(id, this);
    }

    public String getID() {
        return id;
    }

    public static Language findLanguageByID(String id) {
        return id == null ? null : REGISTRY.get(id);
    }

    @Override
    public String toString() {
        return id;
    }
}
