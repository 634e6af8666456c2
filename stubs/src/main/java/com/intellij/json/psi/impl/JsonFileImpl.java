// Stand-in for the IDE host.
package com.intellij.json.psi.impl;

import com.intellij.json.psi.JsonFile;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.PsiFileImpl;

public class JsonFileImpl extends PsiFileImpl implements JsonFile {
    public static final Language JSON = new Language("JSON") {};

    public JsonFileImpl(Project project, VirtualFile file, String text) {
        super(project, file, text, JSON);
    }
}
