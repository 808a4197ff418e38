/*
 * Its value is the view id; the annotated field receives null when the layout has no such view.
 */
package com.garvimex.mobile.lib.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注控件字段，ViewUtils.inject 时按 id 查找并赋值
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
	int value();
}
