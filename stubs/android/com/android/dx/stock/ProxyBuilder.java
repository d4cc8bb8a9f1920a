// Stand-in for dexmaker's ProxyBuilder, whose Dalvik classes the JVM under Robolectric cannot load:
// the members Interent_tool calls, building the subclass on the JVM with ByteBuddy.
package com.android.dx.stock;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;
import net.bytebuddy.implementation.InvocationHandlerAdapter;
import net.bytebuddy.matcher.ElementMatchers;

public final class ProxyBuilder<T> {

    private final Class<T> baseClass;
    private InvocationHandler handler;

    private ProxyBuilder(Class<T> baseClass) {
        this.baseClass = baseClass;
    }

    public static <T> ProxyBuilder<T> forClass(Class<T> clazz) {
        return new ProxyBuilder<T>(clazz);
    }

    /** Dalvik's cache of generated code; the JVM keeps the class in memory instead. */
    public ProxyBuilder<T> dexCache(File dexCacheParent) {
        return this;
    }

    public ProxyBuilder<T> handler(InvocationHandler handler) {
        this.handler = handler;
        return this;
    }

    /** A new instance of a subclass of the class whose every overridable method goes to the handler. */
    public T build() throws IOException {
        try {
            // Unlike dexmaker, a null handler is not refused first, and only the no-argument
            // constructor is used.
            return new ByteBuddy()
                    .subclass(baseClass)
                    .method(ElementMatchers.any())
                    .intercept(InvocationHandlerAdapter.of(handler))
                    .make()
                    .load(baseClass.getClassLoader(), ClassLoadingStrategy.Default.WRAPPER)
                    .getLoaded()
                    .getDeclaredConstructor()
                    .newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }
}
