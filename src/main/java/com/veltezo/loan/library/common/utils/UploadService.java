/*
 * Uploads an image file as a multipart POST on a background thread and reports the outcome through
 * two optional listeners. Clients bind through LocalBinder, register listeners, then call
 * upLoadImg, which builds a token-bearing URL and hands off to uploadFile. The worker thread
 * writes the body and reads the response. handleReturnValue and saveImgURL then set the shared
 * mUpLoadStatus and mHeadImgUrl fields, which the finally block reports. Listeners must be set
 * before the result is reported, since they are read only at that point.
 */
package com.veltezo.loan.library.common.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.veltezo.loan.library.AppConfigLib;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadService extends Service {

    /**
     * Status codes handed to listeners. STATUS_INIT is set at the start of an upload; every
     * exception path and every branch of handleReturnValue replaces it before the finally block
     * reports.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAIL = 1;
    public static final int STATUS_INIT = -1;
    public static final int STATUS_NEED_LOGIN = 2;
    private final String TAG = "UploadService";
    /**
     * Written on the upload thread and read when the listeners are called; holds the result of the
     * latest upload.
     */
    int mUpLoadStatus;
    UploadStatusListener mHandlerMsgListener;
    /**
     * Set only by saveImgURL and not cleared when an upload starts, so the value reported is the
     * last URL saved by any upload.
     */
    String mHeadImgUrl;
    CardUploadListener mCardCallBackListener;

    // 请求超时时间
    public static final int REQUEST_TIMEOUT = 20 * 1000;
    // 读取超时时间
    public static final int SO_TIMEOUT = 20 * 1000;

    private MyHandler mHandler;

    public static final int STOP_MSG = 1000;
    public static final int SEND_MSG = 1001;

    public UploadService() {

    }

    /**
     * Returned from onBind so clients in the same process can call the service's methods directly.
     */
    public class LocalBinder extends Binder {

        public UploadService getService() {
            return UploadService.this;
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A Handler built with no Looper argument binds to the thread running onCreate, which for
        // a service is the main thread.
        mHandler = new MyHandler(this);
    }


    /**
     * 上传文件
     */
    public void uploadFile(final String urlPath, final File file, final String fileName, final Map<String, String> params) {
        LogUtils.d("UploadService urlPath", "" + stripQuery(urlPath));
        // Reset so a status left from a previous upload cannot become this one's result.
        mUpLoadStatus = STATUS_INIT;
        new Thread(new Runnable() { // 开启线程上传文件
            @Override
            public void run() {
                DataOutputStream dos = null;
                FileInputStream fis = null;
                // The boundary string must not appear inside the file bytes or the field values,
                // since the server splits the parts on it.
                String BOUNDARY = "----" + "WebKitFormBoundary" + "tDZvZci7lhgoXhWg";
                String PREFIX = "--", LINE_END = "\r\n";
                try {
                    URL url = new URL(urlPath);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(SO_TIMEOUT);
                    conn.setConnectTimeout(REQUEST_TIMEOUT);
                    conn.setDoInput(true); // 允许输入输出流
                    conn.setDoOutput(true);
                    conn.setUseCaches(false); // 不允许使用缓存
                    conn.setRequestMethod("POST"); // 请求方式
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    conn.setRequestProperty("Cache-Control", "max-age=0");
                    conn.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
                    conn.setRequestProperty("Accept-Language", "zh-CN,zh;q=0.8,en-US;q=0.6,en;q=0.4");
                    conn.setRequestProperty("Referer", urlPath);
                    conn.setRequestProperty("Content-Type", "multipart/form-data; " + "boundary=" + BOUNDARY);

                    dos = new DataOutputStream(conn.getOutputStream());
                    // 发送表单字段数据
                    dos.writeBytes(PREFIX + BOUNDARY + LINE_END);
                    // The part's field name is the fixed text "file.png", while fileName supplies
                    // the filename. Only this header is encoded as UTF-8; writeBytes keeps just
                    // the low byte of each char.
                    dos.write(("Content-Disposition: form-data; name=\"" + "file.png" + "\"" + "; filename=\""+ fileName +"\"" + LINE_END).getBytes("UTF-8"));
                    dos.writeBytes(("Content-Type: application/octet-stream" + LINE_END));
                    dos.writeBytes(LINE_END);
                    fis = new FileInputStream(file.getPath());
                    int count;
                    byte[] buffer = new byte[1024]; // 1K
                    long total = 0;
                    long length = file.length();
                    int mProgress = 0;
                    while ((count = fis.read(buffer)) != -1) {
                        total += count;
                        // Percent sent so far: 1024 of 2048 bytes gives 50. An empty file never
                        // enters the loop, so length is never zero here.
                        int progress = (int) (total * 100 / length);
                        if(progress!=mProgress){
                            // TODO:设置进度
                            mProgress = progress;
                        }
                        dos.write(buffer, 0, count);
                    }

                    /*
                    form params
                     */
                    if (params != null) {
                        // Extra fields follow the file part, and entries with null values are
                        // skipped; upLoadImg passes null, so it sends none.
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            if (entry.getValue() != null) {
                                dos.writeBytes(LINE_END + PREFIX + BOUNDARY + LINE_END);
                                dos.writeBytes(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END + LINE_END));
                                dos.writeBytes(entry.getValue());
                            }
                        }
                    }

                    // 请求结束标志
                    dos.writeBytes(LINE_END + PREFIX + BOUNDARY + PREFIX + LINE_END);
                    fis.close();
                    dos.flush();
                    dos.close();

                    // 读取响应内容
                    InputStream is = conn.getInputStream();
                    StringBuilder sb = new StringBuilder();
                    int ch;
                    // Each byte becomes one char, which suits the Base64 text that
                    // handleReturnValue expects.
                    while ((ch = is.read()) != -1) {
                        sb.append((char) ch);
                    }
                    is.close();
                    conn.disconnect();
                    String ret = sb.toString();
                    LogUtils.d(TAG, "upload ret =" + ret);
                    /**
                     * 处理下返回值
                     */
                    handleReturnValue(ret);
                } catch (Exception e) {
                    // Connection, I/O and Base64 decoding errors all end here and are reported as
                    // STATUS_FAIL.
                    mUpLoadStatus = STATUS_FAIL;
                    LogUtils.e(TAG, "download catch ," + e.getMessage());
                } finally {
                    try {
                        if (fis != null) fis.close();
                        if (dos != null) dos.close();
                    } catch (Exception e) {
                        // 关闭失败不影响上传结果
                    }
                    // The local file is deleted only when no card listener is set; with a card
                    // listener it is kept.
                    if (null == mCardCallBackListener ) {
                        if(null != file && file.exists()){
                            file.delete();
                        }
                    }
                    //信用卡验证的回调
                    if (null != mCardCallBackListener) {
                        // Listeners run on this worker thread, not the main thread, so UI work in
                        // them has to be posted back.
                        mCardCallBackListener.onUploadResult(mUpLoadStatus , null);
                    }
                    //头像更新页面.
                    if (mHandlerMsgListener != null) {
                        mHandlerMsgListener.onUploadResult(mUpLoadStatus, mHeadImgUrl);
                    }
                }

            }
        }).start();

    }

    /**
     * 处理一下返回值
     */
    final void handleReturnValue(String ret) {
        // Decodes the Base64 body into JSON that must hold a boolean success and a string msg; a
        // missing key throws JSONException and gives STATUS_FAIL.
        LogUtils.d(TAG, "handlerReturnValue ret =" + ret);
        if (ret == null || ret.equals("")) {
            mUpLoadStatus = STATUS_FAIL;
        } else {

            try {
                // Malformed Base64 throws IllegalArgumentException, which is not caught here but
                // by uploadFile's catch, still giving STATUS_FAIL.
                String data = new String(Base64.decode(ret.getBytes(), Base64.DEFAULT));
                JSONObject jsonObject = new JSONObject(data);
                boolean success = jsonObject.getBoolean("success");
                String errorMsg = jsonObject.getString("msg");
                if (success) {
                    mUpLoadStatus = STATUS_SUCCESS;
                    LogUtils.d(TAG, "上传头像成功!!");
                    //头像上传成功,保存头像地址
                    saveImgURL(jsonObject);
                } else {
                    // errorCode 1830001 maps to STATUS_NEED_LOGIN, and any other code to
                    // STATUS_FAIL; a missing errorCode throws JSONException and also gives
                    // STATUS_FAIL.
                    int errorCodes = jsonObject.getInt("errorCode");
                    if(1830001 == errorCodes){
                        mUpLoadStatus = STATUS_NEED_LOGIN;
                    }else{
                        mUpLoadStatus = STATUS_FAIL;
                    }
                    LogUtils.d(TAG, "上传头像失败!! errorCode =" + errorCodes + "msg =" + errorMsg);
                }
            } catch (JSONException e) {
                mUpLoadStatus = STATUS_FAIL;
                e.printStackTrace();
            }

        }
    }


    /**
     * @param fileLocalPath 本地文件路径
     * @param fileName      文件名字
     */
    public void upLoadImg(String fileLocalPath, String fileName) {
        // getUrl returns null when no token is stored, which takes the failure branch below.
        final String upLoadUrl = getUrl();
        LogUtils.d(TAG, "upLoadImg upLoadUrl =" + stripQuery(upLoadUrl) + " fileLocalPath =" + fileLocalPath + " fileName =" + fileName);
        File uploadFile = new File(fileLocalPath);
        // On this branch the listeners are called synchronously on the caller's thread, unlike the
        // upload path. A missing file is not caught here; it fails later, when uploadFile opens
        // it.
        if (upLoadUrl == null || uploadFile == null || fileName == null) {
            mUpLoadStatus = STATUS_FAIL;
            if (mHandlerMsgListener != null) {
                mHandlerMsgListener.onUploadResult(mUpLoadStatus , null);
            }
            if (mCardCallBackListener != null) {
                mCardCallBackListener.onUploadResult(mUpLoadStatus, null);
            }
            LogUtils.e(TAG, "upLoadUrl(头像上传接口),or file,or fileName is null");
        } else {
            uploadFile(upLoadUrl, uploadFile, fileName, null);
        }


    }

    /**
     * 保存头像地址
     */
    private void saveImgURL(JSONObject jsonObject) {
        // Expects data.respParams to be a JSON object encoded as a string and holding
        // faceIMageUrl. A missing data field or a malformed respParams turns an upload the server
        // marked successful into STATUS_FAIL.
        if (!jsonObject.isNull("data")) {
            try {
                JSONObject data = jsonObject.getJSONObject("data");
                if (data != null) {
                    String respParams = data.getString("respParams");
                    JSONObject url = new JSONObject(respParams);
                    String urls = url.getString("faceIMageUrl");
                    if (urls != null && !urls.equals("")) {
                        //获取头像地址.
                        LogUtils.d(TAG, "saveURL  url =" + urls);
                        mHeadImgUrl = urls;
                        // The URL is also persisted under head_icon_url in the shared preferences
                        // file.
                        SharedPrefUtils.putString("head_icon_url", mHeadImgUrl, AppConfigLib.getContext());
                    }
                }
            } catch (JSONException e) {
                mUpLoadStatus = STATUS_FAIL;
                e.printStackTrace();
            }
        } else {
            mUpLoadStatus = STATUS_FAIL;
            LogUtils.d(TAG, "return url is null!!");
        }
    }

    public void setHandlerMessageListener(UploadStatusListener listener) {
        mHandlerMsgListener = listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.d(TAG, "onBind");
        // A new binder is made for each bind, and every one returns this same service instance.
        return new LocalBinder();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("LocalService", "Received start id " + startId + ": " + intent);
        // START_STICKY asks the system to recreate the service after it is killed and call this
        // again with a null intent.
        return START_STICKY;
    }

    /**
     * 返回上传的URL(携带有Token)
     *
     * @return 携带有Token的URL
     */
    private String getUrl() {
        String token = AppConfigLib.getToken();
        // The token travels in the query string, which is why every log line passes the URL
        // through stripQuery.
        return !TextUtils.isEmpty(token) ? com.veltezo.loan.common.constant.ApiConfig.sHead + "/m/cust/upload/img?token=" + token : null;
    }

    // 日志中去掉携带 token 的查询参数
    private static String stripQuery(String url) {
        if (url == null) {
            return null;
        }
        // Example: "a/b?token=x" becomes "a/b"; a URL without '?' is returned unchanged.
        int index = url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }

    final void onHandleMessage(Message msg) {

    }

    static class MyHandler extends Handler {
        /**
         * The weak reference keeps a queued message from holding a destroyed service reachable;
         * messages arriving after it is collected are dropped.
         */
        WeakReference<UploadService> weakReference;

        MyHandler(UploadService service) {
            weakReference = new WeakReference<UploadService>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            UploadService service = weakReference.get();
            if (service != null) {
                switch (msg.what) {
                    default:
                        break;
                    case STOP_MSG:
                        // STOP_MSG stops the service, SEND_MSG goes to onHandleMessage, and any
                        // other code is ignored.
                        service.stopSelf();
                        break;
                    case SEND_MSG:
                        service.onHandleMessage(msg);
                }
            }
        }
    }

    public void setCardCallBackListener(CardUploadListener listener) {
        mCardCallBackListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "UploadService onDestroy!!");
    }
}
