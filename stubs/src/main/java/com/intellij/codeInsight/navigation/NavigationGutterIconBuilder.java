// Stand-in for the IDE host.
package com.intellij.codeInsight.navigation;

import com.intellij.codeInsight.daemon.LineMarkerInfo;
import com.intellij.openapi.editor.markup.GutterIconRenderer;
import com.intellij.psi.PsiElement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import javax.swing.Icon;

// The converter maps the target to the elements the gutter icon navigates to.
public class NavigationGutterIconBuilder {
    private final Icon icon;
    private final Function<PsiElement, ? extends Collection<? extends PsiElement>> converter;
    private final List<PsiElement> targets = new ArrayList<>();
    private String tooltipText;

    private NavigationGutterIconBuilder(Icon icon, Function<PsiElement, ? extends Collection<? extends PsiElement>> converter) {
        this.icon = icon;
        this.converter = converter;
    }

    public static NavigationGutterIconBuilder create(Icon icon,
                                                     Function<PsiElement, ? extends Collection<? extends PsiElement>> converter) {
        return new NavigationGutterIconBuilder(icon, converter);
    }

    public NavigationGutterIconBuilder setTarget(PsiElement target) {
        targets.clear();
        targets.add(target);
        return this;
    }

    public NavigationGutterIconBuilder setTooltipText(String tooltipText) {
        this.tooltipText = tooltipText;
        return this;
    }

    /** Where the icon sits in the gutter; the launcher prints no layout. */
    public NavigationGutterIconBuilder setAlignment(GutterIconRenderer.Alignment alignment) {
        return this;
    }

    /** The marker on element, navigating to what the converter gives for each target. */
    public LineMarkerInfo<PsiElement> createLineMarkerInfo(PsiElement element) {
        List<PsiElement> navigation = new ArrayList<>();
        for (PsiElement target : targets) navigation.addAll(converter.apply(target));
        return new LineMarkerInfo<>(element, icon, tooltipText, navigation);
    }
}
