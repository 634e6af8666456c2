// Stand-in for the IDE host.
package com.intellij.codeInsight.navigation;

import com.intellij.codeInsight.daemon.LineMarkerInfo;
import com.intellij.openapi.editor.markup.GutterIconRenderer;
import com.intellij.psi.PsiElement;
import java.util.Collection;
import java.util.function.Function;
import javax.swing.Icon;

// The converter maps the target to the elements the gutter icon navigates to.
public class NavigationGutterIconBuilder {
    public static NavigationGutterIconBuilder create(Icon icon,
                                                     Function<PsiElement, ? extends Collection<? extends PsiElement>> converter) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public NavigationGutterIconBuilder setTarget(PsiElement target) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public NavigationGutterIconBuilder setTooltipText(String tooltipText) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public NavigationGutterIconBuilder setAlignment(GutterIconRenderer.Alignment alignment) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public LineMarkerInfo<PsiElement> createLineMarkerInfo(PsiElement element) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
