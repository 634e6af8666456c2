// Stand-in for the IDE host.
package com.intellij.platform.backend.presentation;

import javax.swing.Icon;

/** What a navigation target shows: its text, container, location and icon. */
public interface TargetPresentation {
    static TargetPresentationBuilder builder(String presentableText) {
        return new Builder(presentableText);
    }

    String getPresentableText();

    String getContainerText();

    String getLocationText();

    Icon getIcon();

    final class Builder implements TargetPresentationBuilder, TargetPresentation {
        private final String presentableText;
        private String containerText;
        private String locationText;
        private Icon icon;

        Builder(String presentableText) {
            this.presentableText = presentableText;
        }

        @Override
        public TargetPresentationBuilder containerText(String text) {
            containerText = text;
            return this;
        }

        @Override
        public TargetPresentationBuilder icon(Icon icon) {
            this.icon = icon;
            return this;
        }

        @Override
        public TargetPresentationBuilder locationText(String text) {
            locationText = text;
            return this;
        }

        @Override
        public TargetPresentation presentation() {
            // The builder is its own presentation, so later setter calls change presentations
            // already returned, while IntelliJ's presentation does not change once built.
            return this;
        }

        public String getPresentableText() {
            return presentableText;
        }

        public String getContainerText() {
            return containerText;
        }

        public String getLocationText() {
            return locationText;
        }

        public Icon getIcon() {
            return icon;
        }
    }
}
