// Stand-in for the IDE host.
package com.intellij.database.model.basic;

public interface BasicElement {
}
