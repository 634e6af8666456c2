// Stand-in for the IDE host.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

public final class SmartPointerManager {
    private static final SmartPointerManager INSTANCE = new SmartPointerManager();

    /**
     * The project is ignored, while IntelliJ keeps one manager per project.
     */
    public static SmartPointerManager getInstance(Project project) {
        return INSTANCE;
    }

    /** Points at the element while it is valid; after its file is parsed anew, at the element of the same class and range. */
    public <E extends PsiElement> SmartPsiElementPointer<E> createSmartPsiElementPointer(E element) {
        return new Pointer<>(element);
    }

    private static final class Pointer<E extends PsiElement> implements SmartPsiElementPointer<E> {
        private final E element;

        Pointer(E element) {
            this.element = element;
        }

        @Override
        @SuppressWarnings("unchecked")
        public E getElement() {
            if (element.isValid()) return element;
            if (element instanceof PsiFileSystemItem item) {
                PsiManager manager = PsiManager.getInstance(element.getProject());
                return (E) (item.isDirectory() ? manager.findDirectory(item.getVirtualFile()) : manager.findFile(item.getVirtualFile()));
            }
            PsiFile file = element.getContainingFile();
            PsiFile current = file == null ? null : PsiManager.getInstance(element.getProject()).findFile(file.getVirtualFile());
            return current == null ? null : (E) find(current, element);
        }

        private static PsiElement find(PsiElement root, PsiElement old) {
            // An element is found again only when its class and text range are unchanged, so text
            // added before it loses it, while IntelliJ's pointers follow shifted ranges.
            if (root.getClass() == old.getClass() && root.getTextRange().equals(old.getTextRange())) return root;
            for (PsiElement child : root.getChildren()) {
                if (child.getTextRange().getStartOffset() <= old.getTextRange().getStartOffset()
                    && old.getTextRange().getEndOffset() <= child.getTextRange().getEndOffset()) {
                    PsiElement found = find(child, old);
                    if (found != null) return found;
                }
            }
            return null;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Pointer<?> p && p.element.equals(element);
        }

        @Override
        public int hashCode() {
            return element.hashCode();
        }
    }
}
