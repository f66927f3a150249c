// Stand-in for AutoSize's external adapt manager (me.jessyan.autosize), which no registry serves.
package me.jessyan.autosize;

import java.util.HashSet;
import java.util.Set;

public class ExternalAdaptManager {

    private final Set<Class<?>> cancelled = new HashSet<>();

    public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        cancelled.add(targetClass);
        return this;
    }
}
