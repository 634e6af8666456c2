// Stand-in for the IDE host.
package com.intellij.lang.properties.psi.impl;

import com.intellij.psi.PsiElement;

public abstract class PropertyKeyImpl implements PsiElement {
}
