// Stand-in for the IDE host.
package com.intellij.ui;

public enum PlatformIcons {
    Property
}
