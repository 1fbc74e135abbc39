/*
 * Wraps every method annotated with SingleClick and runs it only when XClickUtil, given the
 * clicked View and the annotation's value, reports that the click is not a fast repeat.
 */
package com.pro.ywsh.common;

import android.view.View;

import com.pro.ywsh.view.SingleClick;

import java.lang.reflect.Method;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 点击处理注解类
 */
@Aspect
public class SingleClickAspect {
    @Pointcut("execution(@com.pro.ywsh.view.SingleClick * *(..))")
    public void methodAnnotated() {}

    @Around("methodAnnotated()")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        // The first View argument is taken as the click source. A method with no View argument
        // never runs, because the advice returns without calling proceed.
        View view = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        if (view == null) {
            return;
        }
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod(); //获取被注解的方法
        // Guards the getAnnotation call below, although the pointcut already limits matches to
        // annotated methods.
        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }
        SingleClick singleClick = method.getAnnotation(SingleClick.class);
        //判断是否快速点击
        if (!XClickUtil.isFastDoubleClick(view, singleClick.value())) {
            //不是快速点击，执行原方法
            joinPoint.proceed();
        }
    }
}
