/*
 * Walks an object's class chain from the most derived class upward and reads each level's generic
 * superclass. It returns the first type argument that is a concrete ViewModel subclass.
 */
package com.common.util.core.reflect.type.resolve;

import androidx.lifecycle.ViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Finds the view model class among the generic parameters of a screen's class or its superclasses. */
public final class ViewModelClassResolver {

    public static Class<?> resolve(Object owner) {
        // The loop ends after Object, whose superclass is null. A null owner throws
        // NullPointerException here.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            Type superType = type.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) continue;
            for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                // For HomeActivity extends BaseActivity<HomeBinding, HomeViewModel>, HomeBinding
                // fails the check and HomeViewModel is returned. Type variables and parameterized
                // arguments are not a Class and are skipped.
                if (argument instanceof Class && ViewModel.class.isAssignableFrom((Class<?>) argument)) {
                    return (Class<?>) argument;
                }
            }
        }
        // Returned when no level names a concrete ViewModel, so callers must handle null.
        return null;
    }
}
