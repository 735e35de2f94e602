/*
 * Wraps the Throwable of a failed request and shows a short toast of a string resource through
 * App's context.
 */
package com.briverel.web.inter;

import android.widget.Toast;

import com.briverel.web.App;

/**
 * 请求错误信息
 */
public class ErrorInfo {

    private final Throwable throwable;

    public ErrorInfo(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void show(int resId) {
        Toast.makeText(App.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
