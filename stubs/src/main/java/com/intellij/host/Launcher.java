// Stand-in for the IDE host.
package com.intellij.host;

import com.intellij.ide.FileIconProvider;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.DomFileDescription;
import com.intellij.util.xml.DomManager;
import java.nio.file.Path;
import java.util.Arrays;
import javax.swing.Icon;

/**
 * The host's part: loads every META-INF/plugin.xml on the class path, opens a directory as a
 * project, runs one command as the IDE would on that user action and prints the result.
 * Usage: projectDir command [args]; positions are line:column, 1-based.
 */
public final class Launcher {
    private final Project project;
    private final StringBuilder out = new StringBuilder();

    private Launcher(Project project) {
        this.project = project;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: <projectDir> <command> [args]; commands: open <file> | complete <file> <line:col>"
                + " | goto <file> <line:col> | doc <file> <line:col> | fix <file> <line:col> [N]"
                + " | new <dir> <name> <xml|yaml|json|sql> | run <command line...> | connect");
            System.exit(2);
        }
        System.out.print(run(Path.of(args[0]), Arrays.copyOfRange(args, 1, args.length)));
        System.exit(0);
    }

    /** Runs one command on the project directory and returns what it prints. */
    public static String run(Path projectDir, String... command) throws Exception {
        Project project = new Project(projectDir);
        try {
            Launcher launcher = new Launcher(project);
            switch (command[0]) {
                case "open" -> launcher.open(command[1]);
                case "complete" -> CodeInsight.complete(launcher.psiFile(command[1]), command[2], launcher::println);
                case "goto" -> CodeInsight.gotoTarget(launcher.psiFile(command[1]), command[2], launcher::println);
                case "new" -> CreateCommands.newChangelog(project, command[1], command[2], command[3], launcher::println);
                case "fix" -> CreateCommands.fix(project, launcher.psiFile(command[1]), command[2], command.length > 3 ? command[3] : null, launcher::println);
                case "doc" -> LanguageCommands.doc(launcher.psiFile(command[1]), command[2], launcher::println);
                case "run" -> RunCommands.run(project, Arrays.copyOfRange(command, 1, command.length), launcher::println);
                case "connect" -> RunCommands.connect(project, launcher::println);
                default -> throw new IllegalArgumentException("unknown command: " + command[0]);
            }
            return launcher.out.toString();
        } finally {
            project.dispose();
        }
    }

    private void println(String line) {
        out.append(line).append('\n');
    }

    private PsiFile psiFile(String path) {
        Path nio = Path.of(path);
        VirtualFile file = VirtualFile.of(nio.isAbsolute() ? nio : project.getBaseDir().toNioPath().resolve(nio));
        PsiFile psiFile = file == null ? null : PsiManager.getInstance(project).findFile(file);
        if (psiFile == null) throw new IllegalArgumentException("no such file: " + path);
        return psiFile;
    }

    /** What the IDE shows when a file is opened. */
    private void open(String path) {
        PsiFile file = psiFile(path);
        println("file: " + path);
        DomFileDescription<?> description = domDescription(file);
        println("changelog: " + (description == null ? "no" : "yes (DOM root " + description.getRootElementClass().getSimpleName() + ")"));
        println("icon: " + icon(file.getVirtualFile()));
        LanguageCommands.open(project, file, this::println);
        RunCommands.decoration(project, file, this::println);
        ModelSections.gutter(file, this::println);
        ModelSections.structure(file, this::println);
        CodeInsight.open(file, this::println);
    }

    /** The registered DOM file description that takes the file, as the DOM manager binds it. */
    static DomFileDescription<?> domDescription(PsiFile file) {
        return file instanceof XmlFile xmlFile ? DomManager.getDomManager(file.getProject()).getDomFileDescription(xmlFile) : null;
    }

    private String icon(VirtualFile file) {
        Icon icon = fileIcon(project, file);
        return icon != null ? icon.toString() : "FileTypes." + (file.getExtension() == null ? "Text" : file.getExtension());
    }

    /** The icon the first registered file icon provider gives, or null. */
    static Icon fileIcon(Project project, VirtualFile file) {
        for (FileIconProvider provider : ApplicationManager.getApplication().<FileIconProvider>getExtensions("com.intellij.fileIconProvider")) {
            Icon icon = provider.getIcon(file, 0, project);
            if (icon != null) return icon;
        }
        return null;
    }

    /** The file's path relative to the project directory, or its whole path outside it. */
    static String relative(Project project, VirtualFile file) {
        String relative = VfsUtil.findRelativePath(project.getBaseDir(), file, '/');
        return relative == null ? file.getPath() : relative;
    }
}
