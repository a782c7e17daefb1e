/*
 * Shows a non-cancelable, screen-wide dialog that fetches a share link from the network and draws
 * it as a QR code with a small logo in the centre. showDialog builds the dialog once and finds the
 * image view, then getQRData turns the 180 dp size into pixels and starts the request. The success
 * callback renders the bitmap into mBitmap and sends message 2 to mHandler, which puts it into the
 * view. The close button only notifies the CancelListener, and dismiss drops the dialog so the
 * next showDialog builds it again and fetches again.
 */
package com.veltezo.loan.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.veltezo.loan.R;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.utils.NetWorkUtils;
import com.veltezo.loan.library.common.utils.CommonUtils;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.model.response.ShareInfoOutput;

import java.util.Hashtable;

public class AlertQRcodeDialog {
	private AlertDialog mAlertQRcodeDialog;
	ImageView mImgQRCode;
	private final static float QR_WIDTH = 180;
	private final static float QR_HEIGHT = 180;
	int mQRWidth;
	int mQRHeight;
	Bitmap mBitmap;
	CancelListener mOnCompleteListener = null;
	/**
	 * Bound to the looper of the thread that constructs this object; message 2 copies mBitmap into
	 * the image view, and every other code is ignored.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 2:
				if (mBitmap != null && mImgQRCode != null) {
					mImgQRCode.setImageBitmap(mBitmap);
				}
				break;
			default:
				break;
			}

		}
	};
	
	Context mContext;
	public AlertQRcodeDialog(Context context, CancelListener cancelListener) {
		mContext = context;
		mOnCompleteListener = cancelListener;
	}

	public void showDialog() {
		// A repeat call only re-shows the existing dialog and does not request a new code.
		if (mAlertQRcodeDialog != null) {
			mAlertQRcodeDialog.show();
		} else {
			WindowManager wm = (WindowManager) mContext
					.getSystemService(Context.WINDOW_SERVICE);
			int width = wm.getDefaultDisplay().getWidth();
			mAlertQRcodeDialog = new AlertDialog.Builder(mContext).create();
			mAlertQRcodeDialog.setCancelable(false);
			mAlertQRcodeDialog
					.setCanceledOnTouchOutside(false);

			// Layout and content are set on the window after show(), because AlertDialog installs
			// its own content when it is first shown and would replace anything set earlier.
			mAlertQRcodeDialog.show();
			Window window = mAlertQRcodeDialog.getWindow();
			window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
			// 设置窗口里的内容
			window.setContentView(R.layout.activity_qr_code);
			window.findViewById(R.id.img_close).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The close button does not dismiss anything itself; the listener
							// decides what happens.
							mOnCompleteListener.onCancel();
						}

					});
			mImgQRCode = (ImageView) window.findViewById(R.id.shareImg);
		getQRData();
		}
	}

	private void getQRData() {
		// Both sizes must be set before the request starts, because the success callback reads
		// them to size the bitmap.
		mQRWidth = CommonUtils.dip2px(mContext, QR_WIDTH);
		mQRHeight = CommonUtils.dip2px(mContext, QR_HEIGHT);
		getShareDataAndGenerate();
	}

	/**
	 * 生成当前宽高的二维码图片
	 * 
	 * @param url
	 *            分享的网页地址
	 * @return
	 */
	private Bitmap createImage(String url) {
		// 生成二维码图片（使用zxing中的类库）
		try {
			// A null or empty url returns null without encoding anything.
			if (TextUtils.isEmpty(url)) {
				return null;
			}
			QRCodeWriter writer = new QRCodeWriter();
			writer.encode(url, BarcodeFormat.QR_CODE, mQRWidth, mQRHeight);

			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			// 这句代码是设置容错级别(容错率为30%)
			hints.put(EncodeHintType.ERROR_CORRECTION, String.valueOf(ErrorCorrectionLevel.H));
			// 设置字符码
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			BitMatrix matrix = new QRCodeWriter().encode(url,
					BarcodeFormat.QR_CODE, mQRWidth, mQRHeight, hints);
			// Pixels are stored row by row at index y * width + x; with a width of 360, the point
			// (5, 2) lands at 725.
			int[] pixels = new int[mQRWidth * mQRHeight];
			for (int y = 0; y < mQRHeight; y++) {
				for (int x = 0; x < mQRWidth; x++) {
					if (matrix.get(x, y)) {
						pixels[y * mQRWidth + x] = 0xff000000;
					} else {
						// 对应位置像素为false，填充二维码背景色
						pixels[y * mQRWidth + x] = 0xffffffff;
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(mQRWidth, mQRHeight,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, mQRWidth, 0, 0, mQRWidth, mQRHeight);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Encodes text with high error correction, UTF-8 and no margin, then lays the scaled logo over
	 * the centre. A logo pixel whose value is exactly 0 lets the QR module underneath show
	 * through, and any other pixel replaces it. The high error-correction level is what lets the
	 * code stay readable with its centre covered.
	 */
	public static Bitmap createImage(String text, int qrWidth, int qrHeight,
			Bitmap logo) {
		try {

			Bitmap tempIcon = getScaleLogo(logo, qrWidth, qrHeight);

			// Centres the logo; a 360 px code with a 72 px logo gives (360 - 72) / 2 = 144, so the
			// logo covers columns 144 to 215.
			int offsetX = (qrWidth - tempIcon.getWidth()) / 2;
			int offsetY = (qrHeight - tempIcon.getHeight()) / 2;
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.ERROR_CORRECTION, String.valueOf(ErrorCorrectionLevel.H));
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			hints.put(EncodeHintType.MARGIN, "0");
			QRCodeWriter writer = new QRCodeWriter();
			BitMatrix matrix = writer.encode(text, BarcodeFormat.QR_CODE,
					qrWidth, qrHeight, hints);

			int[] pixels = new int[qrWidth * qrHeight];

			for (int y = 0; y < qrHeight; y++) {
				for (int x = 0; x < qrWidth; x++) {

					// 获取图片区域像素 px_icon 当像素处于icon 区域时要对icon 像素透明度进行判断，透明区域不考虑
					if (x >= offsetX && x < offsetX + tempIcon.getWidth()
							&& y >= offsetY && y < offsetY + tempIcon.getHeight()) {
						int px_icon = tempIcon.getPixel(x - offsetX, y - offsetY);
						// Only a fully zero pixel counts as transparent; a partly transparent logo
						// pixel still overwrites the module.
						if (px_icon == 0) {
							if (matrix.get(x, y)) {
								pixels[y * qrWidth + x] = 0xff000000;
							} else {
								pixels[y * qrWidth + x] = 0xffffffff;
							}
						} else {
							pixels[y * qrWidth + x] = px_icon;
						}
					} else {
						if (matrix.get(x, y)) {
							pixels[y * qrWidth + x] = 0xff000000;
						} else {
							// 对应位置像素为false，填充二维码背景色
							pixels[y * qrWidth + x] = 0xffffffff;
						}
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);

			return bitmap;

		} catch (WriterException e) {
			e.printStackTrace();
		}

		return null;
	}
	
	private static Bitmap getScaleLogo(Bitmap logo, int qrWidth, int qrHeight) {
		if (logo == null) {
			return null;
		}

		Matrix matrix = new Matrix();
		// Fits the logo inside one fifth of each side and keeps its aspect ratio by taking the
		// smaller factor: a 100x50 logo on a 360 px code gives sx = 72 / 100 = 0.72 and sy = 72 /
		// 50 = 1.44, so it is scaled by 0.72 to 72x36.
		float sx = (float) 1 / 5 * qrWidth / (float)logo.getWidth();  
        float sy = (float) 1 / 5 * qrHeight / (float)logo.getHeight();  
        float scale = Math.min(sx, sy);
        matrix.postScale(scale, scale);  
        logo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), matrix, true);
		return logo;
	}


	public void getShareDataAndGenerate() {
		// The request body is a bare Object that carries no fields.
		Object object = new Object();

		NetWorkUtils.startRequest(ApiConfig.QrShare, object,
				new RequestCallback<ShareInfoOutput>() {

					@Override
					public void onSuccess(Object data,
							boolean isCache) {
						// On success the code is built from output.link with the bundled logo; on
						// error only a toast is shown and the image stays empty.
						ShareInfoOutput output = (ShareInfoOutput) data;
						if (output != null) {
							Bitmap bitmap = ((BitmapDrawable) mContext
									.getResources().getDrawable(
											R.mipmap.icon_de_baba)).getBitmap();

							mBitmap = createImage(output.link,
									mQRWidth, mQRHeight, bitmap);
							// createImage returns null when encoding fails, so the handler is only
							// signalled when there is a bitmap to show.
							if (mBitmap != null) {
								mHandler.sendEmptyMessage(2);
							}
						}
					}

					@Override
					public void onError(RequestError requestError) {
						DialogUtilsLib.showShortToast(mContext,
								requestError.getErrorMessage());
					}
				});
	}

	public void dismiss() {
		if (mAlertQRcodeDialog != null) {
			mAlertQRcodeDialog.dismiss();
			// Clearing the reference makes the next showDialog build a new dialog and fetch the
			// link again.
			mAlertQRcodeDialog = null;
		}
	}

}
