/*
 * Second step of identity verification: it runs a liveness check through a scanner activity,
 * uploads the best face frame with its delta string, and lets the user submit the whole
 * verification. Launch extras decide the starting view: a passed face check swaps the ID-card area
 * for the face area, and a finished verification hides submit and disables retake. Camera use
 * passes the same permission and camera-availability checks as the first step, with request code
 * 100. onActivityResult plays a success or failure sound and only on success sends the face data.
 * The has-auth link returns to the first step, and server replies, permission results and dialog
 * choices go to separate callback objects built with this activity.
 */
package com.veltezo.loan.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.util.SerializableHashMap;
import com.veltezo.loan.R;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.utils.FileUtils;
import com.veltezo.loan.common.utils.NetWorkUtils;
import com.veltezo.loan.library.common.PermissionHelper;
import com.veltezo.loan.library.common.utils.CommonUtils;
import com.veltezo.loan.model.request.AuthFaceInput;
import com.veltezo.loan.model.request.SubmitIdCardInput;
import com.veltezo.loan.view.AlertMsgDialog;
import com.veltezo.loan.view.AlertPhotoDialog;
import com.veltezo.loan.view.BooleanCallback;
import com.veltezo.loan.view.ErrorPageView;

import org.aspectj.lang.JoinPoint;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证活体识别
 * 1. 判断之前是否验证过
 * 2. 验证成功，向服务器提交人脸识别结果
 * 3. 验证失败：播放提示音，不会调用后台接口
 */
public class CertificationByFaceIDActivityStep2 extends BaseActivity implements View.OnClickListener, BooleanCallback {

    /**
     * Set to this activity in initViews.
     */
    Context context;
    /**
     * Created on the first playSound call and reused after that; released and set to null in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer = null;

    /**
     * Set only in initData when the face check had passed before; the back arrow uses it to choose
     * between finishing and asking whether to quit.
     */
    private boolean faceAuthed; // 是否认证过
    private boolean identityAuth; // 之前是否验证过
    boolean faceAuth;   // 人脸认证是否成功
    private boolean idCardAuth; // 身份证认证是否成功
    /**
     * Only the first tap on the face image shows the photo dialog; later taps start liveness
     * detection directly.
     */
    private boolean firstRetake = true;

    /**
     * Decoded from the best frame after a successful liveness check.
     */
    Bitmap faceBitmap;

    private TextView titleText;
    private TextView faceHintText;  // 人脸识别结果
    RelativeLayout faceLayout;  // 人脸显示
    LinearLayout idCardLayout;  // 身份证识别结果
    private ImageView faceImage;    // 人脸图片
    ImageView retakeView;   // 重新识别
    Button submitButton;

    AlertMsgDialog confirmDialog;
    AlertPhotoDialog photoDialog;
    AlertMsgDialog cameraDeniedDialog;
    AlertMsgDialog authFailDialog;

    ErrorPageView errorPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_by_face_id_step2;
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 标题
        titleText = (TextView) this.findViewById(R.id.title_label);
        titleText.setText(this.getString(R.string.str_notice_front_side_card));
        // 身份证认证通过展示区域
        idCardLayout = (LinearLayout) findViewById(R.id.id_card_layout);
        // 人脸识别认证展示区域
        faceLayout = (RelativeLayout) this.findViewById(R.id.face_layout);
        // 证件照图片
        faceImage = (ImageView) this.findViewById(R.id.face_image);
        // 重新拍照
        retakeView = (ImageView) this.findViewById(R.id.retake_view);
        // 人脸识别结果提示
        faceHintText = (TextView) this.findViewById(R.id.face_hint_text);
        // 提交验证
        submitButton = (Button) findViewById(R.id.submit_button);
        // Context must be set here because initData and later callbacks run after this hook.
        context = this;
        // 点击事件
        setClickListeners(findViewById(R.id.nav_left_image),
                        faceImage, retakeView, submitButton,
                        findViewById(R.id.has_auth));
        // 网络访问错误
        errorPage = (ErrorPageView) contentView.findViewById(R.id.show_network_error);
        errorPage.setOnRefreshBtnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // 之前是否人证认证通过
        faceAuth = getIntent().getBooleanExtra("is_face_auth", false);
        // 之前是否通过验证
        identityAuth = getIntent().getBooleanExtra("is_identity_auth", false);
        idCardAuth = getIntent().getBooleanExtra("is_id_card_auth", false);

        // 如果之前已经验证通过
        if (identityAuth) {
            // Verified users can neither retake nor submit; INVISIBLE keeps the button's layout
            // space.
            submitButton.setVisibility(View.INVISIBLE);
            retakeView.setEnabled(false);
        }

