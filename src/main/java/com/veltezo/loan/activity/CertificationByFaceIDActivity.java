/*
 * First step of identity verification: it captures both sides of an ID card through a scanner
 * activity, uploads each capture, and then either opens the face step or submits directly. Launch
 * extras set grey, idCardAuth, faceAuth and identityAuth, which change the buttons and where
 * navigation leads. initData queries the server for stored ID data, and onResult repeats both the
 * license fetch and that query. Camera buttons and later card taps go through openCamera, which
 * records the side, checks permission or camera availability, and starts the scanner with request
 * code 99; onActivityResult turns the returned image into a string and uploads it. Network
 * replies, permission results and dialog choices are handed to separate callback objects built
 * with this activity.
 */
package com.veltezo.loan.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.megvii.idcardlib.IDCardScanActivity;
import com.megvii.idcardlib.util.Util;
import com.megvii.idcardquality.bean.IDCardAttr;
import com.veltezo.loan.R;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.utils.FileUtils;
import com.veltezo.loan.common.utils.NetWorkUtils;
import com.veltezo.loan.library.common.PermissionHelper;
import com.veltezo.loan.library.common.utils.CommonUtils;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.model.request.AuthIdCardInfo;
import com.veltezo.loan.model.request.SubmitIdCardInput;
import com.veltezo.loan.view.AlertMsgDialog;
import com.veltezo.loan.view.AlertPhotoDialog;
import com.veltezo.loan.view.BooleanCallback;
import com.veltezo.loan.view.ErrorPageView;

import org.aspectj.lang.JoinPoint;

/**
 * face id 认证
 * 第一步，先拍摄身份证正反面
 * 网络请求
 * 1. QueryIdCard ：查询身份证认证信息
 * 2. AuthIdCard ：在拍摄身份证照片后，将照片上传
 */
public class CertificationByFaceIDActivity extends BaseActivity implements View.OnClickListener, BooleanCallback {

    /**
     * Set to this activity in initViews and used as the context for toasts.
     */
    Context context;

    String deviceUuid;

    /**
     * These four flags come from launch extras in initData and default to false when an extra is
     * absent.
     */
    private boolean identityAuth;    // 是否之前通过验证
    boolean idCardAuth;     // 身份证认证是否通过
    boolean faceAuth;       // 人脸认证是否通过

    /**
     * Each flag turns false on the first tap of its card image, so only that first tap shows the
     * photo dialog and later taps open the camera directly.
     */
    private boolean firstFrontTap = true;   // 第一次点击身份证正面
    private boolean firstBackTap = true;    // 第一次点击身份证反面

    TextView titleText; // Title text
    private TextView titleLabel; // Right title text
    RelativeLayout rowName; // Name layout
    RelativeLayout rowNumber; // ID card number layout
    RelativeLayout rowFront; // Front upload layout
    RelativeLayout rowBack; // Back upload layout
    private TextView hintText; // 不上传按钮
    TextView subtitleText; // 人脸识别
    Button nextButton; // 下一步

    private ImageView frontCard;    // Front id card
    private ImageView backCard; // Back id card
    ImageView frontButton; // Front camera button
    ImageView backButton; // Back camera button
    AlertMsgDialog cancelDialog; // 取消认证
    AlertMsgDialog confirmDialog; // 确定认证
    AlertPhotoDialog photoDialog; // 上传身份证
    AlertMsgDialog permissionDialog; // 权限
    AlertMsgDialog authFailDialog; // 认证失败弹框

    /**
     * Both start false; checkPhotosTaken and the back arrow read them, and nothing in this class
     * assigns them.
     */
    boolean frontTaken;
    boolean backTaken;
    /**
     * Remembers the side openCamera asked for across the asynchronous permission request, so
     * startIdCardScan still knows which side to scan.
     */
    private boolean frontSide;
    boolean grey;   // 是否灰度

    ErrorPageView errorPage;

    /**
     * 判断横竖屏
     */
    boolean vertical;

