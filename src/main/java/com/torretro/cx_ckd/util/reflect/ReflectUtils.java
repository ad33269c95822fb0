package com.torretro.cx_ckd.util.reflect;

import java.lang.reflect.Field;

public class ReflectUtils {

    /**
     * The field declared by clazz or the nearest superclass, whatever its visibility.
     */
    public static Field findField(Class clazz, String name) throws NoSuchFieldException {
        for (Class c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
