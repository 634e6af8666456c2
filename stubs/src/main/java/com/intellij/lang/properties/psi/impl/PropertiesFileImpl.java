// Stand-in for the IDE host.
package com.intellij.lang.properties.psi.impl;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.PsiFileImpl;

/**
 * A .properties file: one PropertyImpl per property line (with lines continued by a trailing
 * backslash), its PropertyKeyImpl up to the first '=', ':' or whitespace; # and ! lines are comments.
 */
public final class PropertiesFileImpl extends PsiFileImpl {
    public static final Language PROPERTIES = new Language("Properties") {};

    public PropertiesFileImpl(Project project, VirtualFile file, String text) {
        super(project, file, text, PROPERTIES);
        int pos = 0;
        while (pos < text.length()) {
            int start = pos;
            while (start < text.length() && text.charAt(start) != '\n' && Character.isWhitespace(text.charAt(start))) start++;
            int end = text.indexOf('\n', start);
            boolean comment = start < text.length() && (text.charAt(start) == '#' || text.charAt(start) == '!');
            while (!comment && end > 0 && text.charAt(end - 1) == '\\') end = text.indexOf('\n', end + 1);
            if (end < 0) end = text.length();
            if (!comment && start < end) {
                // An escaped '=', ':' or space still ends the key here, unlike the IDE's
                // properties parser.
                int keyEnd = start;
                while (keyEnd < end && "=:".indexOf(text.charAt(keyEnd)) < 0 && !Character.isWhitespace(text.charAt(keyEnd))) keyEnd++;
                add(new PropertyImpl(), start, end).add(new PropertyKeyImpl(), start, keyEnd);
            }
            pos = end + 1;
        }
    }
}
