// Stand-in for the IDE host.
package com.intellij.util.text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// A major.minor.patch version, optionally followed by "-pre-release" and/or "+build".
public final class SemVer {
    private static final Pattern PATTERN = Pattern.compile("(\\d+)\\.(\\d+)\\.(\\d+)(?:-[0-9A-Za-z.-]+)?(?:\\+[0-9A-Za-z.-]+)?");

    private final String rawVersion;
    private final int major;
    private final int minor;
    private final int patch;

    public SemVer(@NotNull String rawVersion, int major, int minor, int patch) {
        this.rawVersion = rawVersion;
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    // Null when the text is not such a version, e.g. "4.23".
    @Nullable
    public static SemVer parseFromText(@Nullable String text) {
        if (text == null) {
            return null;
        }
        Matcher m = PATTERN.matcher(text.trim());
        if (!m.matches()) {
            return null;
        }
        try {
            // The pre-release and build parts must match but are not kept, while the real class
            // keeps the pre-release.
            return new SemVer(text.trim(), Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getPatch() {
        return patch;
    }

    @Override
    public String toString() {
        return rawVersion;
    }
}
