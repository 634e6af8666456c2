// Stand-in for the IDE host.
package com.intellij.database.dataSource;

import com.intellij.openapi.project.Project;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The project's open connections; connecting and disconnecting tell the project's listeners. */
public final class DatabaseConnectionManager {
    private final Project project;
    private final List<DatabaseConnection> connections = new CopyOnWriteArrayList<>();

    private DatabaseConnectionManager(Project project) {
        this.project = project;
    }

    public static DatabaseConnectionManager getInstance(Project project) {
        return project.getService(DatabaseConnectionManager.class);
    }

    public DatabaseConnection connect(LocalDataSource dataSource) throws SQLException {
        Connection jdbc = DriverManager.getConnection(dataSource.getUrl(), dataSource.getUsername(), dataSource.getPassword());
        DatabaseConnection connection = new DatabaseConnection() {
            public DatabaseConnectionPoint getConnectionPoint() {
                return () -> dataSource;
            }

            public Project getProject() {
                return project;
            }

            public Connection getJdbcConnection() {
                return jdbc;
            }
        };
        connections.add(connection);
        for (Listener listener : project.getListeners(Listener.class)) listener.connectionChanged(connection, true);
        return connection;
    }

    public void disconnectAll() throws SQLException {
        for (DatabaseConnection connection : connections) {
            connections.remove(connection);
            connection.getJdbcConnection().close();
            for (Listener listener : project.getListeners(Listener.class)) listener.connectionChanged(connection, false);
        }
    }

    public List<DatabaseConnection> getConnections(LocalDataSource dataSource) {
        return connections.stream().filter(c -> c.getConnectionPoint().getDataSource() == dataSource).toList();
    }

    public interface Listener {
        void connectionChanged(DatabaseConnection connection, boolean added);
    }
}
