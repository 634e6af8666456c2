// Stand-in for the IDE host.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A running OS process (stderr merged into stdout): once started, its output goes to the
 * listeners as it arrives, a line with its line end, or what there is when the process pauses.
 */
public class ProcessHandler {
    /**
     * Every chunk is told under this one key; the IDE gives stdout, stderr and system output
     * separate keys.
     */
    private static final Key<?> STDOUT = Key.create("stdout");
    private final Process process;
    private final List<ProcessListener> listeners = new CopyOnWriteArrayList<>();
    private final Thread reader = new Thread(this::read, "process output");

    public ProcessHandler(Process process) {
        this.process = process;
    }

    public void addProcessListener(ProcessListener listener) {
        listeners.add(listener);
    }

    public void startNotify() {
        reader.start();
    }

    /** Waits until the output has been read and the process has ended; returns its exit code. */
    public int waitFor() throws InterruptedException {
        reader.join();
        return process.waitFor();
    }

    private void read() {
        try (Reader in = new InputStreamReader(process.getInputStream())) {
            StringBuilder text = new StringBuilder();
            for (int c; (c = in.read()) != -1; ) {
                text.append((char) c);
                if (c == '\n' || !in.ready()) {
                    ProcessEvent event = new ProcessEvent(text.toString());
                    text.setLength(0);
                    for (ProcessListener listener : listeners) listener.onTextAvailable(event, STDOUT);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
