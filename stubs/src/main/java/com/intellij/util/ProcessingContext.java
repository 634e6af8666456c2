// Stand-in for the IDE host.
package com.intellij.util;

public class ProcessingContext {
}
