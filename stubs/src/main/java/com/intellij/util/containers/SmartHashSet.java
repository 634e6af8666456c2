// Stand-in for the IDE host.
package com.intellij.util.containers;

import java.util.HashSet;

public class SmartHashSet<T> extends HashSet<T> {
    public SmartHashSet() {
    }
}
