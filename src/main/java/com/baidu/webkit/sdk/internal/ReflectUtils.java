/*
 * Looks up methods and fields by name on engine classes and calls or reads them. Every Throwable
 * is caught, so a missing or changed engine member only logs and yields a fallback. The
 * *WithResult and field-reading variants take a default, which calls also return when the method
 * itself returns null; getMethod and the Method-based invoke return null instead.
 */
package com.baidu.webkit.sdk.internal;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflective calls and field access on engine objects. Every failure (missing member, wrong
 * target, thrown exception) is logged and answered with the given default.
 */
public class ReflectUtils {

    /**
     * Finds only public methods, inherited ones included; no access change is made here.
     */
    public static Method getMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        try {
            return cls.getMethod(name, parameterTypes);
        } catch (Throwable t) {
            LogUtils.dumpException(t);
            return null;
        }
    }

    public static Object invoke(Method method, Object receiver, Object... args) {
        try {
            // An exception thrown by the target arrives wrapped in InvocationTargetException and
            // is logged here, not rethrown.
            return method.invoke(receiver, args);
        } catch (Throwable t) {
            LogUtils.dumpException(t);
            return null;
        }
    }

    /** Calls a public (also inherited) method. */
    public static void invoke(Class<?> cls, Object receiver, String name, Class<?>[] types, Object[] args) {
        invokeWithResult(cls, receiver, name, types, args, null);
    }

    public static <T> T invokeWithResult(Class<?> cls, Object receiver, String name, Class<?>[] types,
            Object[] args, T defaultValue) {
        try {
            return call(cls.getMethod(name, types), receiver, args, defaultValue);
        } catch (Throwable t) {
            LogUtils.dumpException(t);
            return defaultValue;
        }
    }

    /** Calls a method declared by cls itself, whatever its access. */
    public static void invokeDeclared(Class<?> cls, Object receiver, String name, Class<?>[] types, Object[] args) {
        invokeDeclaredWithResult(cls, receiver, name, types, args, null);
    }

    public static <T> T invokeDeclaredWithResult(Class<?> cls, Object receiver, String name, Class<?>[] types,
            Object[] args, T defaultValue) {
        try {
            return call(cls.getDeclaredMethod(name, types), receiver, args, defaultValue);
        } catch (Throwable t) {
            LogUtils.dumpException(t);
            return defaultValue;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T call(Method method, Object receiver, Object[] args, T defaultValue) throws Exception {
        // Needed for declared non-public methods, and also for public methods of classes that are
        // not public.
        method.setAccessible(true);
        Object ret = method.invoke(receiver, args);
        // A void or null-returning method yields defaultValue; the cast is unchecked, so T must
        // match the method's real return type.
        return ret != null ? (T) ret : defaultValue;
    }

    public static Object getDeclaredFieldObject(Class<?> cls, Object receiver, String name, Object defaultValue) {
        try {
            // Only fields declared by cls itself are found, not inherited ones; a null receiver
            // reads a static field.
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(receiver);
        } catch (Throwable t) {
            LogUtils.dumpException(t);
            return defaultValue;
        }
    }

    public static int getDeclaredFieldInt(Class<?> cls, Object receiver, String name, int defaultValue) {
        Object value = getDeclaredFieldObject(cls, receiver, name, null);
        // Field.get boxes a primitive int into Integer; a field of any other type, or a failed
        // read, gives defaultValue.
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public static boolean getDeclaredFieldBoolean(Class<?> cls, Object receiver, String name, boolean defaultValue) {
        Object value = getDeclaredFieldObject(cls, receiver, name, null);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public static void setDeclaredFieldInt(Class<?> cls, Object receiver, String name, int value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.setInt(receiver, value);
        } catch (Throwable t) {
            LogUtils.dumpException(t);
        }
    }
}
