// Stand-in for the IDE host.
package com.intellij.codeInsight.daemon;

import com.intellij.psi.PsiElement;

public class LineMarkerInfo<T extends PsiElement> {
}
