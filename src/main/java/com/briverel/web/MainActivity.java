/*
 * Gives three buttons that open the picture picker for one image, several images or the camera.
 * While GetNetConfigRequest downloads "config" into the app's files directory, a loading dialog is
 * shown. The success and error callbacks both close that dialog. Picker results come back through
 * onActivityResult, which writes the file paths into tv_paths.
 */
package com.briverel.web;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.briverel.web.inter.GetNetConfigRequest;
import com.briverel.web.utils.PictureSelectorUtils;
import com.briverel.web.view.UIHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

public class MainActivity extends AppCompatActivity implements GetNetConfigRequest.OnSuccessListener {

    private final UIHelper uiHelper = new UIHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Passing the activity makes picker results return to this activity's onActivityResult
        // under PictureConfig.CHOOSE_REQUEST.
        findViewById(R.id.btn_img).setOnClickListener(v -> PictureSelectorUtils.getImg(this));
        findViewById(R.id.btn_imgs).setOnClickListener(v -> PictureSelectorUtils.getImgs(this));
        findViewById(R.id.btn_camera).setOnClickListener(v -> PictureSelectorUtils.openCamera(this));
        uiHelper.showDialogForLoading(this, getString(R.string.loading));
        // This activity is the listener, so onSuccess or onError closes the dialog opened on the
        // line above.
        new GetNetConfigRequest().getConfigData(this, getFilesDir().getPath(), "config", this);
    }

    @Override
    public void onSuccess() {
        uiHelper.dismissLoading();
    }

    @Override
    public void onError() {
        uiHelper.dismissLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks leave the text unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            StringBuilder paths = new StringBuilder();
            // Each file takes one line, using the compressed path when there is one, else the real
            // path; two picks "a" and "b" give "a\nb\n".
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data))
                paths.append(media.isCompressed() ? media.getCompressPath() : media.getRealPath()).append('\n');
            ((TextView) findViewById(R.id.tv_paths)).setText(paths);
        }
    }
}
