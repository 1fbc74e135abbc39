package com.pro.ywsh.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 单击事件注解: 添加{@link SingleClick}注解的方法,用放在OnClick事件中,在指定的最短时间内只会响应一次,多次点击会过滤.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SingleClick {
    //最小的有效点击时间间隔
    long value() default 1000L;
}
