// Stand-in for the IDE host.
package com.intellij.ide.fileTemplates;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class FileTemplateManager {
    private static final FileTemplateManager INSTANCE = new FileTemplateManager();

    /**
     * The project argument is ignored here and one shared manager serves every project, whereas
     * the IDE keeps a manager per project.
     */
    public static FileTemplateManager getInstance(Project project) {
        return INSTANCE;
    }

    public Properties getDefaultProperties() {
        // Only USER is set here; the IDE's default properties also carry date, time and other
        // values.
        Properties properties = new Properties();
        properties.setProperty("USER", System.getProperty("user.name"));
        return properties;
    }

    /** A template that a registered fileTemplateGroup factory lists, from its fileTemplates/j2ee/NAME.ft. */
    public FileTemplate getJ2eeTemplate(String templateName) {
        for (Object o : ApplicationManager.getApplication().getExtensions("com.intellij.fileTemplateGroup")) {
            for (FileTemplateDescriptor descriptor : ((FileTemplateGroupDescriptorFactory) o).getFileTemplatesDescriptor().getTemplates()) {
                if (!descriptor.getFileName().equals(templateName)) continue;
                try (InputStream in = o.getClass().getClassLoader().getResourceAsStream("fileTemplates/j2ee/" + templateName + ".ft")) {
                    if (in != null) return new FileTemplate(templateName, new String(in.readAllBytes(), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        throw new IllegalStateException("Template not found: " + templateName);
    }
}
