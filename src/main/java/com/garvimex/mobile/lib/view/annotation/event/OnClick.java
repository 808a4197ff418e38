/*
 * Lists the view ids whose clicks call the annotated method; one method may serve several ids, and
 * ids absent from the layout are ignored.
 */
package com.garvimex.mobile.lib.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注点击方法（参数为被点击的 View），ViewUtils.inject 时绑定到这些 id 的控件
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {
	int[] value();
}
