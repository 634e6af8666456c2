/*
 * Resolves path strings to PSI files and directories of a project on the IntelliJ platform,
 * caching each lookup on this project service. Each string overload parses its input into a Path.
 * Absolute paths are then looked up through the virtual file system. Relative paths are searched
 * in the filename index by their last name element, keeping only candidates whose full path ends
 * with the given path. When several modules hold a match, the copy in the module that depends on
 * the others wins. Hits are cached as smart pointers keyed by path, type and scope, and the class
 * also finds the source or library root above a directory.
 */
package com.intellij.liquibase.core;

import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.components.Service;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.LibraryOrderEntry;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.OrderEntry;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SmartPointerManager;
import com.intellij.psi.SmartPsiElementPointer;
import com.intellij.psi.search.FilenameIndex;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.ProjectScope;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.util.CommonProcessors;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.SmartHashSet;

import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Project-level service, so each project gets one instance and its caches are never shared across
 * projects.
 */
@Service(Service.Level.PROJECT)
public final class SearchHelper extends UserDataHolderBase {

    public static final Logger log = Logger.getInstance(SearchHelper.class);
    /**
     * Orders a module that transitively depends on another before it. Used with min(), this picks
     * the most downstream module: if app depends on lib and both hold db/x.xml, app's copy wins.
     * Unrelated modules compare as 0.
     */
    public static final Comparator<Module> MODULES_BY_DEPENDENCY_COMPARATOR = (m1, m2) -> {
        if (deepDependsOn(m1, m2)) {
            return -1;
        } else if (deepDependsOn(m2, m1)) {
            return 1;
        } else {
            return 0;
        }
    };

    /**
     * Platform services are fetched once in the constructor and reused by every lookup.
     */
    private final ProjectRootManager projectRootManager;
    private final ProjectFileIndex projectFileIndex;
    private final Project project;
    private final CachedValuesManager cachedValuesManager;
    private final SmartPointerManager smartPointerManager;
    private final PsiManager psiManager;
    /**
     * Cache keys for findFile, one Key instance per distinct key string. Cached values are found
     * by Key identity, so the same string must always map back to the same Key.
     */
    private final Map<String, Key<CachedValue<SmartPsiElementPointer<? extends PsiFileSystemItem>>>> keys = new ConcurrentHashMap<>();
    /**
     * Cache keys for findDirectory, kept apart from the findFile keys.
     */
    private final Map<String, Key<CachedValue<SmartPsiElementPointer<? extends PsiFileSystemItem>>>> cacheKeysMap;

    public SearchHelper(final Project project) {
        this.project = project;
        projectRootManager = ProjectRootManager.getInstance(project);
        projectFileIndex = ProjectFileIndex.getInstance(project);
        cachedValuesManager = CachedValuesManager.getManager(project);
        smartPointerManager = SmartPointerManager.getInstance(project);
        psiManager = PsiManager.getInstance(project);
        cacheKeysMap = new ConcurrentHashMap<>();
    }

    /**
     * Returns the project's single instance of this service.
     */
    public static SearchHelper getInstance(@NotNull Project project) {
        return project.getService(SearchHelper.class);
    }

    /**
     * A blank or unparsable path yields null rather than an exception.
     */
    public @Nullable PsiDirectory findDirectory(@NotNull String path, @NotNull GlobalSearchScope searchScope) {
        Path parsedPath = parsePath(path);
        if (parsedPath == null) return null;

        return findDirectory(parsedPath, searchScope);
    }

