/*
 * Opens the PictureSelector library's gallery or camera screen with one shared set of options:
 * images only, Glide thumbnails, no cropping and no GIFs, with compression into the app-private
 * "Img" directory. The methods differ only in the host (Activity or Fragment), single versus
 * multiple selection, and gallery versus direct camera. Every method starts the picker through
 * forResult with PictureConfig.CHOOSE_REQUEST, so the host's onActivityResult must match that
 * request code to read the chosen images. The options are written out in each builder, so keeping
 * the methods consistent means editing every copy.
 */
package com.briverel.web.utils;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.briverel.web.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectorUtils {

    /**
     * 选择单张图片
     */
    public static void getImg(Activity activity) {
        // Opens the gallery for a single image from an Activity. The result goes back to that
        // activity's onActivityResult.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)
                .compressSavePath(activity.getDir("Img", Context.MODE_PRIVATE).getPath())
                .synOrAsy(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .isDragFrame(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 选择单张图片
     */
    public static void getImg(Fragment fragment) {
        // Same options as the Activity version, but the picker is started from the fragment, so
        // its result is delivered to that fragment.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)
                .compressSavePath(fragment.getActivity().getDir("Img", Context.MODE_PRIVATE).getPath())
                .synOrAsy(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .isDragFrame(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 选择多张图片
     */
    public static void getImgs(Activity activity) {
        // Multiple-selection variant: the user must pick at least 1 image and can pick at most 9.
        // The other options match the single-image picker.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)
                .compressSavePath(activity.getDir("Img", Context.MODE_PRIVATE).getPath())
                .synOrAsy(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .isDragFrame(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 调用相机拍照
     */
    public static void openCamera(Activity activity) {
        // Skips the gallery and opens the camera directly. The captured photo is written as PNG
        // into the same private "Img" directory that also receives the compressed output.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .setCameraImageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .setOutputCameraPath(activity.getDir("Img", Context.MODE_PRIVATE).getPath())
                .isCompress(true) // 是否压缩
                .isEnableCrop(false) // 是否裁剪
                .withAspectRatio(1, 1) // 裁剪比例
                .isGif(false)
                .compressSavePath(activity.getDir("Img", Context.MODE_PRIVATE).getPath())// 压缩图片保存地址
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .synOrAsy(true)//同步\异步
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }
}
