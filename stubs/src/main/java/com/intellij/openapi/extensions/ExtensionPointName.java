// Stand-in for the IDE host.
package com.intellij.openapi.extensions;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

public final class ExtensionPointName<T> {
    private static final Logger LOG = Logger.getInstance(ExtensionPointName.class);
    private final String name;

    public ExtensionPointName(String name) {
        this.name = name;
    }

    public static <T> ExtensionPointName<T> create(String name) {
        return new ExtensionPointName<>(name);
    }

    public String getName() {
        return name;
    }

    public List<T> getExtensionList() {
        return ApplicationManager.getApplication().getExtensions(name);
    }

    /** The first extension matching the predicate; an extension that throws is logged and skipped. */
    public T findFirstSafe(Predicate<? super T> predicate) {
        for (T extension : getExtensionList()) {
            try {
                if (predicate.test(extension)) return extension;
            } catch (RuntimeException e) {
                LOG.warn("Extension failed: " + extension, e);
            }
        }
        return null;
    }

    /** The first non-null result; an extension that throws is logged and skipped. */
    public <R> R computeSafeIfAny(Function<? super T, ? extends R> function) {
        for (T extension : getExtensionList()) {
            try {
                R result = function.apply(extension);
                if (result != null) return result;
            } catch (RuntimeException e) {
                LOG.warn("Extension failed: " + extension, e);
            }
        }
        return null;
    }
}
