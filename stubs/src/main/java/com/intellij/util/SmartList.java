// Stand-in for the IDE host.
package com.intellij.util;

import java.util.ArrayList;

public class SmartList<E> extends ArrayList<E> {
    public SmartList() {
    }
}
