// Stand-in for RxHttp (no registry here serves it): downloads a body into a file over OkHttp.
package rxhttp.wrapper.param;

import java.io.File;
import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Okio;
import okio.Sink;

public class RxHttp {

    private final String url;

    private RxHttp(String url) {
        this.url = url;
    }

    public static RxHttp get(String url) {
        // Unlike RxHttp, this stub swaps the url's scheme and host for the rxhttp.baseUrl system
        // property when it is set.
        return new RxHttp(url.replaceFirst("^\\w+://[^/]+", System.getProperty("rxhttp.baseUrl", "$0")));
    }

    public Observable<String> asDownload(String path) {
        return Observable.fromCallable(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful())
                    throw new IOException("HTTP " + response.code());
                try (Sink sink = Okio.sink(new File(path))) {
                    response.body().source().readAll(sink);
                }
            }
            return path;
        }).subscribeOn(Schedulers.io());
    }
}
