/*
 * Generic callback that receives one result of type T on completion.
 */
package com.zennerel.extension.phoneauth.base.interfaces;

public interface ActionCallback<T> {

    void onComplete(T t);

}
