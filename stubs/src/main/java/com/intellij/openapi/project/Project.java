// Stand-in for the IDE host.
package com.intellij.openapi.project;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.messages.MessageBus;
import java.lang.reflect.Constructor;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/** A project opened from a directory: one module whose content root is that directory. */
public final class Project extends UserDataHolderBase implements Disposable {
    private final VirtualFile baseDir;
    private final Module module;
    private final MessageBus messageBus = new MessageBus();
    private final Job job = SupervisorKt.SupervisorJob(null);
    private final CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getDefault()));
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private final Map<String, List<Object>> listeners = new ConcurrentHashMap<>();
    private volatile boolean disposed;

    public Project(Path baseDir) {
        this.baseDir = VirtualFile.of(baseDir);
        this.module = new Module(this, this.baseDir);
    }

    public String getName() {
        return baseDir.getName();
    }

    public String getBasePath() {
        return baseDir.getPath();
    }

    public VirtualFile getBaseDir() {
        return baseDir;
    }

    public Module[] getModules() {
        return new Module[]{module};
    }

    public MessageBus getMessageBus() {
        return messageBus;
    }

    public Job getJob() {
        return job;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public boolean isDefault() {
        return false;
    }

    /**
     * This is true from construction until disposal, while in the platform it becomes true only
     * once the project has finished opening.
     */
    public boolean isInitialized() {
        return !disposed;
    }

    /**
     * Only the flag and the job change here; services and listeners are not disposed as the
     * platform disposes them.
     */
    public void dispose() {
        disposed = true;
        job.cancel(null);
    }

    /**
     * Creates the service on first use with a (), (Project) or (Project, CoroutineScope) constructor;
     * a constructor may get other services (so no computeIfAbsent, which must not nest).
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> serviceClass) {
        // Any class is created on request here, registered or not, but the platform only provides
        // declared or @Service classes.
        Object service = services.get(serviceClass);
        if (service == null) services.put(serviceClass, service = create(serviceClass));
        return (T) service;
    }

    /** The project listeners of plugin.xml for the topic (a listener interface), created on first use. */
    @SuppressWarnings("unchecked")
    public <L> List<L> getListeners(Class<L> topic) {
        return (List<L>) listeners.computeIfAbsent(topic.getName(), name -> {
            List<Object> result = new ArrayList<>();
            for (String className : ApplicationManager.getApplication().getProjectListenerClasses(name)) {
                result.add(create(ApplicationManager.getApplication().loadClass(className)));
            }
            return result;
        });
    }

    private Object create(Class<?> cls) {
        try {
            // A constructor taking only a CoroutineScope is not matched, though the platform
            // accepts one, so such a class falls through to the no-arg lookup.
            for (Constructor<?> c : cls.getDeclaredConstructors()) {
                Class<?>[] types = c.getParameterTypes();
                c.setAccessible(true);
                if (types.length == 2 && types[0] == Project.class && types[1] == CoroutineScope.class) {
                    return c.newInstance(this, coroutineScope);
                }
                if (types.length == 1 && types[0] == Project.class) return c.newInstance(this);
            }
            Constructor<?> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + cls.getName(), e);
        }
    }
}
