/*
 * Walks up from the concrete class toward the given base class until it finds the superclass
 * written as base<Something>, then builds Something with its no-argument constructor.
 */
package com.quasalor.ugphone.base;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Makes the presenter that a screen, fragment or dialog names in its base class's type argument. */
final class Presenters {
    private Presenters() {
    }

    static BasePresenter<?> create(Class<?> cls, Class<?> base) {
        // Example: if MainScreen extends ListScreen and ListScreen extends
        // BaseActivity<ListPresenter>, MainScreen's superclass is plain, so the loop moves up one
        // level and finds ListPresenter there.
        for (Class<?> c = cls; c != null && c != base; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == base) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (!(arg instanceof Class)) {
                    return null;
                }
                Class<?> p = (Class<?>) arg;
                // Interfaces such as EmptyContract.Presenter, and abstract classes, yield null, so
                // that screen has no presenter.
                if (p.isInterface() || Modifier.isAbstract(p.getModifiers())) {
                    return null;
                }
                try {
                    return (BasePresenter<?>) p.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    // A concrete presenter that cannot be built this way makes the screen's
                    // creation fail.
                    throw new IllegalStateException("Cannot create presenter " + p.getName(), e);
                }
            }
        }
        return null;
    }
}
