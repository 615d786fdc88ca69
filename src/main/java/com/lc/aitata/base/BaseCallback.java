/*
 * Result callback for async work: success with a value, failure or cancellation with a message.
 */
package com.lc.aitata.base;

public interface BaseCallback<T> {

    void onSuccess(T t);

    void onFail(String msg);

    void onCancel(boolean isLoading,String msg);

}
