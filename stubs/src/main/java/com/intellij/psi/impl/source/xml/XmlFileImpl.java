// Stand-in for the IDE host.
package com.intellij.psi.impl.source.xml;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.PsiFileImpl;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;

public class XmlFileImpl extends PsiFileImpl implements XmlFile {
    public XmlFileImpl(Project project, VirtualFile file, String text) {
        super(project, file, text, Language.XML);
        // The tree is parsed at once here, while IntelliJ builds a file's tree lazily.
        new XmlParser(text).parse(this);
    }

    @Override
    public XmlDocument getDocument() {
        return childrenOf(XmlDocument.class).stream().findFirst().orElse(null);
    }

    @Override
    public XmlTag getRootTag() {
        XmlDocument document = getDocument();
        return document == null ? null : document.getRootTag();
    }
}
