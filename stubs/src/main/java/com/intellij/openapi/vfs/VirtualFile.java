// Stand-in for the IDE host.
package com.intellij.openapi.vfs;

import com.intellij.openapi.util.UserDataHolderBase;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

/** A file or directory read from disk, or an entry of a jar opened as a zip file system. */
public final class VirtualFile extends UserDataHolderBase {
    private static final Map<Path, VirtualFile> FILES = new ConcurrentHashMap<>();
    private final Path path;

    private VirtualFile(Path path) {
        this.path = path;
    }

    /** The one VirtualFile of an existing path, or null. */
    public static VirtualFile of(Path path) {
        Path normalized = path.isAbsolute() ? path.normalize() : path.toAbsolutePath().normalize();
        return Files.exists(normalized) ? FILES.computeIfAbsent(normalized, VirtualFile::new) : null;
    }

    /** The file or jar entry of a class-path resource, or null. */
    public static VirtualFile of(URL url) {
        if (url == null) return null;
        try {
            URI uri = url.toURI();
            if (uri.getScheme().equals("jar")) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException opened) {
                    // the jar is open already
                }
            }
            return of(Path.of(uri));
        } catch (URISyntaxException | IOException e) {
            throw new IllegalStateException("Cannot read " + url, e);
        }
    }

    /**
     * Jar entries give their zip file system path here, while IntelliJ's toNioPath throws
     * UnsupportedOperationException for files it cannot map to a Path.
     */
    public Path toNioPath() {
        return path;
    }

    public String getName() {
        Path name = path.getFileName();
        return name == null ? "" : name.toString().replace("/", "");
    }

    public String getExtension() {
        String name = getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : name.substring(dot + 1);
    }

    public String getNameWithoutExtension() {
        String name = getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    public boolean isInLocalFileSystem() {
        return path.getFileSystem() == FileSystems.getDefault();
    }

    /** Local files by their path with '/'; jar entries as "jarPath!/entry". */
    public String getPath() {
        if (isInLocalFileSystem()) return path.toString().replace('\\', '/');
        return path.getFileSystem().toString().replace('\\', '/') + "!" + path;
    }

    public String getUrl() {
        return (isInLocalFileSystem() ? "file://" : "jar://") + getPath();
    }

    public VirtualFile getParent() {
        Path parent = path.getParent();
        return parent == null ? null : of(parent);
    }

    public boolean isDirectory() {
        return Files.isDirectory(path);
    }

    public boolean isValid() {
        // This stub checks the disk on every call, while IntelliJ's VirtualFile stays valid until
        // a VFS refresh records the deletion.
        return Files.exists(path);
    }

    public VirtualFile[] getChildren() {
        if (!isDirectory()) return new VirtualFile[0];
        try (Stream<Path> list = Files.list(path)) {
            return list.sorted().map(VirtualFile::of).toArray(VirtualFile[]::new);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public VirtualFile findChild(String name) {
        return isDirectory() ? of(path.resolve(name)) : null;
    }

    public VirtualFile findFileByRelativePath(String relativePath) {
        return of(path.resolve(relativePath));
    }

    public VirtualFile getCanonicalFile() {
        try {
            return isInLocalFileSystem() ? of(path.toRealPath()) : this;
        } catch (IOException e) {
            return null;
        }
    }

    public long getTimeStamp() {
        try {
            return Files.getLastModifiedTime(path).toMillis();
        } catch (IOException e) {
            return 0;
        }
    }

    public byte[] contentsToByteArray() throws IOException {
        return Files.readAllBytes(path);
    }

    @Override
    public String toString() {
        return getPath();
    }
}
