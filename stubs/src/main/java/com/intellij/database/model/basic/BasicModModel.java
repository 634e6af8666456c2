// Stand-in for the IDE host.
package com.intellij.database.model.basic;

public interface BasicModModel {
    void addListener(BasicModelListener listener);
}
