// Stand-in for the IDE host.
package com.intellij.database.dataSource;

import com.intellij.database.Dbms;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.model.basic.BasicModelListener;
import com.intellij.database.psi.DbDataSource;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A data source: a JDBC URL with its user and password; its id and name are the URL. */
public class LocalDataSource implements DbDataSource {
    private final String url;
    private final String username;
    private final String password;
    private final List<BasicModelListener> modelListeners = new CopyOnWriteArrayList<>();

    public LocalDataSource(String url, String username, String password) {
        this.url = url;
        this.username = username;
        this.password = password;
    }

    public String getUniqueId() {
        return url;
    }

    public String getName() {
        return url;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public Dbms getDbms() {
        return Dbms.fromUrl(url);
    }

    public boolean isAutoSynchronize() {
        // Fixed true here; the IDE returns the data source's auto-sync setting.
        return true;
    }

    /** The database model; the host does not introspect, so it never changes. */
    public Object getModel() {
        return (BasicModModel) modelListeners::add;
    }
}
