/*
 * Shows a QR code with the app icon in its centre. initData turns a 180dp square into pixels and
 * calls generateQrCode. That method passes a fixed text and the icon bitmap to createQrCode.
 * createQrCode encodes the text with ZXing at the highest error-correction level and no margin. It
 * then paints each pixel black or light grey, using the scaled logo's pixels inside a centred box.
 * Clicks go through onClick, which wraps the call in an AspectJ join point and closure for
 * TraceAspect; the back-button handling itself is in onClickAroundBody.
 */
package com.veltezo.loan.activity.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.veltezo.loan.R;
import com.veltezo.loan.activity.BaseActivity;
import com.veltezo.loan.common.utils.TraceAspect;
import com.veltezo.loan.library.common.utils.CommonUtils;

import java.util.Hashtable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GenerateCodeActivity extends BaseActivity {
    /**
     * Join-point description for onClick, built once by the static initializer so each click
     * reuses it instead of rebuilding the signature.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    private final String tag = GenerateCodeActivity.class.getSimpleName();
    private Context context;
    private ImageView qrImageView;
    private int qrWidth;
    private int qrHeight;

    static {
        initJoinPoints();
    }

    // 构建 onClick 的切点信息，供 TraceAspect 使用
    private static void initJoinPoints() {
        Factory factory = new Factory("GenerateCodeActivity.java", GenerateCodeActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.veltezo.loan.activity.zxing.GenerateCodeActivity",
                        "android.view.View", "v", "", "void"), 211);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_generate_code;
    }

    @Override
    protected void initViews() {
        qrImageView = (ImageView) findViewById(R.id.img_qr_code_activity_generate);
        setClickListeners(findViewById(R.id.btn_backward));
    }

    @Override
    protected void initData() {
        context = this;
        // Both sides use the same 180dp, so the code is square; the conversion to pixels happens
        // here, before generateQrCode reads these fields.
        qrWidth = CommonUtils.dip2px(context, 180);
        qrHeight = CommonUtils.dip2px(context, 180);
        // Needs qrImageView, which only initViews assigns, and the two sizes set just above.
        generateQrCode();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void generateQrCode() {
        // 获取系统Logo
        Bitmap logoBitmap =
                ((BitmapDrawable) context.getResources().getDrawable(R.drawable.icon_original)).getBitmap();
        // createQrCode shrinks the logo before placing it, so the drawable's original size does
        // not matter.
        Bitmap bitmap =
                createQrCode("如果你不能简单说清楚,就是你还没有完全明白", qrWidth, qrHeight,
                        logoBitmap);
        // createQrCode returns null when ZXing throws WriterException; the image view is then left
        // as it was.
        if (bitmap != null) {
            qrImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 创建二维码
     *
     * @param content 二维码需要包含的文本内容
     * @param width   二维码的宽
     * @param height  二维码的高
     * @param logo    logo图表
     * @return 二维码图片，生成失败时为 null
     */
    public static Bitmap createQrCode(String content, int width, int height, Bitmap logo) {
        try {
            // Worked example: for a 540x540 code and a 300x200 logo, scaleLogo gives 108x72, so
            // the logo box starts at (216, 234) and sits centred.
            Bitmap scaleLogo = scaleLogo(logo, width, height);
            //生成时预留图片位置
            int offsetX = (width - scaleLogo.getWidth()) / 2;
            int offsetY = (height - scaleLogo.getHeight()) / 2;
            //二维码图像参数
            Hashtable<EncodeHintType, String> hintMap = new Hashtable<EncodeHintType, String>();
            //容错级别，这里选择最高
            hintMap.put(EncodeHintType.ERROR_CORRECTION, String.valueOf(ErrorCorrectionLevel.H));
            hintMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // A margin of 0 asks ZXing for no quiet-zone border around the modules.
            hintMap.put(EncodeHintType.MARGIN, "0");

            BitMatrix bitMatrix = new QRCodeWriter().encode(
                    content, BarcodeFormat.QR_CODE, width, height, hintMap);

            // Row-major ARGB buffer: pixel (x, y) is at y * width + x, e.g. (3, 2) in a 540-wide
            // image is index 1083.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Inside the centred logo box the logo pixel is used; outside it the QR module
                    // picks opaque black or light grey.
                    boolean isLogo = x >= offsetX && x < offsetX + scaleLogo.getWidth()
                            && y >= offsetY && y < offsetY + scaleLogo.getHeight();
                    if (isLogo) {
                        int color = scaleLogo.getPixel(x - offsetX, y - offsetY);
                        // Only pixels exactly equal to Color.TRANSPARENT fall back to the QR
                        // module beneath; partly transparent logo pixels are copied as they are.
                        if (color == Color.TRANSPARENT) {
                            if (bitMatrix.get(x, y)) {
                                color = 0xff000000;
                            } else {
                                color = 0xfff0f0f0;
                            }
                        }
                        pixels[y * width + x] = color;
                    } else {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * width + x] = 0xff000000;
                        } else {
                            pixels[y * width + x] = 0xfff0f0f0;
                        }
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the buffer holds rows back to back with no padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * logo缩放
     * 最多只占二维码20%
     */
    private static Bitmap scaleLogo(Bitmap bmp, int codeWidth, int codeHeight) {
        if (bmp == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Caps the logo at a fifth of each side of the code and keeps its aspect ratio: for
        // 540x540 and a 300x200 logo, min(0.36, 0.54) = 0.36. At most 1/25 of the area is covered,
        // which level-H error correction can recover.
        float scaleFactor = Math.min(codeWidth * 1.0F / 5 / bmp.getWidth(), codeHeight * 1.0F / 5 / bmp.getHeight());
        matrix.postScale(scaleFactor, scaleFactor);
        Bitmap resizeBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        return resizeBmp;
    }

    static final void onClickAroundBody(GenerateCodeActivity activity, View view, JoinPoint point) {
        // Only the back button is handled, by closing this activity; other ids are ignored.
        switch (view.getId()) {
            case R.id.btn_backward:
                activity.finish();
                break;
            default:
                break;
        }
    }

    // 点击事件经由 TraceAspect 织入后再执行
    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
        TraceAspect aspect = TraceAspect.aspectOf();
        Object[] args = {this, view, point};
        // The args order (activity, view, join point) must match what GenerateCodeClickClosure.run
        // unpacks. onClickAroundBody is reached only if TraceAspect runs that closure.
        aspect.aroundWeaverPoint(new GenerateCodeClickClosure(args).linkClosureAndJoinPoint(69648));
    }
}
