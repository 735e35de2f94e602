package com.briverel.web.inter;

import com.android.tools.r8.annotations.SynthesizedClassV2;

/**
 * OnError 接口默认方法的静态实现
 */
@SynthesizedClassV2(kind = 8, versionHash = "7a5b85d3ee2e0991ca3502602e9389a98f55c0576b887125894a7ec03823f8d3")
public final class OnError$_CC {
    /**
     * Bridges a consumer of Object to the Throwable overload; a value that is not a Throwable
     * fails the cast here.
     */
    public static void $default$accept(OnError onError, Object value) throws Throwable {
        onError.accept((Throwable) value);
    }

    /**
     * Every error reaching the callback is wrapped in ErrorInfo before onError sees it.
     */
    public static void $default$accept(OnError onError, Throwable throwable) throws Exception {
        onError.onError(new ErrorInfo(throwable));
    }
}
