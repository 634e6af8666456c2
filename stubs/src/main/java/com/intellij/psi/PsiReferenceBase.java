// Stand-in for the IDE host.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

public abstract class PsiReferenceBase<T extends PsiElement> implements PsiReference {
    protected final T myElement;
    private final TextRange myRangeInElement;
    private final boolean mySoft;

    public PsiReferenceBase(T element, TextRange rangeInElement, boolean soft) {
        myElement = element;
        myRangeInElement = rangeInElement;
        mySoft = soft;
    }

    public PsiReferenceBase(T element, TextRange rangeInElement) {
        this(element, rangeInElement, false);
    }

    @Override
    public T getElement() {
        return myElement;
    }

    @Override
    public TextRange getRangeInElement() {
        return myRangeInElement;
    }

    @Override
    public boolean isSoft() {
        return mySoft;
    }

    @Override
    public Object[] getVariants() {
        return new Object[0];
    }

    public abstract static class Poly<T extends PsiElement> extends PsiReferenceBase<T> implements PsiPolyVariantReference {
        public Poly(T element, TextRange rangeInElement, boolean soft) {
            super(element, rangeInElement, soft);
        }

        @Override
        public PsiElement resolve() {
            ResolveResult[] results = multiResolve(false);
            return results.length == 1 ? results[0].getElement() : null;
        }
    }
}
