// Stand-in for the IDE host.
package com.intellij.util.indexing;

import com.intellij.util.ThrowableComputable;

public enum DumbModeAccessType {
    RELIABLE_DATA_ONLY;

    public <T, E extends Throwable> T ignoreDumbMode(ThrowableComputable<T, E> computable) throws E {
        return computable.compute();
    }
}
