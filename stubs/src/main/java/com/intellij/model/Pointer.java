// Stand-in for the IDE host.
package com.intellij.model;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;
import java.util.function.BiFunction;

public interface Pointer<T> {
    // A pointer that rebuilds its value from the file and the range as it moves with edits.
    static <T> Pointer<T> fileRangePointer(PsiFile file, TextRange range,
                                           BiFunction<? super PsiFile, ? super TextRange, ? extends T> restoration) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
