package com.veltezo.tatracker.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 保存 ITaExtraInfoContext 的实现, 未初始化时返回空值
 */
public final class TaExtraInfoContext {
    private static volatile ITaExtraInfoContext sContext;

    public static void init(ITaExtraInfoContext context) {
        sContext = context;
    }

    public static ITaExtraInfoContext get() {
        if (sContext == null) {
            return (ITaExtraInfoContext) Proxy.newProxyInstance(ITaExtraInfoContext.class.getClassLoader(),
                    new Class[]{ITaExtraInfoContext.class}, new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            return method.getReturnType() == int.class ? (Object) 0 : null;
                        }
                    });
        }
        return sContext;
    }
}
