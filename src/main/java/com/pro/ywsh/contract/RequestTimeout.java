/*
 * Method annotation kept at runtime for reflection, carrying a timeout in milliseconds that
 * defaults to one second.
 */
package com.pro.ywsh.contract;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RequestTimeout {
	long timeoutMillis() default 1000L;
}
