/*
 * Defines a source-only marker annotation for int fields, methods and parameters that hold one of
 * the four type constants 1 to 4. The same values are repeated on a nested Companion singleton, so
 * code written against a Companion object resolves to identical numbers.
 */
package com.quasalor.ugphone.ui.widget.shape;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION})
@java.lang.annotation.Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface ShapeType {
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_TWO = 2;
    // Qualified, since the simple name would refer to this field itself
    @NotNull
    public static final Companion Companion = ShapeType.Companion.INSTANCE;

    // Holds the same four values as the outer constants. Its private constructor leaves INSTANCE
    // as the only object, and the outer Companion field exposes that object.
    final class Companion {
        public static final int TYPE_ONE = 1;
        public static final int TYPE_TWO = 2;
        public static final int TYPE_THREE = 3;
        public static final int TYPE_FOUR = 4;
        public static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
