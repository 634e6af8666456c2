// Stand-in for the IDE host.
package com.intellij.host;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInsight.lookup.LookupElementPresentation;
import com.intellij.codeInsight.lookup.TailTypeDecorator;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.icons.AllIcons;
import com.intellij.lang.folding.FoldingBuilderEx;
import com.intellij.lang.folding.FoldingDescriptor;
import com.intellij.model.Symbol;
import com.intellij.model.psi.PsiSymbolReference;
import com.intellij.model.psi.PsiSymbolReferenceService;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.platform.backend.navigation.NavigationRequest;
import com.intellij.platform.backend.navigation.NavigationTarget;
import com.intellij.platform.backend.presentation.TargetPresentation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import javax.swing.Icon;

/** Code insight as the editor shows it: problems and folds of a file, completion and navigation at a caret. */
final class CodeInsight {
    private CodeInsight() {
    }

    /** The `open` section: problems of each local inspection of the file's language, then its fold regions. */
    static void open(PsiFile file, Consumer<String> out) {
        // Every local inspection registered for the file's language runs here, whatever its
        // enabledByDefault attribute says; in the IDE, an inspection that is switched off in the
        // inspection profile reports nothing.
        for (Application.Extension bean : extensions("com.intellij.localInspection", file)) {
            ProblemsHolder holder = new ProblemsHolder();
            PsiElementVisitor visitor = ((LocalInspectionTool) bean.getInstance()).buildVisitor(holder, true);
            walk(file, element -> element.accept(visitor));
            for (ProblemDescriptor descriptor : holder.getResults()) {
                ProblemDescriptor.Problem problem = (ProblemDescriptor.Problem) descriptor;
                int start = problem.element().getTextRange().getStartOffset() + problem.rangeInElement().getStartOffset();
                out.accept("problem " + position(file, start) + ": " + problem.message()
                    + " (" + problem.highlightType() + ", " + bean.getAttribute("level") + ")");
            }
        }
        for (Application.Extension bean : extensions("com.intellij.lang.foldingBuilder", file)) {
            FoldingBuilderEx builder = (FoldingBuilderEx) bean.getInstance();
            for (FoldingDescriptor fold : builder.buildFoldRegions(file, new Document() {}, false)) {
                TextRange range = fold.getRange();
                out.accept("fold " + position(file, range.getStartOffset()) + "-" + position(file, range.getEndOffset())
                    + " '" + range.substring(file.getText()) + "': " + builder.getPlaceholderText(fold.getElement()));
            }
        }
    }

    /**
     * The file language's completion contributors, then the variants of the references at the caret, both run
     * on a copy of the file with the dummy identifier inserted at the caret, as the editor's completion does.
     */
    static void complete(PsiFile file, String caret, Consumer<String> out) {
        int offset = offset(file, caret);
        Project project = file.getProject();
        String text = file.getText();
        PsiFile copy = PsiManager.getInstance(project).copy(file, text.substring(0, offset) + "IntellijIdeaRulezzz " + text.substring(offset));
        int start = offset;
        while (start > 0 && (Character.isLetterOrDigit(text.charAt(start - 1)) || "_.-".indexOf(text.charAt(start - 1)) >= 0)) start--;
        PsiElement leaf = leaf(copy, offset); // the element holding the dummy identifier
        List<LookupElement> items = new ArrayList<>();
        CompletionParameters parameters = new CompletionParameters(leaf, () -> project);
        for (Application.Extension bean : extensions("com.intellij.completion.contributor", file)) {
            ((CompletionContributor) bean.getInstance()).fillCompletionVariants(parameters, new CompletionResultSet(text.substring(start, offset), items));
        }
        int inLeaf = offset - leaf.getTextRange().getStartOffset();
        for (PsiReference reference : leaf.getReferences()) {
            TextRange range = reference.getRangeInElement();
            if (!range.containsOffset(inLeaf)) continue;
            CompletionResultSet result = new CompletionResultSet(leaf.getText().substring(range.getStartOffset(), inLeaf), items);
            for (Object variant : reference.getVariants()) {
                result.consume(variant instanceof LookupElement element ? element : variant instanceof PsiFileSystemItem item
                    ? LookupElementBuilder.create(item.getName()).withIcon(icon(item)) : LookupElementBuilder.create(variant.toString()));
            }
        }
        // Only the priority of a PrioritizedLookupElement orders the list here, and the stable
        // sort keeps arrival order for all other items; the IDE's lookup also weighs prefix
        // matching and other relevance when it sorts.
        items.sort(Comparator.comparingDouble(item -> item instanceof PrioritizedLookupElement p ? -p.getPriority() : 0));
        Set<String> shown = new LinkedHashSet<>(); // the list shows alike items once
        for (LookupElement item : items) {
            LookupElementPresentation presentation = new LookupElementPresentation();
            item.renderElement(presentation);
            shown.add("item: " + item.getLookupString()
                + (item.getLookupString().equals(presentation.getItemText()) ? "" : "  text: " + presentation.getItemText())
                + (presentation.getTailText() == null ? "" : "  tail: " + presentation.getTailText())
                + (presentation.getTypeText() == null ? "" : "  type: " + presentation.getTypeText())
                + (presentation.getIcon() == null ? "" : "  icon: " + presentation.getIcon())
                + (item instanceof TailTypeDecorator decorator ? "  then: " + decorator.getTailType() : ""));
        }
        shown.forEach(out);
    }

