/*
 * Splash screen that shows a bundled splash image through Fresco and asks for phone-state, storage
 * and location permissions. DelayedStartTask and WelcomePermissionCallback each receive the
 * activity and can set the package-private timerFinished and permissionsGranted flags.
 * enterNextPage does nothing until both flags are true, so it must be called again after the later
 * one is set. The next screen is TestInputActivity in debug mode and HomeActivity otherwise; it
 * receives the launching intent's data. onPause stores the status bar height for use elsewhere.
 */
package com.veltezo.loan.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.veltezo.loan.R;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.library.common.PermissionHelper;
import com.veltezo.loan.library.common.PermissionListener;

/**
 * @Description: 欢迎页
 */
public class WelcomeActivity extends FragmentActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Requested together in one call; both the fine and coarse location permissions are listed.
     */
    private static final String[] PERMISSIONS = { Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);
        long time = System.currentTimeMillis();
        context = this;

        //请求所有权限
        PermissionHelper.requestPermissions(this, PERMISSIONS, permissionCallback);

        //加载欢迎页图片
        loadSplashImage();

        handler = new Handler();
        long usedMs = System.currentTimeMillis() - time;
        // Posting with zero delay still runs the task later, on the main thread's queue after
        // onCreate returns.
        handler.postDelayed(delayRunnable, 0L);
    }

    /**
     * 加载本地drawable启动页图片
     */
    private void loadSplashImage() {
        SimpleDraweeView draweeView = (SimpleDraweeView) findViewById(R.id.iv_welcome_photo);
        Uri uri = Uri.parse("res://" + getPackageName() + "/" + R.drawable.bg_app_splash);
        DraweeController controller =
                        Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
        draweeView.setController(controller);
    }

    /**
     * 进行页面路由，根据调试模式，进入测试Activity或首页Activity
     */
    final void enterNextPage() {
        // Both the timer and the permission step must have completed; if either is still false,
        // this call does nothing.
        if (timerFinished && permissionsGranted) {
            Intent intent = new Intent();
            if (UserSession.isDebugMode()) {
                intent.setClass(context, TestInputActivity.class);
            } else {
                intent.setClass(context, HomeActivity.class);
            }
            // The launching intent's data is passed on, so a deep link that opened the app reaches
            // the next screen.
            intent.setData(getIntent().getData());
            startActivity(intent);
            finish();
            // The transition and window flags are changed after finish so the exit animation and a
            // non-fullscreen window apply while the next screen takes over.
            setupWindow();
        }
    }

    private void setupWindow() {
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Only the FLAG_FULLSCREEN bit is cleared; every other window flag keeps its value.
        params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(params);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                    @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are handed to PermissionHelper, the same helper that made the request.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();

        //保存状态栏高度
        Rect rect = new Rect();
        // The top of the visible display frame gives the status bar height as seen by this window;
        // it is saved on every pause.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        UserSession.setStatusBarHeight(rect.top);
    }

    boolean timerFinished;
    boolean permissionsGranted;
    private Handler handler;
    private Context context;
    private Runnable delayRunnable = new DelayedStartTask(this);
    private PermissionListener permissionCallback = new WelcomePermissionCallback(this);
}