    /**
     * The key string joins path, scope display name and a fixed suffix, so the same path looked up
     * in two scopes is cached separately.
     */
    public @Nullable PsiDirectory findDirectory(@NotNull Path path, @NotNull GlobalSearchScope searchScope) {
        final String keyString = new StringJoiner(":")
                .add(path.toString())
                .add(searchScope.getDisplayName())
                .add("CACHED_KEY").toString();

        // cacheKeysMap is concurrent, as the keys map used by findFile is.
        Key<CachedValue<SmartPsiElementPointer<? extends PsiFileSystemItem>>> key = cacheKeysMap.computeIfAbsent(keyString,
                Key::create);
        // The value is stored on this service, which is a UserDataHolderBase. The provider runs
        // inside a read action because it touches the index and PSI.
        SmartPsiElementPointer<? extends PsiFileSystemItem> pointer = cachedValuesManager.getCachedValue(this, key, () -> ReadAction.compute(() -> {
            PsiDirectory psiDirectory;

            if (path.isAbsolute()) {
                psiDirectory = findDirectoryByAbsolutePath(path, searchScope);
            } else {
                psiDirectory = findDirectoryFromRelativePath(path, searchScope);
            }
            // A smart pointer is cached rather than the PsiDirectory itself, so the entry can
            // survive PSI reparses.
            SmartPsiElementPointer<? extends PsiFileSystemItem> result = psiDirectory == null ? null : smartPointerManager.createSmartPsiElementPointer(psiDirectory);
            Collection<Object> dependencies = new ArrayList<>();
            // The dependency is the found directory; a miss is dropped on any PSI change in the
            // project, so a directory created later is found.
            dependencies.add(psiDirectory != null ? psiDirectory : PsiModificationTracker.getInstance(project));
            return CachedValueProvider.Result.create(result, dependencies);
        }), false);

        // A cached null means a recent lookup found nothing. It is returned directly until the
        // cache is dropped.
        if (pointer == null) return null;

       // getElement returns null when the pointed-to directory has been deleted or invalidated
       // since it was cached.
       PsiDirectory foundDirectory = (PsiDirectory) ReadAction.compute(pointer::getElement);
        if (foundDirectory == null) {
            log.debug("Pointer found, but element is null! Directory: " + path);
        }

        return foundDirectory;
    }

    private @Nullable PsiDirectory findDirectoryByAbsolutePath(@NotNull Path path,
                                                               @NotNull GlobalSearchScope scope) {
        log.debug("Find dir: " + path);
        // The boolean argument asks VfsUtil to refresh, so a directory created on disk outside the
        // IDE can still be found.
        VirtualFile vFile = VfsUtil.findFile(path, true);
        if (vFile == null) {
            log.debug("VirtualFile is null");
            return null;
        }

        // A directory that exists but lies outside the scope, such as a library directory under a
        // project-only scope, counts as not found.
        if (!scope.accept(vFile)) {
            log.debug("Scope non accept");
            return null;
        }
        PsiDirectory foundDirectory = psiManager.findDirectory(vFile);
        if (foundDirectory == null) {
            log.debug("PsiDirectory is null");
            return null;
        }
        return foundDirectory;
    }

    private @Nullable PsiDirectory findDirectoryFromRelativePath(@NotNull Path path,
                                                                 @NotNull GlobalSearchScope scope) {
        // Only the last name element is used to query the index. The endsWith filter then compares
        // whole name elements, so dir/db matches the path db but dir/xdb does not. Directories
        // outside any module sort last through nullsLast. Among equal-ranked candidates, min keeps
        // whichever came first in the list.
        final VirtualFile foundVf = findDirectoriesByName(path.getFileName().toString(), scope).stream()
                .filter(file -> Paths.get(file.getPath()).endsWith(path))
                .min(Comparator.comparing(virtualFile -> ModuleUtilCore.findModuleForFile(virtualFile, this.project),
                        Comparator.nullsLast(MODULES_BY_DEPENDENCY_COMPARATOR))).orElse(null);

        // A null foundVf means no indexed directory matched the full relative path.
        return foundVf == null ? null : PsiManager.getInstance(this.project).findDirectory(foundVf);
    }

    @NotNull
    public List<VirtualFile> findDirectoriesByName(@NotNull String dirName, @NotNull GlobalSearchScope searchScope) {
        // The filename index returns files and directories alike for a name, so the result is
        // narrowed to directories below.
        final Collection<VirtualFile> foundFiles =
                ReadAction.compute(() -> FilenameIndex.getVirtualFilesByName(dirName, searchScope));

        return foundFiles.stream().filter(VirtualFile::isDirectory).toList();
    }

