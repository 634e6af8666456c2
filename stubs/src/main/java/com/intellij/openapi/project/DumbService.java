// Stand-in for the IDE host.
package com.intellij.openapi.project;

/** The stand-in indexes nothing in the background, so it is never dumb. */
public final class DumbService {
    private static final DumbService INSTANCE = new DumbService();

    public static DumbService getInstance(Project project) {
        return INSTANCE;
    }

    public static boolean isDumb(Project project) {
        return false;
    }

    public boolean isDumb() {
        return false;
    }
}
