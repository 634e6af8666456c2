// Stand-in for the IDE host.
package com.intellij.openapi.application;

public final class ApplicationManager {
    private static volatile Application application;

    /** The application, loading every META-INF/plugin.xml of the context class path on first use. */
    public static Application getApplication() {
        if (application == null) {
            synchronized (ApplicationManager.class) {
                if (application == null) application = new Application(Thread.currentThread().getContextClassLoader());
            }
        }
        return application;
    }
}
