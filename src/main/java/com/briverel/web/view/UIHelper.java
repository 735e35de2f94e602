/*
 * Shows a full-screen loading dialog with a message and an animated indicator, and hides it by
 * fading its content over 500 ms before dismissing. The dialog and its inflated content root are
 * held in fields that both methods share. dismissLoading does nothing until showDialogForLoading
 * has run at least once.
 */
package com.briverel.web.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briverel.web.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds one dialog at a time; a second showDialogForLoading dismisses the earlier dialog.
 */
public class UIHelper {

    private Dialog mLoadingDialog;
    /**
     * Root of the most recently inflated layout. dismissLoading fades this view, so it is replaced
     * together with mLoadingDialog on every show.
     */
    private LinearLayout ll_loading;

    /**
     * 显示加载框
     */
    public void showDialogForLoading(Context context, String msg) {
        //加载自定义布局文件
        View loadView = LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog, null);
        TextView tv_msg = loadView.findViewById(R.id.id_tv_loading_dialog_text);
        ll_loading = loadView.findViewById(R.id.ll_loading);
        AVLoadingIndicatorView avi = loadView.findViewById(R.id.AVLoadingIndicatorView);
        tv_msg.setText(msg);
        // Closes the earlier dialog before the field is overwritten. Without this, that dialog
        // would stay on screen with no reference left to close it.
        if (mLoadingDialog != null) mLoadingDialog.dismiss();
        //自定义Dialog样式
        mLoadingDialog = new Dialog(context, R.style.loading_dialog_style);
        // Turns off back-key and outside-touch cancelling. The key listener below puts back a
        // back-key dismiss of its own.
        mLoadingDialog.setCancelable(false);
        //设置自定义布局文件到Dialog
        mLoadingDialog.setContentView(loadView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mLoadingDialog.show();
        avi.smoothToShow();

        mLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back dismisses at once without the fade. Returning true consumes the key,
                    // and every other key returns false so it passes on.
                    mLoadingDialog.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 关闭加载框
     */
    public void dismissLoading() {
        if (mLoadingDialog != null) {
            final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(500);
            ll_loading.startAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The field is read only when the fade ends, about 500 ms after the call. If
                    // showDialogForLoading runs within that time, this closes the newer dialog.
                    mLoadingDialog.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }
}
