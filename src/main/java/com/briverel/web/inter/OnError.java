/*
 * Lets an RxJava error consumer be written as a lambda over ErrorInfo; accept hands each Throwable
 * to OnErrorDefaults.accept.
 */
package com.briverel.web.inter;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * RxJava 错误回调
 */
public interface OnError extends Consumer<Throwable> {

    @Override
    default void accept(Throwable throwable) throws Exception {
        OnErrorDefaults.accept(this, throwable);
    }

    void onError(ErrorInfo error) throws Exception;
}
