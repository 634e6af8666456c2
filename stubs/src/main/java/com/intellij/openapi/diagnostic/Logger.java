// Stand-in for the IDE host.
package com.intellij.openapi.diagnostic;

/** Debug output goes to stderr when the system property host.debug is set; warnings always. */
public final class Logger {
    private static final boolean DEBUG = Boolean.getBoolean("host.debug");
    private final String name;

    private Logger(String name) {
        this.name = name;
    }

    public static Logger getInstance(Class<?> cls) {
        return new Logger(cls.getName());
    }

    public void debug(String message) {
        if (DEBUG) System.err.println("DEBUG " + name + ": " + message);
    }

    public void debug(String message, Throwable t) {
        debug(message + ": " + t);
    }

    public void debug(String message, Object... details) {
        debug(message + " " + String.join(" ", java.util.Arrays.stream(details).map(String::valueOf).toList()));
    }

    public void warn(String message, Throwable t) {
        System.err.println("WARN " + name + ": " + message + (t == null ? "" : ": " + t));
    }
}
