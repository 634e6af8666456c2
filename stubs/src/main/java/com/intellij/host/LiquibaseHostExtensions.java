// Stand-in for the IDE host.
package com.intellij.host;

import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.SourceFolder;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.text.SemVer;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import kotlin.Pair;

/**
 * The host's own implementations of the plug-in's framework extension points, which in the IDE
 * other plug-ins hand in: computed from the opened project's liquibase.properties (in the project
 * directory or a source root); a project without that file is not a Liquibase project for them.
 * They are proxies, as the host knows the plug-in's interfaces only by name.
 */
public final class LiquibaseHostExtensions implements InvocationHandler {
    private static final String EP = "com.intellij.liquibase.";
    private static final Map<String, String> INTERFACES = Map.of(
        "frameworkContextProvider", "com.intellij.liquibase.core.extension.LiquibaseFrameworkContextProvider",
        "liquibaseRunInfoProvider", "com.intellij.liquibase.core.extension.LiquibaseRunInfoProvider",
        "liquibaseProjectConfigsProvider", "com.intellij.liquibase.core.configs.LiquibaseProjectConfigsProviderEP",
        "changesetAuthorProvider", "com.intellij.liquibase.core.extension.LiquibaseAuthorProvider");

    /** Registers one implementation of each extension point whose interface is on the class path. */
    public static void registerIn(Application application, ClassLoader classLoader) {
        INTERFACES.forEach((name, interfaceName) -> {
            try {
                Class<?> type = Class.forName(interfaceName, false, classLoader);
                application.registerInstance(EP + name, Proxy.newProxyInstance(classLoader, new Class<?>[]{type}, new LiquibaseHostExtensions()));
            } catch (ClassNotFoundException ignored) {
                // the plug-in is not on the class path
            }
        });
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
        Object arg = args == null ? null : args[0];
        return switch (method.getName()) {
            case "toString" -> "host " + method.getDeclaringClass().getSimpleName();
            case "hashCode" -> System.identityHashCode(proxy);
            case "equals" -> proxy == arg;
            case "isLiquibaseSupported" -> settings((Project) arg) != null;
            case "findMainChangeLogFiles" -> mainChangeLog((Project) arg) == null ? List.of() : List.of(mainChangeLog((Project) arg));
            case "changelogDirPatterns" -> changelogDirPatterns((Project) arg);
            case "createChangelogQuickFixes" -> List.of();
            case "getLiquibaseVersion" -> SemVer.parseFromText(liquibaseVersion());
            case "getSettingsLabels" -> list(settings((Project) arg), "labels");
            case "getSettingsContexts" -> list(settings((Project) arg), "contexts");
            case "getInfo" -> runInfo(((ExecutionEnvironment) arg).getProject(), method.getReturnType());
            case "getAssociatedDataSourceIds" -> configs(((Module) arg).getProject()) == null ? List.of() : List.of(configs(((Module) arg).getProject()));
            case "getAssociatedDataSourceAndConfig" -> configs(((PsiFileSystemItem) arg).getProject());
            case "getConfigsForDataSource" -> {
                Pair<String, Object> configs = configs((Project) arg);
                yield configs != null && configs.getFirst().equals(args[1]) ? configs.getSecond() : null;
            }
            case "getAuthors" -> List.of(System.getProperty("user.name"));
            default -> throw new UnsupportedOperationException(method.getName());
        };
    }

    /** The project's liquibase.properties, or null when it has none. */
    public static Properties settings(Project project) {
        VirtualFile file = project.getBaseDir().findChild("liquibase.properties");
        for (SourceFolder folder : sourceFolders(project)) {
            if (file == null) file = folder.getFile().findChild("liquibase.properties");
        }
        if (file == null) return null;
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(file.toNioPath())) {
            properties.load(reader);
        } catch (IOException e) {
            return null;
        }
        return properties;
    }

    private static List<SourceFolder> sourceFolders(Project project) {
        // Only the first module's first content entry is searched for source folders; a project
        // without a module makes the array access throw.
        return Arrays.asList(ModuleRootManager.getInstance(project.getModules()[0]).getContentEntries()[0].getSourceFolders());
    }

    /** The changeLogFile found under a source root. */
    private static VirtualFile mainChangeLog(Project project) {
        Properties settings = settings(project);
        String path = settings == null ? null : settings.getProperty("changeLogFile");
        if (path == null) return null;
        for (SourceFolder folder : sourceFolders(project)) {
            VirtualFile file = folder.getFile().findFileByRelativePath(path.replaceFirst("^classpath:", "").replaceFirst("^/", ""));
            if (file != null) return file;
        }
        return null;
    }

    /** The main changelog's directory relative to its source root, e.g. db/changelog. */
    private static List<String> changelogDirPatterns(Project project) {
        VirtualFile main = mainChangeLog(project);
        if (main == null) return List.of();
        for (SourceFolder folder : sourceFolders(project)) {
            String relative = VfsUtil.findRelativePath(folder.getFile(), main.getParent(), '/');
            if (relative != null) return List.of(relative);
        }
        return List.of();
    }

    private static List<String> list(Properties settings, String key) {
        String value = settings == null ? null : settings.getProperty(key);
        return value == null || value.isBlank() ? List.of() : Arrays.stream(value.split(",")).map(String::trim).toList();
    }

    private static String liquibaseVersion() throws ReflectiveOperationException {
        return (String) Class.forName("liquibase.util.LiquibaseUtil").getMethod("getBuildVersion").invoke(null);
    }

    private static Object runInfo(Project project, Class<?> type) throws ReflectiveOperationException {
        if (settings(project) == null) return null;
        return type.getConstructor(Project.class, List.class, List.class, boolean.class)
            .newInstance(project, List.of(project.getModules()), List.of(), false);
    }

    /** One config for the project's one module: the data source id is the url; Liquibase's default table. */
    private static Pair<String, Object> configs(Project project) throws ReflectiveOperationException {
        Properties settings = settings(project);
        if (settings == null || settings.getProperty("url") == null) return null;
        Class<?> type = Class.forName("com.intellij.liquibase.core.configs.LiquibaseProjectConfigs");
        Object configs = type.getConstructors()[0].newInstance(null, true, true, settings.getProperty("url"),
            settings.getProperty("changeLogFile", ""), settings.getProperty("databaseChangeLogTableName", "DATABASECHANGELOG"),
            settings.getProperty("defaultSchemaName"), settings.getProperty("liquibaseSchemaName"));
        return new Pair<>(settings.getProperty("url"), configs);
    }
}