    /** What the references and symbol references at the caret resolve to. */
    static void gotoTarget(PsiFile file, String caret, Consumer<String> out) {
        int offset = offset(file, caret);
        PsiElement leaf = leaf(file, offset);
        int inLeaf = offset - leaf.getTextRange().getStartOffset();
        for (PsiReference reference : leaf.getReferences()) {
            if (!reference.getRangeInElement().containsOffset(inLeaf)) continue;
            PsiElement target = reference.resolve();
            out.accept(reference.getClass().getSimpleName() + " '" + reference.getRangeInElement().substring(leaf.getText()) + "': "
                + (target == null ? "resolves to nothing" : target instanceof PsiFileSystemItem item ? path(item)
                : path(target.getContainingFile()) + ":" + position(target.getContainingFile(), target.getTextRange().getStartOffset())));
        }
        for (PsiSymbolReference reference : PsiSymbolReferenceService.getService().getReferences(leaf)) {
            if (!reference.getRangeInElement().containsOffset(inLeaf)) continue;
            for (Symbol symbol : reference.resolveReference()) {
                NavigationTarget target = (NavigationTarget) symbol.createPointer().dereference();
                TargetPresentation presentation = target.computePresentation();
                NavigationRequest.Source request = (NavigationRequest.Source) target.navigationRequest();
                out.accept("symbol '" + reference.getRangeInElement().substring(leaf.getText()) + "': " + presentation.getPresentableText()
                    + (presentation.getContainerText() == null ? "" : " [" + presentation.getContainerText() + "]")
                    + " (" + presentation.getLocationText() + ", " + presentation.getIcon() + ") at "
                    + path(request.file()) + ":" + position(request.file(), request.range().getStartOffset()));
            }
        }
    }

    static List<Application.Extension> extensions(String extensionPoint, PsiFile file) {
        // Only beans whose language attribute equals the file's language ID exactly are kept, so a
        // completion contributor registered for "any" or for a base language of the file's
        // language is skipped here, though the IDE's completion would run it.
        return ApplicationManager.getApplication().getExtensionBeans(extensionPoint).stream()
            .filter(bean -> file.getLanguage().getID().equals(bean.getAttribute("language"))).toList();
    }

    /** The element and all below it, the element first, as the inspection and other passes visit them. */
    static void walk(PsiElement element, Consumer<PsiElement> visit) {
        visit.accept(element);
        for (PsiElement child : element.getChildren()) walk(child, visit);
    }

    /** The deepest element whose range holds the offset. */
    static PsiElement leaf(PsiElement element, int offset) {
        for (PsiElement child : element.getChildren()) {
            if (child.getTextRange().contains(offset)) return leaf(child, offset);
        }
        return element;
    }

    private static Icon icon(PsiFileSystemItem item) {
        return item.isDirectory() ? AllIcons.Nodes.Folder : Launcher.fileIcon(item.getProject(), item.getVirtualFile());
    }

    private static String path(PsiFileSystemItem item) {
        return Launcher.relative(item.getProject(), item.getVirtualFile());
    }

    /** The offset of a 1-based line:column. */
    static int offset(PsiFile file, String lineColumn) {
        String[] parts = lineColumn.split(":");
        int offset = 0;
        for (int line = 1; line < Integer.parseInt(parts[0]); line++) offset = file.getText().indexOf('\n', offset) + 1;
        return offset + Integer.parseInt(parts[1]) - 1;
    }

    static String position(PsiFile file, int offset) {
        String before = file.getText().substring(0, offset);
        return (before.length() - before.replace("\n", "").length() + 1) + ":" + (offset - before.lastIndexOf('\n'));
    }
}