    @Nullable
    @Contract("null, _, _ -> null")
    public <T extends PsiFile> T findFile(@Nullable String path, @NotNull Class<T> fileType,
                                          @NotNull GlobalSearchScope searchScope) {
        // Blank or invalid input returns null, as the contract on this overload declares.
        Path parsedPath = parsePath(path);
        if (parsedPath == null) return null;

        return findFile(parsedPath, fileType, searchScope);
    }


    @Nullable
    public <T extends PsiFile> T findFile(@NotNull Path path, @NotNull Class<T> fileType,
                                          @NotNull GlobalSearchScope searchScope) {
        // The key adds the simple name of the requested PSI class, so one path asked for as two
        // file types is cached twice.
        final String keyString = new StringJoiner(":")
                .add(path.toString())
                .add(fileType.getSimpleName())
                .add(searchScope.getDisplayName())
                .add("CACHED_KEY").toString();

        Key<CachedValue<SmartPsiElementPointer<? extends PsiFileSystemItem>>> key = keys.computeIfAbsent(keyString,
                Key::create);
        SmartPsiElementPointer<? extends PsiFileSystemItem> pointer = cachedValuesManager
                .getCachedValue(this, key, () -> ReadAction.compute(() -> {
                    T psiFile;

                    if (path.isAbsolute()) {
                        psiFile = findFileFromAbsolutePath(path, fileType, searchScope);
                    } else {
                        psiFile = findFileFromRelativePath(path, fileType, searchScope);
                    }

                    SmartPsiElementPointer<? extends PsiFile> result = psiFile == null ? null : smartPointerManager.createSmartPsiElementPointer(psiFile);
                    Collection<Object> dependencies = new ArrayList<>();
                    // Every result, hit or miss, depends on the project-wide modification tracker,
                    // so any PSI change drops the cached entry.
                    dependencies.add(PsiModificationTracker.getInstance(project));

                    return CachedValueProvider.Result.create(result, dependencies);
                }), false);
        if (pointer == null) return null;

        // The pointer may outlive its file, so a null here is logged and returned rather than
        // treated as a cache miss.
        T foundFile = (T) ReadAction.compute(pointer::getElement);
        if (foundFile == null) {
            log.debug("Pointer found, but element is null! File: " + path);
        }

        return foundFile;
    }

    public @Nullable <T extends PsiFile> T findFileFromAbsolutePath(@NotNull Path path,
                                                                    @NotNull Class<T> fileType,
                                                                    @NotNull GlobalSearchScope scope) {

        log.debug("Find file: " + path);
        // Refreshes from disk like the directory lookup, so files written outside the IDE are
        // visible.
        VirtualFile vFile = VfsUtil.findFile(path, true);
        if (vFile == null) {
            log.debug("VirtualFile is null");
            return null;
        }

        // getCanonicalFile resolves symbolic links. The file passes if the scope accepts either
        // the link or its target, but it is rejected if the target cannot be resolved.
        VirtualFile canonicalFile = vFile.getCanonicalFile();
        if (canonicalFile == null || !(scope.accept(vFile) || scope.accept(canonicalFile))) {
            log.debug("Scope non accept");
            return null;
        }
        PsiFile foundFile = psiManager.findFile(vFile);
        if (foundFile == null) {
            log.debug("PsiFile is null");
            return null;
        }
        // A file of another PSI type at this path yields null rather than a ClassCastException.
        if (!fileType.isInstance(foundFile)) {
            log.debug("PsiFile is not cast to '" + fileType + "' type");
            return null;
        }
        return (T) foundFile;
    }

