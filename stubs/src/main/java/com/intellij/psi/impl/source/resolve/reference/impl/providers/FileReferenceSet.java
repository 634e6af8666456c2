// Stand-in for the IDE host.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// Splits a path text into one FileReference per segment.
public class FileReferenceSet {
    private final String path;
    private final PsiElement element;
    private final int startInElement;
    private FileReference[] references;

    /** str is the path; startInElement its offset in the element's text. */
    public FileReferenceSet(String str, PsiElement element, int startInElement, PsiReferenceProvider provider,
                            boolean caseSensitive, boolean endingSlashNotAllowed) {
        // provider, caseSensitive and endingSlashNotAllowed are ignored here, unlike the IDE's
        // set, which keeps them.
        this.path = str;
        this.element = element;
        this.startInElement = startInElement;
    }

    /** The path is the element's value text, e.g. an attribute value without its quotes. */
    public FileReferenceSet(PsiElement element) {
        this(ElementManipulators.getValueTextRange(element).substring(element.getText()), element,
             ElementManipulators.getValueTextRange(element).getStartOffset(), null, true, true);
    }

    public PsiElement getElement() {
        return element;
    }

    /** One reference per '/'-separated segment; a leading '/' belongs to none. */
    public PsiReference[] getAllReferences() {
        if (references == null) {
            List<FileReference> list = new ArrayList<>();
            int start = path.startsWith("/") ? 1 : 0;
            for (String segment : path.substring(start).split("/", -1)) {
                list.add(new FileReference(this, TextRange.from(startInElement + start, segment.length()), list.size(), segment));
                start += segment.length() + 1;
            }
            references = list.toArray(new FileReference[0]);
        }
        return references;
    }

    public boolean isSoft() {
        return false;
    }

    public boolean isAbsolutePathReference() {
        return path.startsWith("/");
    }

    public boolean absoluteUrlNeedsStartSlash() {
        // Throws here; the IDE's set answers true unless a subclass overrides it.
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    /** Where the first segment is looked up: the source roots of the file's module for absolute paths, else the file's directory. */
    public Collection<PsiFileSystemItem> computeDefaultContexts() {
        List<PsiFileSystemItem> contexts = new ArrayList<>();
        PsiDirectory directory = element.getContainingFile().getContainingDirectory();
        Module module = ModuleUtilCore.findModuleForPsiElement(element);
        if (!isAbsolutePathReference()) {
            if (directory != null) contexts.add(directory);
        } else if (module != null) {
            for (VirtualFile root : ModuleRootManager.getInstance(module).orderEntries().sources().getRoots()) {
                contexts.add(PsiManager.getInstance(element.getProject()).findDirectory(root));
            }
        }
        return contexts;
    }

    /** Which files and directories completion offers: all. */
    public Condition<PsiFileSystemItem> getReferenceCompletionFilter() {
        return item -> true;
    }
}
