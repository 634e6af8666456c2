// Stand-in for the IDE host.
package com.intellij.database;

public final class Dbms {
    public static final Dbms MARIA = new Dbms("MARIA");
    public static final Dbms MYSQL = new Dbms("MYSQL");
    private final String name;

    private Dbms(String name) {
        this.name = name;
    }

    /** The dbms a JDBC URL names, e.g. H2 for jdbc:h2:file:db. */
    public static Dbms fromUrl(String url) {
        String name = url.split(":")[1].toUpperCase();
        return name.equals("MARIADB") ? MARIA : name.equals(MYSQL.name) ? MYSQL : new Dbms(name);
    }

    public boolean isMysql() {
        return this == MYSQL;
    }

    @Override
    public String toString() {
        return name;
    }
}
