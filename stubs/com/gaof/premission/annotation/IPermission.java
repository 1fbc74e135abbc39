/*
 * Stand-in for the gaof permission library's @IPermission (com.gaof.premission, not served by any
 * registry here): marks the method to run again once every permission of that request code is
 * granted.
 */
package com.gaof.premission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface IPermission {
    int value();
}
