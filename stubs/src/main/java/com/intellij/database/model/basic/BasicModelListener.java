// Stand-in for the IDE host.
package com.intellij.database.model.basic;

import java.util.Set;
import org.jetbrains.annotations.Nullable;

public interface BasicModelListener {
    void modified(@Nullable Set<? extends BasicElement> created, @Nullable Set<? extends BasicElement> modified,
                  @Nullable Set<? extends BasicElement> removed);
}