    private @Nullable <T extends PsiFile> T findFileFromRelativePath(@NotNull Path path,
                                                                     @NotNull Class<T> fileType,
                                                                     @NotNull GlobalSearchScope scope) {

        // Uses the same suffix match and module ranking as findDirectoryFromRelativePath. Here the
        // module is looked up from the PsiFile itself, and the candidates come from a set, so ties
        // fall to its iteration order.
        return findFilesByName(path.getFileName().toString(), fileType, scope).stream()
                .filter(file -> Paths.get(file.getVirtualFile().getPath()).endsWith(path))
                .min(Comparator.comparing(ModuleUtilCore::findModuleForFile,
                        Comparator.nullsLast(MODULES_BY_DEPENDENCY_COMPARATOR))).orElse(null);
    }

    @Nullable
    @Contract("null, _, _ -> null")
    public <T extends PsiFile> T findFile(@Nullable String path, @NotNull Class<T> fileType,
                                          boolean includeLibraries) {
        Path parsedPath = parsePath(path);
        if (parsedPath == null) return null;

        return findFile(parsedPath, fileType, includeLibraries);
    }

    @Nullable
    public <T extends PsiFile> T findFile(@NotNull Path path, @NotNull Class<T> fileType,
                                          boolean includeLibraries) {
        // With includeLibraries true the search uses the all scope, which covers library files;
        // otherwise it uses only the project's own content.
        return findFile(path, fileType, includeLibraries ? GlobalSearchScope.allScope(project) : ProjectScope.getProjectScope(project));
    }

    public Collection<VirtualFile> findFilesByName(final Set<String> fileNamesWithoutExt,
                                                   final Set<String> fileExtensions,
                                                   @NotNull GlobalSearchScope searchScope) {
        // An empty set on either side returns at once, because the cross product below would be
        // empty anyway.
        if (fileNamesWithoutExt.isEmpty() || fileExtensions.isEmpty()) {
            return Collections.emptyList();
        }

        // Builds every name and extension pair. For {changelog, master} with {xml, yaml} it yields
        // four names, such as master.yaml. A set is used, so duplicate names are looked up once.
        final Set<String> fileNames = fileNamesWithoutExt.stream()
                .flatMap(fileName -> fileExtensions.stream()
                        .map(ext -> fileName +
                                "." + ext))
                .collect(Collectors.toSet());

        return ReadAction.compute(() -> {
            CommonProcessors.CollectProcessor<VirtualFile> processor =
                    new CommonProcessors.CollectProcessor<>();
            // Passing true for the case flag makes the lookup case-sensitive, so Changelog.XML
            // does not match changelog.xml. The null argument means no id filter is applied.
            FilenameIndex.processFilesByNames(fileNames, true, searchScope, null, processor);
            return processor.getResults();
        });
    }

    public @NotNull <T extends PsiFile> Set<T> findFilesByName(@NotNull String fileName, @NotNull Class<T> fileType,
                                                               @NotNull GlobalSearchScope searchScope) {
        // The result is a set, so a file reached twice is kept once.
        Set<T> files = new SmartHashSet<>();

        Collection<VirtualFile> foundFiles =
                ReadAction.compute(() -> FilenameIndex.getVirtualFilesByName(fileName, searchScope));

        PsiManager psiManager = PsiManager.getInstance(project);

        for (VirtualFile vf : foundFiles) {
            if (vf.isDirectory()) {
                continue;
            }
            PsiFile psiFile = psiManager.findFile(vf);
            // Uses isAssignableFrom on the runtime class, so subclasses of the requested type are
            // accepted.
            if (psiFile != null && fileType.isAssignableFrom(psiFile.getClass())) {
                files.add((T) psiFile);
            }
        }
        return files;
    }

    /**
     * Roots are compared by URL string. A directory counts as a root only when its URL exactly
     * equals one of the collected root URLs.
     */
    private boolean isRoot(PsiDirectory directory, Set<String> rootUrls) {
        final String url = directory.getVirtualFile().getUrl();
        return rootUrls.contains(url);
    }

