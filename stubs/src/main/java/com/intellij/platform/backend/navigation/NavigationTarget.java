// Stand-in for the IDE host.
package com.intellij.platform.backend.navigation;

import com.intellij.platform.backend.presentation.TargetPresentation;

public interface NavigationTarget {
    TargetPresentation computePresentation();

    NavigationRequest navigationRequest();
}
