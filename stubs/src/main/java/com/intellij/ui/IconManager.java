// Stand-in for the IDE host.
package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

/** Icons are blank and known by name; the launcher prints that name. */
public final class IconManager {
    private static final IconManager INSTANCE = new IconManager();

    public static IconManager getInstance() {
        return INSTANCE;
    }

    /**
     * Loads no image: ignores the loader, key and flags and returns a blank 16x16 icon named by
     * the path.
     */
    public Icon loadRasterizedIcon(String path, ClassLoader classLoader, int cacheKey, int flags) {
        return new NamedIcon(path);
    }

    public Icon loadRasterizedIcon(String path, String expUIPath, ClassLoader classLoader, int cacheKey, int flags) {
        return new NamedIcon(path);
    }

    public Icon getPlatformIcon(PlatformIcons id) {
        return new NamedIcon("Nodes." + id.name());
    }

    public static class NamedIcon implements Icon {
        private final String name;

        public NamedIcon(String name) {
            this.name = name;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
