// Stand-in for the IDE host.
package com.intellij.codeInsight;

public abstract class TailType {
}
