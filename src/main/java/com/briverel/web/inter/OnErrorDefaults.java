/*
 * Gives static bodies for OnError's defaults. An untyped value is cast to Throwable and passed to
 * accept, and a Throwable is wrapped in ErrorInfo for onError.
 */
package com.briverel.web.inter;

/**
 * OnError 接口默认方法的静态实现
 */
public final class OnErrorDefaults {
    public static void accept(OnError onError, Object value) throws Throwable {
        onError.accept((Throwable) value);
    }

    public static void accept(OnError onError, Throwable throwable) throws Exception {
        onError.onError(new ErrorInfo(throwable));
    }
}
