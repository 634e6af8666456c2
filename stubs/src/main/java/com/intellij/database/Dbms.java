// Stand-in for the IDE host.
package com.intellij.database;

public final class Dbms {
    public static final Dbms MARIA = new Dbms("MARIA");

    private final String name;

    private Dbms(String name) {
        this.name = name;
    }

    public boolean isMysql() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    @Override
    public String toString() {
        return name;
    }
}
