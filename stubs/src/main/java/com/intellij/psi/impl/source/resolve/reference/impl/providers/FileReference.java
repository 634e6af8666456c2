// Stand-in for the IDE host.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import java.util.ArrayList;
import java.util.List;

// One path segment of a FileReferenceSet.
public class FileReference implements PsiReference {
    private final FileReferenceSet set;
    private final TextRange range;
    private final int index;
    private final String text;

    FileReference(FileReferenceSet set, TextRange range, int index, String text) {
        this.set = set;
        this.range = range;
        this.index = index;
        this.text = text;
    }

    @Override
    public PsiElement getElement() {
        return set.getElement();
    }

    @Override
    public TextRange getRangeInElement() {
        return range;
    }

    /** The first file or directory the segment names in one of its contexts. */
    @Override
    public PsiElement resolve() {
        // This stub gives the first of several targets, while IntelliJ's FileReference.resolve
        // gives null unless exactly one target is found.
        List<PsiFileSystemItem> targets = resolveAll();
        return targets.isEmpty() ? null : targets.get(0);
    }

    private List<PsiFileSystemItem> resolveAll() {
        List<PsiFileSystemItem> targets = new ArrayList<>();
        for (PsiFileSystemItem context : text.isEmpty() ? List.<PsiFileSystemItem>of() : contexts()) {
            VirtualFile file = context.isDirectory() ? context.getVirtualFile().findFileByRelativePath(text) : null;
            PsiManager manager = PsiManager.getInstance(context.getProject());
            if (file != null) targets.add(file.isDirectory() ? manager.findDirectory(file) : manager.findFile(file));
        }
        return targets;
    }

    /** The set's default contexts for the first segment, else what the previous segment resolves to. */
    private List<PsiFileSystemItem> contexts() {
        return index == 0 ? new ArrayList<>(set.computeDefaultContexts()) : ((FileReference) set.getAllReferences()[index - 1]).resolveAll();
    }

    /** The files and directories in the contexts that pass the set's completion filter. */
    @Override
    public Object[] getVariants() {
        List<Object> variants = new ArrayList<>();
        for (PsiFileSystemItem context : contexts()) {
            for (PsiElement child : context.getChildren()) {
                if (child instanceof PsiFileSystemItem item && set.getReferenceCompletionFilter().value(item)) variants.add(item);
            }
        }
        return variants.toArray();
    }

    @Override
    public boolean isSoft() {
        return set.isSoft();
    }

    public FileReferenceSet getFileReferenceSet() {
        return set;
    }

    public boolean isLast() {
        return index == set.getAllReferences().length - 1;
    }

    public int getIndex() {
        return index;
    }

    public String getFileNameToCreate() {
        return text;
    }
}
