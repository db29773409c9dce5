/*
 * Reports a request's outcome: a Throwable on failure, or an untyped result Object on success that
 * the receiver casts.
 */
package com.galranor.emister.retrofit;

public interface RetrofitRequestCallback {

    void onEventFailure(Throwable throwable);

    void onEventSuccess(Object object);

}