        // 如果之前人证验证通过
        if (faceAuth) {
            // A prior face pass shows the face area instead of the ID-card area and lets the back
            // arrow finish without asking.
            idCardLayout.setVisibility(View.GONE);
            faceLayout.setVisibility(View.VISIBLE);
            faceAuthed = true;
            faceHintText.setVisibility(View.VISIBLE);
        }
        // Stored ID data is queried on every creation, after the flags above are applied.
        queryIdCard();
    }

    /**
     * Handle click event
     *
     * @param view The view.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.face_image:
                if (firstRetake) {
                    firstRetake = false;
                    showPhotoDialog();
                } else {
                    startFaceLiveness();
                }
                break;
            case R.id.retake_view:
                startFaceLiveness();
                break;
            case R.id.has_auth:
                // Returns to the first step with all three flags and grey forced to false, and
                // closes this screen without a transition animation.
                Intent intent = new Intent(CertificationByFaceIDActivityStep2.this,
                                            CertificationByFaceIDActivity.class);
                intent.putExtra("is_identity_auth", identityAuth);
                intent.putExtra("is_face_auth", faceAuth);
                intent.putExtra("is_id_card_auth", idCardAuth);
                intent.putExtra("is_grey", false);
                CertificationByFaceIDActivityStep2.this.startActivity(intent);
                CertificationByFaceIDActivityStep2.this.overridePendingTransition(0, 0);
                CertificationByFaceIDActivityStep2.this.finish();
                break;
            case R.id.nav_left_image:   // 没有上传成功，则弹框提示是否退出
                if (faceAuthed) {
                    finish();
                } else {
                    showAuthFailDialog();
                }
                break;
            case R.id.submit_button: // 提交人脸识别
                // Submit sends a SubmitIdCardInput with no fields set, unlike the first step's
                // grey submit, which sets isGray.
                submitIdCard();
                break;
            default:
                break;
        }
    }

    /**
     * Static bridge that ignores its join point argument and forwards the click to the instance
     * onClick.
     */
    static final void handleClick(CertificationByFaceIDActivityStep2 activity, View view, JoinPoint point) {
        activity.onClick(view);
    }

    /**
     * Any callback result only queries the stored data again; unlike the first step, no license
     * fetch is started.
     */
    @Override
    public void onResult(boolean result) {
        queryIdCard();
    }

    /**
     * 调用活体识别sdk成功后的回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 人脸识别成功之后获得SDK返回的信息
        if (100 == requestCode) {
            // 100 is the code used to start the liveness activity; the result extra is a JSON
            // string holding an integer resultcode.
            if (Activity.RESULT_OK == resultCode) {
                String result = data.getStringExtra("result");
                try {
                    // Malformed JSON or a missing resultcode key is caught below, and then nothing
                    // plays and nothing is sent.
                    JSONObject jsonObject = new JSONObject(result);
                    int resultCodeResult = jsonObject.getInt("resultcode");
                    // 识别成功
                    if (resultCodeResult == R.string.verify_success) {
                        playSound(R.raw.meglive_success);
                        handleFaceResult(data);
                    } else if (resultCodeResult == R.string.liveness_detection_failed) {
                        // 1. 检测失败
                        playSound(R.raw.meglive_failed);
                    } else if (resultCodeResult == R.string.liveness_detection_failed_not_video) {
                        // 2. 未检测到完整的人脸视频
                        playSound(R.raw.meglive_failed);
                    } else if (resultCodeResult == R.string.liveness_detection_failed_timeout) {
                        // 3. 超时
                        playSound(R.raw.meglive_failed);
                    } else {    // 4. 其他
                        playSound(R.raw.meglive_failed);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将SDK获得的结果展示
     *
     * @param data data
     */
    private void handleFaceResult(Intent data) {
        // The map extra holds the best frame bytes under image_best in its object map and the
        // delta under delta in its string map.
        Bundle bundle = data.getExtras();
        SerializableHashMap map = (SerializableHashMap) bundle.get("map");
        // 最佳人脸图片
        byte[] imgs = (byte[]) map.getMap().get("image_best");
        // delta
        String delta = (String) map.getStringMap().get("delta");
        // The same bytes are decoded into a bitmap and also turned into a string for the upload.
        faceBitmap = BitmapFactory.decodeByteArray(imgs, 0, imgs.length);
        authFace(FileUtils.byteToString(imgs), delta);
    }

    /**
     * 与后台交互，提交人脸识别结果
     *
     * @param imgs  图片
     * @param delta delta
     */
    private void authFace(String imgs, String delta) {
        AuthFaceInput input = new AuthFaceInput();
        input.delta = delta;
        // type is 2, as in the first step's card upload.
        input.type = 2;
        input.faceImg = imgs;
        this.showProgress(R.string.str_loading);
        NetWorkUtils.startRequest(this, ApiConfig.AuthFaceCard, input, new Step2SubmitCallback(this));
    }

    /**
     * 查询后台是否已有存证
     */
    private void queryIdCard() {
        // Shows the loading dialog, then sends an empty Object as the request body.
        this.showProgress(R.string.str_loading);
        // 查看是否有身份证存证
        NetWorkUtils.startRequest(this, ApiConfig.QueryIdCard, new Object(),
                                    new QueryIdentityCallback(this));
    }

    /**
     * 提交认证信息
     */
    private void submitIdCard() {
        SubmitIdCardInput input = new SubmitIdCardInput();
        this.showProgress(R.string.str_loading);
        NetWorkUtils.startRequest(this, ApiConfig.AuthIdCardSubmit, input, new FaceIdAuthCallback(this));
    }


    /**
     * Start a new face liveness activity
     */
    final void startFaceLiveness() {
        // 请求权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Same permission branching as the first step; every path that reaches the camera
            // starts liveness with request code 100.
            requestCameraPermission();
        } else {
            if (!CommonUtils.isCameraCanUse()) {
                showCameraDeniedDialog();
            } else {
                // 启动人脸识别SDK
                this.startActivityForResult(new Intent(CertificationByFaceIDActivityStep2.this,
                        LivenessActivity.class), 100);
            }
        }
    }

    /**
     * Camera permission
     */
    private void requestCameraPermission() {
        PermissionHelper
                .requestPermission(this, Manifest.permission.CAMERA,
                        new FaceStep2PermissionCallback(this));
    }

    /**
     * Handlers for the permission request above; a granted permission can still fail the camera
     * check and show the denied dialog.
     */
    final void onCameraPermissionGranted() {
        if (!CommonUtils.isCameraCanUse()) {
            showCameraDeniedDialog();
        } else {
            // 启动人脸识别SDK
            this.startActivityForResult(new Intent(CertificationByFaceIDActivityStep2.this,
                    LivenessActivity.class), 100);
        }
    }

    final void onCameraPermissionDenied() {
        showCameraDeniedDialog();
    }

    /**
     * 播放提示音
     *
     * @param resId Int 声音
     */
    private void playSound(int resId) {
        // One player is reused: reset returns it to the idle state so a new source can be set even
        // if a sound is still playing.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.reset();
        try {
            // The raw resource is read through its descriptor at its offset and length, and the
            // descriptor is closed once the source is set; any failure, such as a raw file that
            // cannot be opened this way, is printed and the sound is skipped.
            AssetFileDescriptor afd = getResources().openRawResourceFd(resId);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // prepare blocks until the clip is ready, then start plays it.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy so it does not outlive the screen.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }


    /**
     * 展示照片
     */
    public void showPhotoDialog() {
        // Face version of the photo dialog, shown through showFaceDialog rather than showDialog.
        photoDialog = AlertPhotoDialog.getInstance(this, new RetryDialogListener(this));
        photoDialog.showFaceDialog();
    }

    private void showCameraDeniedDialog() {
        // Shown both for a refused permission and for a camera that fails the usability check.
        cameraDeniedDialog = AlertMsgDialog.getInstance(
                CertificationByFaceIDActivityStep2.this,
                getString(R.string.str_camera_denied),
                getString(R.string.str_look_help_center),
                new HelpCenterDialogListener(this),
                true,
                getString(R.string.str_auth_continue),
                false);
        cameraDeniedDialog.showDialog();
    }

    /**
     * 展示认证失败页面
     */
    private void showAuthFailDialog() {
        authFailDialog = AlertMsgDialog.getInstance(
                CertificationByFaceIDActivityStep2.this,
                getString(R.string.str_auth_do_you_quit),
                getString(R.string.str_i_know),
                new ExitDialogListener(this),
                true,
                getString(R.string.str_auth_continue),
                false);
        authFailDialog.showDialog();
    }

    /**
     * 展示取消认证页面
     */
    final void showCompletedDialog() {
        // Each call builds a new dialog and replaces the earlier reference held in the field.
        confirmDialog = AlertMsgDialog.getInstance(
                CertificationByFaceIDActivityStep2.this,
                getString(R.string.str_do_you_quite_auth),
                getString(R.string.str_i_know),
                new ConfirmExitDialogListener(this),
                false);
        confirmDialog.showDialog();
    }

}
