// Stand-in for the IDE host.
package com.intellij.psi;

import com.intellij.json.psi.impl.JsonFileImpl;
import com.intellij.lang.Language;
import com.intellij.lang.properties.psi.impl.PropertiesFileImpl;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.PsiDirectoryImpl;
import com.intellij.psi.impl.PsiFileImpl;
import com.intellij.psi.impl.source.xml.XmlFileImpl;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Parses each file on first use and again after it changed on disk. */
public final class PsiManager {
    private final Project project;
    private final Map<VirtualFile, PsiFileImpl> files = new ConcurrentHashMap<>();
    private final Map<VirtualFile, Long> stamps = new ConcurrentHashMap<>();
    private final Map<VirtualFile, PsiDirectory> directories = new ConcurrentHashMap<>();

    public PsiManager(Project project) {
        this.project = project;
    }

    public static PsiManager getInstance(Project project) {
        return project.getService(PsiManager.class);
    }

    public Project getProject() {
        return project;
    }

    public synchronized PsiFile findFile(VirtualFile file) {
        if (file == null || file.isDirectory() || !file.isValid()) return null;
        long stamp = file.getTimeStamp();
        PsiFileImpl psi = files.get(file);
        // A changed timestamp gives a new PsiFile object here, while IntelliJ keeps one PsiFile
        // per file and reparses its contents in place.
        if (psi == null || stamps.get(file) != stamp) {
            psi = parse(file);
            files.put(file, psi);
            stamps.put(file, stamp);
        }
        return psi;
    }

    /** Writes the file's new text to disk; the next findFile parses it anew. */
    public synchronized void write(VirtualFile file, String text) {
        try {
            Files.writeString(file.toNioPath(), text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        files.remove(file);
    }

    public PsiDirectory findDirectory(VirtualFile file) {
        if (file == null || !file.isDirectory()) return null;
        return directories.computeIfAbsent(file, f -> new PsiDirectoryImpl(this, f));
    }

    public boolean isInProject(PsiElement element) {
        PsiFileSystemItem item = element instanceof PsiFileSystemItem i ? i : element.getContainingFile();
        return item != null && ModuleUtilCore.findModuleForFile(item.getVirtualFile(), project) != null;
    }

    /** A copy of the file with another text, parsed as the file is and not held by the manager. */
    public PsiFile copy(PsiFile original, String text) {
        PsiFileImpl copy = parse(original.getVirtualFile(), text);
        copy.setOriginalFile(original);
        return copy;
    }

    private PsiFileImpl parse(VirtualFile file) {
        try {
            return parse(file, new String(file.contentsToByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return parse(file, "");
        }
    }

    private PsiFileImpl parse(VirtualFile file, String text) {
        String extension = String.valueOf(file.getExtension());
        // The language comes from the extension alone, while IntelliJ asks its file type registry.
        // Unknown extensions fall to plain text, and a null extension becomes the string "null".
        if (extension.equals("xml") || extension.equals("xsd")) return new XmlFileImpl(project, file, text);
        if (extension.equals("json")) return new JsonFileImpl(project, file, text);
        if (extension.equals("properties")) return new PropertiesFileImpl(project, file, text);
        return new PsiFileImpl(project, file, text, Language.TEXT);
    }
}
