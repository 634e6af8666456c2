// Stand-in for the IDE host.
package com.intellij.database.dataSource;

import com.intellij.database.Dbms;

public class LocalDataSource {
    public String getUniqueId() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public String getName() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public String getUrl() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public Dbms getDbms() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public boolean isAutoSynchronize() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public Object getModel() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
