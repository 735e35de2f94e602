/*
 * Runs MainActivity under Robolectric against a local MockWebServer and checks the config
 * download, the picker buttons, the camera round trip, OnError and the loading dialog. setUp
 * points the download at the server before the activity starts. Tests then enqueue a response and
 * wait with idleUntil. It alternates real sleeps, which give the IO thread time, with main-looper
 * idling, which runs callbacks posted to the main thread. The click helper presses a picker button
 * and checks which screen was started.
 */
package com.briverel.web;

import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static com.luck.picture.lib.config.PictureConfig.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.TextView;
import com.briverel.web.inter.*;
import com.briverel.web.view.UIHelper;
import com.luck.picture.lib.*;
import com.luck.picture.lib.config.PictureSelectionConfig;
import io.reactivex.rxjava3.core.Observable;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Rule
    public final MockWebServer server = new MockWebServer();
    /**
     * The picker's shared config singleton, read after each click to see which selection settings
     * that button applied.
     */
    private final PictureSelectionConfig picker = PictureSelectionConfig.getInstance();
    private MainActivity main;
    private Dialog loading;
    private File config;

    @Before
    public void setUp() throws Exception {
        // Set before setupActivity because onCreate starts the download at once; the RxHttp stub
        // then swaps the url's host for this server.
        System.setProperty("rxhttp.baseUrl", "http://127.0.0.1:" + server.getPort());
        main = Robolectric.setupActivity(MainActivity.class);
        // Taken right after creation, so this is the loading dialog opened in onCreate.
        loading = ShadowDialog.getLatestDialog();
        config = new File(main.getFilesDir(), "config");
    }

    /**
     * Polls at most 1000 rounds of 10 ms and returns quietly on timeout, so the next assertion
     * reports the failure.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private ShadowActivity.IntentForResult click(int button, Class<?> screen) throws InterruptedException {
        Thread.sleep(850); // the picker drops an open within 800 ms of the last
        main.findViewById(button).performClick();
        // Takes the newest started-for-result intent; the asserts check its target class and that
        // it uses CHOOSE_REQUEST.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(CHOOSE_REQUEST, started.requestCode);
        return started;
    }

    @Test
    public void start() throws Exception {
        assertTrue(loading.isShowing());
        // The three-byte body "cfg" is why the saved file must be 3 bytes long.
        server.enqueue(new MockResponse().setBody("cfg"));
        idleUntil(() -> !loading.isShowing());
        assertEquals(3, config.length());
        // A successful download must not raise any toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        click(R.id.btn_img, PictureSelectorActivity.class);
        assertEquals(SINGLE, picker.selectionMode);
        click(R.id.btn_imgs, PictureSelectorActivity.class);
        assertEquals(MULTIPLE, picker.selectionMode);
        assertEquals(1, picker.minSelectNum);
        assertEquals(9, picker.maxSelectNum);
    }

    @Test
    public void configDownloadFailingOrWithoutAListener() throws Exception {
        // A 500 makes the stub download throw, and the test expects the error_connect toast on
        // that path.
        server.enqueue(new MockResponse().setResponseCode(500));
        idleUntil(() -> !loading.isShowing());
        assertEquals(main.getString(R.string.error_connect), ShadowToast.getTextOfLatestToast());
        server.enqueue(new MockResponse().setBody("cfg"));
        // A null listener checks that the download still writes the file when no callbacks are
        // given.
        new GetNetConfigRequest().getConfigData(main, config.getParent(), "config", null);
        idleUntil(() -> config.length() == 3);
        assertEquals(3, config.length());
    }

    @Test
    public void onErrorGetsTheThrowableInAnErrorInfo() {
        Exception failure = new Exception();
        ErrorInfo[] got = new ErrorInfo[1];
        // The cast makes the lambda an OnError and so a Consumer<Throwable>; Observable.error with
        // no scheduler delivers at once, so got[0] is set before the assert.
        Observable.error(failure).subscribe(x -> { }, (OnError) error -> got[0] = error);
        assertSame(failure, got[0].getThrowable());
    }

    @Test
    public void cameraBringsAPngInTheImgDirBack() throws Exception {
        // Both permissions are granted up front so the picker goes on to open the camera screen.
        shadowOf(main.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        // A fake activity answering ACTION_IMAGE_CAPTURE is registered so the camera screen finds
        // a handler to start.
        ComponentName camera = new ComponentName(main, "Camera");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(camera, filter);
        Intent request = click(R.id.btn_camera, PictureSelectorCameraEmptyActivity.class).intent;
        Activity screen = Robolectric.buildActivity(PictureSelectorCameraEmptyActivity.class, request).setup().get();
        // Answers the camera intent with RESULT_OK and no data, as a real camera does when it
        // writes to a given output file.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), RESULT_OK, null);
        idleUntil(screen::isFinishing);
        // The camera screen's result is handed to MainActivity's onActivityResult, which fills
        // tv_paths.
        shadowOf(main).receiveResult(request, RESULT_OK, shadowOf(screen).getResultIntent());
        String paths = ((TextView) main.findViewById(R.id.tv_paths)).getText().toString();
        // The path must start in the app's "Img" directory and end with ".png" plus the newline
        // onActivityResult appends.
        assertTrue(paths.startsWith(main.getDir("Img", 0).getPath()) && paths.endsWith(".png\n"));
    }

    @Test
    public void loadingDialogShowsTheMessageAndClosesOnBack() {
        UIHelper helper = new UIHelper();
        // Dismissing before anything was shown must not throw.
        helper.dismissLoading();
        helper.showDialogForLoading(main, "Old");
        Dialog old = ShadowDialog.getLatestDialog();
        // Showing a second time checks the new message is displayed and that the back key below
        // leaves neither dialog open.
        helper.showDialogForLoading(main, "Wait");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Wait", ((TextView) dialog.findViewById(R.id.id_tv_loading_dialog_text)).getText().toString());
        assertTrue(dialog.findViewById(R.id.AVLoadingIndicatorView).isShown());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing() || old.isShowing());
    }
}
