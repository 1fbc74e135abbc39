/*
 * Wraps every method carrying the RequestTimeout annotation so that repeated clicks on the same view
 * within a time window are swallowed. The advice takes the first View argument and reads
 * timeoutMillis from the method's RequestTimeout annotation. It then asks ViewClickChecker whether
 * this click falls inside that window, and runs the original method only if it does not.
 */
package com.pro.app.common;

import android.view.View;

import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import com.pro.ywsh.contract.RequestTimeout;

/**
 * @描述 : aop 实现：拦截快速点击事件
 */
@Aspect
public class SingleClickAspect {

    @Pointcut("execution(@com.pro.ywsh.contract.RequestTimeout * *(..))")
    public void methodAnnotated() {
        //point cut method
    }

    //环绕处理
    @Around("methodAnnotated()")
    public void aroundSingleClick(ProceedingJoinPoint joinPoint) throws Throwable {
        //找到view
        View view = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }

        // With no View argument, or without RequestTimeout below, the advice returns without
        // proceeding, so the annotated method never runs.
        if (view == null) {
            return;
        }

        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        Method method = methodSignature.getMethod();
        if (!method.isAnnotationPresent(RequestTimeout.class)) {
            return;
        }

        RequestTimeout singleClick = method.getAnnotation(RequestTimeout.class);
        long time = singleClick.timeoutMillis();


        //防止快速点击
        if (!ViewClickChecker.isDoubleClick(view, time)) {
            //正常逻辑：执行被注解的方法
            joinPoint.proceed();
        }

    }

}
