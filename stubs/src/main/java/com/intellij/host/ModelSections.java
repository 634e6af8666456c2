// Stand-in for the IDE host.
package com.intellij.host;

import com.intellij.codeInsight.daemon.LineMarkerInfo;
import com.intellij.codeInsight.daemon.LineMarkerProvider;
import com.intellij.ide.presentation.Presentation;
import com.intellij.ide.presentation.PresentationProvider;
import com.intellij.ide.structureView.logical.LogicalStructureElementsProvider;
import com.intellij.openapi.application.Application;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

/** The `open` sections of the gutter markers and of the logical structure tree. */
final class ModelSections {
    private ModelSections() {
    }

    /** Runs the line marker providers of the file's language over all its elements, as the editor does. */
    static void gutter(PsiFile file, Consumer<String> out) {
        List<PsiElement> elements = new ArrayList<>();
        CodeInsight.walk(file, elements::add);
        List<LineMarkerInfo<?>> markers = new ArrayList<>();
        for (Application.Extension bean : CodeInsight.extensions("com.intellij.codeInsight.lineMarkerProvider", file)) {
            LineMarkerProvider provider = (LineMarkerProvider) bean.getInstance();
            for (PsiElement element : elements) {
                LineMarkerInfo<?> marker = provider.getLineMarkerInfo(element);
                if (marker != null) markers.add(marker);
            }
            provider.collectSlowLineMarkers(elements, markers);
        }
        for (LineMarkerInfo<?> marker : markers) {
            StringBuilder line = new StringBuilder("gutter: line " + line(marker.getElement()) + ", "
                + marker.getLineMarkerTooltip() + " (" + marker.getIcon() + ") ->");
            for (PsiElement target : marker.getTargets()) {
                line.append(' ').append(Launcher.relative(file.getProject(), target.getContainingFile().getVirtualFile()))
                    .append(':').append(line(target));
            }
            out.accept(line.toString());
        }
    }

    /** The logical structure: the models the providers give for the file, then for each model, indented. */
    static void structure(PsiFile file, Consumer<String> out) {
        List<Object> models = children(file);
        if (!models.isEmpty()) out.accept("structure:");
        for (Object model : models) print(model, "  ", new HashSet<>(), out);
    }

    /** One model as name, type text and icon; a model met again below itself is not expanded. */
    @SuppressWarnings("unchecked")
    private static void print(Object model, String indent, Set<Object> above, Consumer<String> out) {
        PresentationProvider<Object> presentation = null;
        for (Class<?> c = model.getClass(); presentation == null && c != null; c = c.getSuperclass()) {
            Presentation annotation = c.getAnnotation(Presentation.class);
            if (annotation != null) presentation = (PresentationProvider<Object>) newInstance(annotation.provider());
        }
        String type = presentation == null ? null : presentation.getTypeName(model);
        out.accept(indent + (presentation == null ? model : presentation.getName(model) + (type == null || type.isBlank() ? "" : " " + type.trim())
            + " [" + presentation.getIcon(model) + "]"));
        if (!above.add(model)) return;
        for (Object child : children(model)) print(child, indent + "  ", above, out);
        above.remove(model);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> children(Object parent) {
        List<Object> result = new ArrayList<>();
        for (LogicalStructureElementsProvider<?, ?> provider : LogicalStructureElementsProvider.Companion.getProviders(parent)) {
            result.addAll(((LogicalStructureElementsProvider<Object, ?>) provider).getElements(parent));
        }
        return result;
    }

    private static Object newInstance(Class<?> cls) {
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int line(PsiElement element) {
        return element.getContainingFile().getText().substring(0, element.getTextRange().getStartOffset()).split("\n", -1).length;
    }
}
