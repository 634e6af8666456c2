// Stand-in for the IDE host.
package com.intellij.icons;

import com.intellij.ui.IconManager.NamedIcon;
import javax.swing.Icon;

public final class AllIcons {
    public static final class Nodes {
        public static final Icon Constant = new NamedIcon("Nodes.Constant");
        public static final Icon DoneMark = new NamedIcon("Nodes.DoneMark");
        public static final Icon ErrorMark = new NamedIcon("Nodes.ErrorMark");
        public static final Icon Folder = new NamedIcon("Nodes.Folder");
        public static final Icon Tag = new NamedIcon("Nodes.Tag");
    }

    public static final class Providers {
        public static final Icon Liquibase = new NamedIcon("Providers.Liquibase");
    }

    public static final class Gutter {
        public static final Icon OverridingMethod = new NamedIcon("Gutter.OverridingMethod");
    }
}
