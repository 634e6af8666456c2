// Stand-in for the IDE host.
package com.intellij.ide.fileTemplates;

import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

public final class FileTemplateUtil {
    private FileTemplateUtil() {
    }

    /** Renders the template with Velocity and writes it as fileName (the template's extension added) into the directory. */
    public static PsiElement createFromTemplate(FileTemplate template, String fileName, Properties props,
                                                PsiDirectory directory) throws Exception {
        VelocityContext context = new VelocityContext();
        props.forEach((key, value) -> context.put(key.toString(), value));
        StringWriter text = new StringWriter();
        new VelocityEngine().evaluate(context, text, template.name(), template.text());
        String name = fileName.endsWith("." + template.getExtension()) ? fileName : fileName + "." + template.getExtension();
        Path file = Files.writeString(Files.createFile(directory.getVirtualFile().toNioPath().resolve(name)), text.toString());
        return PsiManager.getInstance(directory.getProject()).findFile(com.intellij.openapi.vfs.VirtualFile.of(file));
    }
}
