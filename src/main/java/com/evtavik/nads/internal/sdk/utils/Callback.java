/*
 * Two-outcome listener that receives either a result of type T or a Throwable.
 */
package com.evtavik.nads.internal.sdk.utils;

public interface Callback<T> {
    void onSuccess(T result);
    void onError(Throwable throwable);
}
