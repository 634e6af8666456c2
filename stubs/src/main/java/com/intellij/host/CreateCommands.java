// Stand-in for the IDE host.
package com.intellij.host;

import com.intellij.codeInsight.daemon.quickFix.AbstractCreateFileFix;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.ide.IdeView;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.PsiFileReferenceHelper;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * What a "new changelog" action of another plug-in does: asks the registered changelog directory
 * providers for the selected directory, then creates the file with LiquibaseCreator. That other
 * plug-in knows this one's API, here by name.
 */
final class CreateCommands {
    private CreateCommands() {
    }

    static void newChangelog(Project project, String dir, String name, String type, Consumer<String> out) throws ReflectiveOperationException {
        VirtualFile file = VirtualFile.of(project.getBaseDir().toNioPath().resolve(Path.of(dir)));
        PsiDirectory selected = PsiManager.getInstance(project).findDirectory(file);
        if (selected == null) throw new IllegalArgumentException("no such directory: " + dir);
        IdeView view = () -> new PsiDirectory[]{selected};
        AnActionEvent event = new AnActionEvent(new com.intellij.openapi.actionSystem.DataContext() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T getData(com.intellij.openapi.actionSystem.DataKey<T> key) {
                // Only IDE_VIEW is answered, and any other key, the project included, gives null;
                // in the IDE, the data context of an action in the project view also supplies the
                // project and the selection.
                return key == LangDataKeys.IDE_VIEW ? (T) view : null;
            }
        });
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Class<?> providers = Class.forName("com.intellij.liquibase.core.extension.ChangelogDirectoryProvider", true, loader);
        Object companion = providers.getField("Companion").get(null);
        PsiDirectory target = (PsiDirectory) companion.getClass().getMethod("getChangelogDirectory", Project.class, AnActionEvent.class)
            .invoke(companion, project, event);
        if (target == null) {
            out.accept("changelog directory: none");
            return;
        }
        out.accept("changelog directory: " + Launcher.relative(project, target.getVirtualFile()));
        Class<?> creatorClass = Class.forName("com.intellij.liquibase.core.LiquibaseCreator", true, loader);
        Object creator = creatorClass.getMethod("getInstance", Project.class).invoke(null, project);
        Class<?> fileType = Class.forName("com.intellij.liquibase.core.LiquibaseFileType", true, loader);
        Class<?> quoting = Class.forName("com.intellij.liquibase.core.LiquibaseCreator$ObjectQuotingStrategy", true, loader);
        PsiFile created = (PsiFile) creatorClass.getMethod("createDbChangeLogFile", PsiDirectory.class, String.class, fileType, String.class, quoting)
            .invoke(creator, target, name, enumConstant(fileType, type.toUpperCase(Locale.ROOT)), "", enumConstant(quoting, "LEGACY"));
        if (created == null) {
            out.accept("created: nothing");
            return;
        }
        out.accept("created: " + Launcher.relative(project, created.getVirtualFile()));
        out.accept(created.getText());
    }

    /**
     * The quick fixes for the unresolved file references at the caret (several reference sets on
     * one value offer the same fix, listed once); with a number, applies that fix.
     */
    static void fix(Project project, PsiFile file, String caret, String number, Consumer<String> out) throws IOException {
        int offset = CodeInsight.offset(file, caret);
        PsiElement leaf = CodeInsight.leaf(file, offset);
        List<LocalQuickFix> fixes = new ArrayList<>();
        for (PsiReference reference : leaf.getReferences()) {
            if (!(reference instanceof FileReference fileReference) || reference.resolve() != null
                || !reference.getRangeInElement().containsOffset(offset - leaf.getTextRange().getStartOffset())) continue;
            for (PsiFileReferenceHelper helper : ApplicationManager.getApplication().<PsiFileReferenceHelper>getExtensions("com.intellij.psi.fileReferenceHelper")) {
                if (!helper.isMine(project, file.getVirtualFile())) continue;
                for (LocalQuickFix fix : helper.registerFixes(fileReference)) {
                    if (fixes.stream().noneMatch(f -> text(f).equals(text(fix)))) fixes.add(fix);
                }
            }
        }
        for (int i = 0; i < fixes.size(); i++) out.accept("fix " + (i + 1) + ": " + text(fixes.get(i)));
        if (number == null) return;
        Path base = project.getBaseDir().toNioPath();
        Set<Path> before = files(base);
        ((AbstractCreateFileFix) fixes.get(Integer.parseInt(number) - 1)).invoke(project);
        for (Path created : files(base)) {
            if (before.contains(created)) continue;
            out.accept("created: " + base.relativize(created).toString().replace('\\', '/'));
            out.accept(Files.readString(created));
        }
    }

    private static String text(LocalQuickFix fix) {
        return fix instanceof AbstractCreateFileFix create ? create.getText() : fix.getFamilyName();
    }

    private static Set<Path> files(Path base) throws IOException {
        try (Stream<Path> walk = Files.walk(base)) {
            return walk.filter(Files::isRegularFile).collect(Collectors.toCollection(TreeSet::new));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumConstant(Class<?> type, String name) {
        return Enum.valueOf((Class) type, name);
    }
}
