// Stand-in for the IDE host.
package com.intellij.model;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;
import java.util.function.BiFunction;

public interface Pointer<T> {
    T dereference();

    // A pointer that rebuilds its value from the file and the range (files are not edited here).
    static <T> Pointer<T> fileRangePointer(PsiFile file, TextRange range,
                                           BiFunction<? super PsiFile, ? super TextRange, ? extends T> restoration) {
        return () -> restoration.apply(file, range);
    }
}