    /**
     * 异步消息处理
     */
    Handler handler = new CertificationHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_by_face_id;
    }

    /**
     * Runs before initData, which relies on nextButton, hintText and both camera buttons being
     * found here.
     */
    @Override
    protected void initViews() {
        super.initViews();

        titleLabel = (TextView) this.findViewById(R.id.title_label);    // main title
        rowName = (RelativeLayout) this.findViewById(R.id.row_name);
        rowFront = (RelativeLayout) this.findViewById(R.id.row_front);
        rowBack = (RelativeLayout) this.findViewById(R.id.row_back);
        rowNumber = (RelativeLayout) this.findViewById(R.id.row_number);

        hintText = (TextView) this.findViewById(R.id.hint_text);    // 不重新识别
        titleText = (TextView) this.findViewById(R.id.title_text);    // 身份证正反面上传
        subtitleText = (TextView) this.findViewById(R.id.subtitle_text);    // 人脸识别

        frontCard = (ImageView) this.findViewById(R.id.front_card);   // 身份证正面
        backCard = (ImageView) this.findViewById(R.id.back_card); // 身份证反面
        frontButton = (ImageView) this.findViewById(R.id.front_button);  // 身份证正面拍照上传按钮
        backButton = (ImageView) this.findViewById(R.id.back_button);   // 身份证反面拍照上传按钮
        nextButton = (Button) this.findViewById(R.id.next_button);  // 下一步

        errorPage = (ErrorPageView) contentView.findViewById(R.id.show_network_error);
        errorPage.setOnRefreshBtnClickListener(this);

        // The back arrow, next button, both camera buttons, both card images and the hint text all
        // send their clicks to onClick.
        setClickListeners(findViewById(R.id.nav_left_image), nextButton, frontButton, backButton,
                frontCard, backCard, hintText);

        // 标题设置
        this.context = this;

        titleLabel.setText(this.getString(R.string.str_notice_front_side_card));

        // 获取SDKLicense
        prefetchData();

        // UUID
        deviceUuid = Util.getUUIDString(this);

        // 网络访问出错页面
        errorPage = (ErrorPageView) contentView.findViewById(R.id.show_network_error);
        errorPage.setOnRefreshBtnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // 是否灰度
        grey = getIntent().getBooleanExtra("is_grey", false);
        // 身份证是否认证通过
        idCardAuth = getIntent().getBooleanExtra("is_id_card_auth", false);
        // 人脸识别是否认证通过
        faceAuth = getIntent().getBooleanExtra("is_face_auth", false);
        // 之前通过身份证验证
        identityAuth = getIntent().getBooleanExtra("is_identity_auth", false);

        // In grey mode the next button reads as submit and the hint link is hidden, because
        // submitIdCard then posts to the server instead of opening the face step.
        if (grey) {
            nextButton.setText(getString(R.string.str_submit));
            hintText.setVisibility(View.GONE);
        }

        // Already verified users can only look: the camera buttons are disabled and the next
        // button is hidden while keeping its layout space.
        if (identityAuth) {
            frontButton.setEnabled(false);
            backButton.setEnabled(false);
            nextButton.setVisibility(View.INVISIBLE);
        }

        // 查询身份证认证信息
        queryIdCard();
    }

    /**
     * onClick
     *
     * @param view The view.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // The hint link skips rescanning and opens the face step, but only when the ID card
            // was already verified; grey is forced to false for that step, and otherwise a toast
            // says the previous step failed.
            case R.id.hint_text:
                if (idCardAuth) {
                    Intent intent = new Intent(CertificationByFaceIDActivity.this,
                            CertificationByFaceIDActivityStep2.class);
                    intent.putExtra("is_identity_auth", identityAuth);
                    intent.putExtra("is_id_card_auth", idCardAuth);
                    intent.putExtra("is_face_auth", faceAuth);
                    intent.putExtra("is_grey", false);
                    CertificationByFaceIDActivity.this.startActivity(intent);
                    CertificationByFaceIDActivity.this.overridePendingTransition(0, 0);
                    CertificationByFaceIDActivity.this.finish();
                } else {
                    DialogUtilsLib.showShortToast(context,
                                                context.getString(R.string.str_last_step_failed));
                }
                break;
            case R.id.next_button: // 立即认证
                // Submits only after both sides are marked taken; checkPhotosTaken checks the
                // front first and shows a toast naming the missing side.
                if (checkPhotosTaken()) {
                    submitIdCard();
                }
                break;
            case R.id.front_card:
                // 第一次请求照片
                if (firstFrontTap) {
                    firstFrontTap = false;
                    showPhotoDialog(true);
                } else {
                    openCamera(true);
                }
                break;
            case R.id.front_button: // 启动身份证正面拍摄
                openCamera(true);
                break;
            case R.id.back_card:
                // 第一次请求照片
                if (firstBackTap) {
                    firstBackTap = false;
                    showPhotoDialog(false);
                } else {
                    openCamera(false);
                }
                break;
            case R.id.back_button: // 启动身份证反面拍摄
                openCamera(false);
                break;
            case R.id.nav_left_image:
                // Leaving is allowed only when both sides are taken and the face check passed; in
                // any other case the quit confirmation dialog is shown instead.
                if (!frontTaken || !backTaken || !faceAuth) {
                    showAuthFailDialog();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Static bridge that ignores its join point argument and forwards the click to the instance
     * onClick.
     */
    static final void onClickAroundBody(CertificationByFaceIDActivity activity, View view, JoinPoint point) {
        activity.onClick(view);
    }

    /**
     * Static bridge to the private openCamera, callable by other classes in the package.
     */
    static void openCamera(CertificationByFaceIDActivity activity, boolean front) {
        activity.openCamera(front);
    }

    /**
     * Any callback result, true or false, restarts the license fetch and queries the stored ID
     * data again.
     */
    @Override
    public void onResult(boolean result) {
        prefetchData();
        queryIdCard();
    }

    /**
     * 调用身份证识别sdk成功后的回调方法
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 99 is the request code startIdCardScan uses for the card scanner; a cancelled scan is
        // ignored.
        if (99 == requestCode) {

            if (Activity.RESULT_OK == resultCode) {
                // 设置正反面的类型
                int value = data.getIntExtra("side", 0);
                // The returned side extra decides, not frontSide: 0 means front and any other
                // value back, matching the 0 or 1 that startIdCardScan sends.
                IDCardAttr.IDCardSide side = (value == 0) ? IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT
                        : IDCardAttr.IDCardSide.IDCARD_SIDE_BACK;

                // 获得图像buffer
                byte[] byteIDCardImg = data.getByteArrayExtra("idcardImg");
                // The raw image bytes become a string so they can travel in the upload request and
                // to its callback.
                String stringIDCardImg = FileUtils.byteToString(byteIDCardImg);

                // 发送身份证图片到后台识别
                if (side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT) {
                    // 如果是正面
                    authIdCard(stringIDCardImg, true);
                } else {
                    // 如果是反面
                    authIdCard(stringIDCardImg, false);
                }
            }
        }
    }

    /**
     * 查询身份证
     */
    private void queryIdCard() {
        // The loading dialog is shown first, and an empty Object is sent as the request body.
        this.showProgress(R.string.str_loading);
        // 查看是否有身份证存证
        NetWorkUtils.startRequest(this, ApiConfig.QueryIdCard, new Object(),
                                    new CertificationIdentityCallback(this));
    }

    /**
     * 上传照片
     *
     * @param stringIDCardImg String 识别图片
     * @param front           boolean 是否正面
     */
    private void authIdCard(String stringIDCardImg, boolean front) {
        // type is 2 for both sides; the same image string is also handed to the upload callback.
        AuthIdCardInfo idCardInfo = new AuthIdCardInfo();
        idCardInfo.pictureData = stringIDCardImg;
        idCardInfo.type = 2;
        this.showProgress(R.string.str_loading);
        NetWorkUtils.startRequest(this, ApiConfig.AuthIdCard, idCardInfo,
                                new IdCardUploadCallback(this, stringIDCardImg));
    }

    /**
     * 提交身份证
     */
    private void submitIdCard() {
        // Outside grey mode nothing is sent here: the face step opens with the identity and face
        // flags, and since idCardAuth is not passed it reads as false there.
        if (!grey) {
            Intent intent = new Intent(CertificationByFaceIDActivity.this,
                                        CertificationByFaceIDActivityStep2.class);
            intent.putExtra("is_identity_auth", identityAuth);
            intent.putExtra("is_face_auth", faceAuth);
            CertificationByFaceIDActivity.this.startActivity(intent);
            CertificationByFaceIDActivity.this.overridePendingTransition(0, 0);
            CertificationByFaceIDActivity.this.finish();
        } else {
            // 提交认证
            SubmitIdCardInput info = new SubmitIdCardInput();
            // Grey mode submits straight to the server, so isGray is always true at this point.
            info.isGray = grey;
            this.showProgress(R.string.str_loading);
            NetWorkUtils.startRequest(this, ApiConfig.AuthIdCardSubmit, info,
                                        new FaceAuthCallback(this));
        }
    }

    /**
     * 如果两次拍摄身份证有一次没有，那么则拍摄失败
     *
     * @return Boolean 结果
     */
    private boolean checkPhotosTaken() {
        if (!frontTaken) {
            DialogUtilsLib.showShortToast(context, getString(R.string.str_upload_front));
            return false;
        }

        if (!backTaken) {
            DialogUtilsLib.showShortToast(context, getString(R.string.str_upload_back));
            return false;
        }

        return true;
    }

    /**
     * 打开摄像头
     *
     * @param front boolean 是否是正面
     */
    private void openCamera(boolean front) {
        // 是否是正面
        frontSide = front;
        // 请求权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android 6.0 the runtime permission request decides first; the granted path
            // still checks that the camera can actually be opened, which older versions check
            // directly.
            requestCameraPermission();
        } else {
            if (!CommonUtils.isCameraCanUse()) {
                showCameraDeniedDialog();
            } else {
                startIdCardScan();
            }
        }
    }

    /**
     * Camera permission
     */
    private void requestCameraPermission() {
        PermissionHelper
                .requestPermission(this, Manifest.permission.CAMERA,
                        new FacePermissionCallback(this));
    }

    /**
     * Handlers for the permission request above: a granted permission can still fail the camera
     * check, which shows the same denied dialog as a refusal.
     */
    final void onCameraPermissionGranted() {
        if (!CommonUtils.isCameraCanUse()) {
            showCameraDeniedDialog();
        } else {
            // 启动身份证拍照
            startIdCardScan();
        }
    }

    final void onCameraPermissionDenied() {
        showCameraDeniedDialog();
    }

    /**
     * 启动身份证扫描
     */
    private void startIdCardScan() {
        // Side 0 asks for the front and 1 for the back; vertical is not assigned in this class, so
        // it stays false here.
        Intent intent = new Intent(CertificationByFaceIDActivity.this, IDCardScanActivity.class);
        // 正面照
        if (frontSide) {
            intent.putExtra("side", 0);
        } else {    // 反面照
            intent.putExtra("side", 1);
        }
        // 是否竖屏拍摄
        intent.putExtra("isvertical", vertical);
        // Request code 99 routes the scanner's result back to onActivityResult.
        startActivityForResult(intent , 99);
    }

    /**
     * 获取sdkLicense
     */
    private void prefetchData() {
        // Each call starts the license task on a new plain thread, so every onResult starts
        // another one.
        new Thread(new LicenseCheckTask(CertificationByFaceIDActivity.this)).start();
    }


    /**
     * 展示照片
     */
    public void showPhotoDialog(boolean front) {
        photoDialog = AlertPhotoDialog.getInstance(this, new FaceDialogListener(this), front);
        photoDialog.showDialog();
    }

    /**
     * 展示认证失败页面
     */
    private void showAuthFailDialog() {
        // Each call builds a new dialog and replaces the earlier reference held in the field.
        authFailDialog = AlertMsgDialog.getInstance(
                CertificationByFaceIDActivity.this,
                getString(R.string.str_auth_do_you_quit),
                getString(R.string.str_i_know),
                new FaceCompleteListener(this),
                true,
                getString(R.string.str_auth_continue),
                false);
        authFailDialog.showDialog();
    }

    /**
     * 展示取消认证页面
     */
    final void showCancelDialog() {
        cancelDialog = AlertMsgDialog.getInstance(
                CertificationByFaceIDActivity.this,
                getString(R.string.str_do_you_quite_upload),
                getString(R.string.str_i_know),
                new DialogCloseListener(this),
                false);
        cancelDialog.showDialog();
    }

    private void showCameraDeniedDialog() {
        // Shown both for a refused permission and for a camera that fails the usability check.
        permissionDialog = AlertMsgDialog.getInstance(
                CertificationByFaceIDActivity.this,
                getString(R.string.str_camera_denied),
                getString(R.string.str_look_help_center),
                new CertificationByFaceIdHelpDialogListener(this),
                true,
                getString(R.string.str_auth_continue),
                false);
        permissionDialog.showDialog();
    }

    /**
     * 展示是否退出认证弹框
     */
    final void showCompletedDialog() {
        confirmDialog = AlertMsgDialog.getInstance(
                CertificationByFaceIDActivity.this,
                getString(R.string.str_do_you_quite_auth),
                getString(R.string.str_i_know),
                new CertificationByFaceIdConfirmDialogListener(this),
                false);
        confirmDialog.showDialog();
    }

}
