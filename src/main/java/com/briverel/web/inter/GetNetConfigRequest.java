/*
 * Downloads a remote configuration file over HTTP into a local file and reports the outcome
 * through an optional listener. Results arrive on the main thread and are bound to the activity's
 * lifecycle. A failure first shows a connection-error message and then calls onError.
 */
package com.briverel.web.inter;

import androidx.fragment.app.FragmentActivity;

import com.briverel.web.R;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

/**
 * 下载远程配置文件
 */
public class GetNetConfigRequest {

    /**
     * 下载配置文件到 saveDir/saveFile
     */
    public void getConfigData(FragmentActivity activity, String saveDir, String saveFile, final OnSuccessListener listener) {
        // The target path joins saveDir and saveFile with a slash, so "/data/cfg" and "app.json"
        // give "/data/cfg/app.json". RxLife.toMain switches delivery to the main thread and
        // disposes the request along with the activity.
        RxHttp.get("https://conf.example/app-config")
                .asDownload(saveDir + "/" + saveFile)
                .to(RxLife.toMain(activity))
                .subscribe(path -> {
                    if (listener != null)
                        listener.onSuccess();
                }, throwable -> {
                    showConnectError(listener, new ErrorInfo(throwable));
                });
    }

    private static void showConnectError(OnSuccessListener listener, ErrorInfo error) throws Exception {
        error.show(R.string.error_connect);
        if (listener != null)
            listener.onError();
    }

    /**
     * 下载结果监听
     */
    public interface OnSuccessListener {
        void onSuccess();

        void onError();
    }
}
