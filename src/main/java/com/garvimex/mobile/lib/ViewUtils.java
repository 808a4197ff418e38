/*
 * Fills view fields and binds click handlers by reflection, walking the activity's class and each
 * superclass below Activity, so annotations in ParentActivity and in its subclasses are all
 * handled. It must run after the layout is set, because every lookup goes through findViewById.
 */
package com.garvimex.mobile.lib;

import android.app.Activity;
import android.view.View;

import com.garvimex.mobile.lib.view.annotation.ViewInject;
import com.garvimex.mobile.lib.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 注入 @ViewInject 字段和 @OnClick 方法
 */
public class ViewUtils {

	public static void inject(final Activity activity) {
		// Subclasses are visited before superclasses, so if a superclass method binds the same id,
		// its listener replaces the subclass's one.
		for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject != null) {
					try {
						field.setAccessible(true);
						// Stores null when the layout has no view with that id.
						field.set(activity, activity.findViewById(inject.value()));
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
			for (final Method method : c.getDeclaredMethods()) {
				OnClick onClick = method.getAnnotation(OnClick.class);
				if (onClick == null) {
					continue;
				}
				method.setAccessible(true);
				for (int id : onClick.value()) {
					View view = activity.findViewById(id);
					// Ids not found in the layout are skipped without error.
					if (view != null) {
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									// The method gets the clicked view as its only argument; any
									// failure, including one thrown inside the method, is rethrown
									// as IllegalStateException.
									method.invoke(activity, v);
								} catch (Exception e) {
									throw new IllegalStateException(e);
								}
							}
						});
					}
				}
			}
		}
	}
}
