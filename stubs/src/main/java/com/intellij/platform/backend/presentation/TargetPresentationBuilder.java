// Stand-in for the IDE host.
package com.intellij.platform.backend.presentation;

import javax.swing.Icon;
import org.jetbrains.annotations.Nullable;

public interface TargetPresentationBuilder {
    TargetPresentationBuilder containerText(@Nullable String text);

    TargetPresentationBuilder icon(@Nullable Icon icon);

    TargetPresentationBuilder locationText(@Nullable String text);

    TargetPresentation presentation();
}
