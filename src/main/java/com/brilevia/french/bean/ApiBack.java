/*
 * Base class for request callbacks: a subclass fixes T, the constructor records that type argument
 * in mClass, and the subclass implements the success, error and end hooks.
 */
package com.brilevia.french.bean;

import java.lang.reflect.ParameterizedType;

public abstract class ApiBack<T> {
    public Class mClass;

    public ApiBack() {
        // Example: new ApiBack<HomeBean>(){} sets mClass to HomeBean.class; a generic argument
        // such as List<X> fails the cast and leaves null.
        if (getClass().getGenericSuperclass() instanceof ParameterizedType) {
            ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
            try {
                mClass = (Class) type.getActualTypeArguments()[0];
            } catch (Exception e) {
                mClass = null;
            }
        }
    }

    abstract public void onSuccessful(T success);

    abstract public void end();

    abstract public void onError(String msg);


}
