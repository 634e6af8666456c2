// Stand-in for the IDE host.
package com.intellij.openapi.application;

import com.intellij.host.LiquibaseHostExtensions;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The application: extensions, application services and project listeners read from every
 * META-INF/plugin.xml on the class path.
 */
public final class Application {
    private final ClassLoader classLoader;
    private final Map<String, List<Extension>> extensions = new ConcurrentHashMap<>();
    private final Map<String, List<String>> projectListeners = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    /** One extension declared in plugin.xml: its attributes and, created on first use, its instance. */
    public final class Extension {
        private final Map<String, String> attributes;
        private Object instance;

        Extension(Map<String, String> attributes) {
            this.attributes = attributes;
        }

        public String getAttribute(String name) {
            return attributes.get(name);
        }

        public synchronized Object getInstance() {
            if (instance == null) {
                String className = attributes.getOrDefault("implementation", attributes.getOrDefault("implementationClass",
                    attributes.getOrDefault("serviceImplementation", attributes.get("instance"))));
                instance = newInstance(loadClass(className));
            }
            return instance;
        }
    }

    Application(ClassLoader classLoader) {
        this.classLoader = classLoader;
        try {
            for (URL url : Collections.list(classLoader.getResources("META-INF/plugin.xml"))) {
                try (InputStream in = url.openStream()) {
                    load(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load plugin.xml", e);
        }
        LiquibaseHostExtensions.registerIn(this, classLoader);
    }

    private void load(Element root) {
        for (Element section : children(root)) {
            // Only the extensions and projectListeners sections are read here; the IDE also reads
            // actions, application listeners and other plugin.xml sections.
            if (section.getTagName().equals("extensions")) {
                String ns = section.getAttribute("defaultExtensionNs");
                for (Element e : children(section)) {
                    register(ns + "." + e.getTagName(), attributes(e));
                }
            } else if (section.getTagName().equals("projectListeners")) {
                for (Element e : children(section)) {
                    projectListeners.computeIfAbsent(e.getAttribute("topic"), k -> new ArrayList<>()).add(e.getAttribute("class"));
                }
            }
        }
    }

    /** Registers an extension declared in plugin.xml. */
    private void register(String extensionPoint, Map<String, String> attributes) {
        extensions.computeIfAbsent(extensionPoint, k -> Collections.synchronizedList(new ArrayList<>())).add(new Extension(attributes));
    }

    /** Registers an extension instance that the host itself hands in. */
    public void registerInstance(String extensionPoint, Object instance) {
        Extension extension = new Extension(Map.of());
        extension.instance = instance;
        extensions.computeIfAbsent(extensionPoint, k -> Collections.synchronizedList(new ArrayList<>())).add(extension);
    }

    public List<Extension> getExtensionBeans(String extensionPoint) {
        return extensions.getOrDefault(extensionPoint, List.of());
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getExtensions(String extensionPoint) {
        List<T> result = new ArrayList<>();
        for (Extension e : getExtensionBeans(extensionPoint)) result.add((T) e.getInstance());
        return result;
    }

    public List<String> getProjectListenerClasses(String topic) {
        return projectListeners.getOrDefault(topic, List.of());
    }

    public Class<?> loadClass(String name) {
        try {
            return Class.forName(name, true, classLoader);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> serviceClass) {
        return (T) services.computeIfAbsent(serviceClass, Application::newInstance);
    }

    public boolean isUnitTestMode() {
        // Fixed false here; the IDE reports whether it runs in unit test mode.
        return false;
    }

    private static Object newInstance(Class<?> cls) {
        try {
            var c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + cls.getName(), e);
        }
    }

    private static List<Element> children(Element parent) {
        List<Element> result = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element e) result.add(e);
        }
        return result;
    }

    private static Map<String, String> attributes(Element e) {
        Map<String, String> result = new LinkedHashMap<>();
        NamedNodeMap map = e.getAttributes();
        for (int i = 0; i < map.getLength(); i++) result.put(map.item(i).getNodeName(), map.item(i).getNodeValue());
        return result;
    }
}
