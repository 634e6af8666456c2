// Stand-in for the IDE host.
package com.intellij.openapi.util;

import javax.swing.Icon;

public interface Iconable {
    Icon getIcon(int flags);
}
