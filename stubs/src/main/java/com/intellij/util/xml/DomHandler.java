// Stand-in for the IDE host.
package com.intellij.util.xml;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.source.xml.XmlEdits;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlText;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A DOM element, or an attribute value of one, as a proxy of its interface, driven by the
 * interface's annotations. It finds its tag anew on each call, by the path of sub-tag indexes from
 * the root tag, so it stays right after the file was changed and parsed anew.
 */
record DomHandler(Project project, VirtualFile file, List<Integer> path, Class<?> type, String attribute,
                  Class<? extends Converter<?>> converter) implements InvocationHandler {

    static <T> T element(Class<T> type, XmlFile file, List<Integer> path) {
        return type.cast(new DomHandler(file.getProject(), file.getVirtualFile(), path, type, null, null).proxy());
    }

    private Object proxy() {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this);
    }

    private XmlFile xmlFile() {
        return (XmlFile) PsiManager.getInstance(project).findFile(file);
    }

    private XmlTag tag() {
        XmlFile xmlFile = xmlFile();
        XmlTag tag = xmlFile == null ? null : xmlFile.getRootTag();
        for (int i : path) {
            if (tag == null || i >= tag.getSubTags().length) return null;
            tag = tag.getSubTags()[i];
        }
        return tag;
    }

    /**
     * An adder puts the new tag after the last one of its name, else after the last sub-tag; with an
     * index, before the sub-tag of that index among the listed names.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return switch (method.getName()) {
                case "equals" -> args[0] instanceof Proxy && equals(Proxy.getInvocationHandler(args[0]));
                case "hashCode" -> hashCode();
                default -> type.getSimpleName() + path + (attribute == null ? "" : "@" + attribute);
            };
        }
        XmlTag tag = tag();
        if (method.getName().equals("getXmlTag")) return tag;
        if (method.getName().equals("getXmlElement")) return attribute == null || tag == null ? tag : tag.getAttribute(attribute);
        if (attribute != null) {
            Converter c = converter == null ? null : converter.getDeclaredConstructor().newInstance();
            ConvertContext context = new ConvertContext(xmlFile(), tag);
            if (method.getName().equals("setValue")) {
                XmlEdits.setAttribute(tag, attribute, c == null ? (String) args[0] : c.toString(args[0], context));
                return null;
            }
            // Every other method, getStringValue included, returns the converted value; the real
            // DOM's getStringValue gives the raw text.
            String value = tag == null ? null : tag.getAttributeValue(attribute);
            return c == null ? value : c.fromString(value, context);
        }
        if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
        Attribute a = method.getAnnotation(Attribute.class);
        if (a != null) {
            Convert convert = method.getAnnotation(Convert.class);
            return new DomHandler(project, file, path, GenericAttributeValue.class, a.value(), convert == null ? null : (Class) convert.value()).proxy();
        }
        if (method.isAnnotationPresent(TagValue.class)) {
            if (args != null) {
                XmlEdits.setText(tag, (String) args[0]);
                return null;
            }
            StringBuilder text = new StringBuilder();
            for (PsiElement child : tag.getChildren()) if (child instanceof XmlText t) text.append(t.getValue());
            return text.toString();
        }
        List<XmlTag> subTags = Arrays.asList(tag.getSubTags());
        SubTagList list = method.getAnnotation(SubTagList.class);
        if (list != null && method.getReturnType() == List.class) {
            Class<?> elementType = (Class<?>) ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
            List<Object> result = new ArrayList<>();
            for (XmlTag subTag : tag.findSubTags(list.value())) result.add(child(elementType, subTags.indexOf(subTag)));
            return result;
        }
        SubTagsList mixed = method.getAnnotation(SubTagsList.class);
        String name = list != null ? list.value() : mixed.tagName();
        List<String> names = list != null ? List.of(name) : List.of(mixed.value());
        List<XmlTag> siblings = subTags.stream().filter(t -> names.contains(t.getLocalName())).toList();
        int index = args == null ? siblings.size() : (Integer) args[0];
        XmlTag anchor = index < siblings.size() ? siblings.get(index)
            : !siblings.isEmpty() ? siblings.get(siblings.size() - 1) : subTags.isEmpty() ? null : subTags.get(subTags.size() - 1);
        boolean before = index < siblings.size();
        String prefix = tag.getNamespacePrefix();
        XmlEdits.addSubTag(tag, prefix.isEmpty() ? name : prefix + ":" + name, anchor, before);
        return child(method.getReturnType(), anchor == null ? 0 : subTags.indexOf(anchor) + (before ? 0 : 1));
    }

    private Object child(Class<?> childType, int index) {
        List<Integer> childPath = new ArrayList<>(path);
        childPath.add(index);
        return new DomHandler(project, file, childPath, childType, null, null).proxy();
    }
}