    /**
     * For a directory in the project, collects its module's source and content roots. For anything
     * else, collects the CLASSES and SOURCES roots of the first library that contains it. If
     * neither applies, the set stays empty.
     */
    private Set<String> getRootUrls(PsiDirectory directory) {
        final Set<String> result = new HashSet<>();
        final ProjectFileIndex fileIndex = projectRootManager.getFileIndex();
        final PsiManager manager = directory.getManager();
        if (manager.isInProject(directory)) {
            final Module module = fileIndex.getModuleForFile(directory.getVirtualFile());
            if (module != null) {
                ModuleRootManager rootManager = ModuleRootManager.getInstance(module);
                Collections.addAll(result, rootManager.getSourceRootUrls());
                Collections.addAll(result, rootManager.getContentRootUrls());
            }
        } else {
            Library library = findLibraryContainingFile(directory.getVirtualFile());
            if (library != null) {
                Collections.addAll(result, library.getUrls(OrderRootType.CLASSES));
                Collections.addAll(result, library.getUrls(OrderRootType.SOURCES));
            }
        }
        return result;
    }

    @Nullable
    public Library findLibraryContainingFile(@NotNull VirtualFile virtualFile) {
        // Only the first LibraryOrderEntry is used, even when several libraries include the file.
        // getLibrary may itself return null.
        final List<OrderEntry> entries = projectFileIndex.getOrderEntriesForFile(virtualFile);
        for (OrderEntry oe : entries) {
            if (oe instanceof LibraryOrderEntry) {
                return ((LibraryOrderEntry) oe).getLibrary();
            }
        }
        return null;
    }

    @Nullable
    public PsiDirectory getSourceRoot(@NotNull PsiDirectory invokeDir) {
        // Walks upward from invokeDir until a directory's URL is one of the roots. For
        // src/main/db/sub under source root src/main, it stops at src/main. If no ancestor
        // matches, the walk passes the top and null is returned.
        final Set<String> rootUrls = getRootUrls(invokeDir);
        PsiDirectory dir = invokeDir;
        while (dir != null && !isRoot(dir, rootUrls)) {
            dir = dir.getParentDirectory();
        }
        return dir;
    }

    @Nullable
    @Contract("null -> null")
    private Path parsePath(@Nullable String path) {
        // Null, empty and whitespace-only strings all end here with null.
        if (StringUtil.isEmptyOrSpaces(path)) {
            return null;
        }

        try {
            Path parsed;
            // A single leading slash or backslash is dropped, so /db/x.xml becomes the relative
            // path db/x.xml and goes through the index search rather than the absolute lookup.
            if (path.startsWith("\\") || path.startsWith("/")) {
                parsed = Paths.get(path.substring(1));
            } else {
                parsed = Paths.get(path);
            }
            return parsed;
        } catch (InvalidPathException e) {
            log.debug("Invalid path: '" + path + "'");
            return null;
        }
    }

    /**
     * Walks the dependency graph recursively, each module once, so a cycle between modules ends.
     * For A -> B -> C, deepDependsOn(A, C) is true through B.
     */
    public static boolean deepDependsOn(final Module one, final Module another) {
        return deepDependsOn(one, another, new HashSet<>());
    }

    private static boolean deepDependsOn(final Module one, final Module another, final Set<Module> visited) {
        // The visited set is shared across all branches. A module reached twice is skipped,
        // because its first visit already returned false; a true result ends anyMatch early.
        if (!visited.add(one)) {
            return false;
        }
        ModuleRootManager rootManager = ModuleRootManager.getInstance(one);
        // The direct check comes first; recursion into the dependencies is only needed when it
        // fails.
        if (rootManager.isDependsOn(another)) {
            return true;
        }
        return Arrays.stream(rootManager.getDependencies()).anyMatch(module -> deepDependsOn(module, another, visited));
    }

    public @NotNull List<PsiFile> findFilesByExt(@NotNull String ext, GlobalSearchScope scope) {
        // The files come from the index by extension within the scope. Each is then turned into
        // its PSI file, in the order returned.
        return ContainerUtil.map(FilenameIndex.getAllFilesByExt(project, ext, scope), psiManager::findFile);
    }
}
