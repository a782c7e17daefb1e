package com.veltezo.loan.common.utils;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.Loader;

import com.veltezo.loan.TNApplication;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.common.constant.GlobalConstant;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.common.utils.LogUtils;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.library.net.client.BaseEnqueueCallback;
import com.veltezo.loan.library.net.client.BaseLoaderCallback;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.client.RequestLoaderFactory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import retrofit.http.UrlFactory;
import retrofit.tnobject.BaseServerResponse;
import retrofit.tnobject.TnNetUtils;

public class NetWorkUtils {

    final static String LOG_TAG = NetWorkUtils.class.getSimpleName();

    /**
     * @param urlInfo
     *            请求链接地址实体类
     * @param requestTag
     *            请求参数
     */
    public static void startRequest(UrlFactory urlInfo, Object requestTag) {
        startRequest(urlInfo, requestTag, null);
    }

    /**
     * @param urlInfo
     *            请求链接地址实体类
     * @param requestTag
     *            请求参数
     * @param callBack
     *            请求回调
     */
    public static void startRequest(UrlFactory urlInfo, Object requestTag, final RequestCallback callBack) {
        new BaseEnqueueCallback<Object>() {
            @Override
            public void onResponse(Object object, boolean isCache) {
                if (callBack != null) {
                    callBack.onSuccess(object, isCache);
                }
            }

            @Override
            public void onError(RequestError error) {
                if (callBack != null) {
                    callBack.onError(error);
                }
            }

            @Override
            protected Type getType() {
                Type type;
                try {
                    type = getObjectType(callBack);
                } catch (Exception e) {
                    type = null;
                    LogUtils.e(LOG_TAG, "Missing type parameter.");
                }
                return type != null ? type : super.getType();
            }
        }.enqueue(urlInfo, requestTag);
    }

    /**
     * 带加载动画异步请求接口(数据或缓存可用时回调接口)
     * @param activity
     * @param urlInfo
     *            请求链接地址实体类
     * @param requestTag
     *            请求参数
     * @param callBack
     *            请求回调
     * @return loaderId
     */
    public static int startRequest(final FragmentActivity activity, UrlFactory urlInfo, Object requestTag,
            final RequestCallback callBack) {
        // 可缓存则使用缓存的key
        if (urlInfo.isCache()) {
            return startRequest(activity, urlInfo, requestTag, urlInfo.getUrl() + TnNetUtils.encode(requestTag), false, callBack);
        } else {
            return startRequest(activity, urlInfo, requestTag, "", false, callBack);
        }
    }

    /**
     * 带加载动画异步请求接口(数据或缓存可用时回调接口)
     * @param activity
     * @param urlInfo
     *            请求链接地址实体类
     * @param requestTag
     *            请求参数
     * @param cacheKey
     *            自定义缓存key
     * @param callBack
     *            请求回调
     * @return loaderId
     */
    public static int startRequest(final FragmentActivity activity, UrlFactory urlInfo, Object requestTag,
            String cacheKey, final RequestCallback callBack) {
        return startRequest(activity, urlInfo, requestTag, cacheKey, false, callBack);
    }

    /**
     * 带加载动画异步请求接口(数据或缓存可用时回调接口)
     * @param activity
     * @param urlInfo
     *            请求链接地址实体类
     * @param requestTag
     *            请求参数
     * @param cacheKey
     *            自定义缓存key
     * @param cacheTime
     *            缓存有效时间(默认为8小时)
     * @param callBack
     *            请求回调
     * @return loaderId
     */
    public static int startRequest(final FragmentActivity activity, UrlFactory urlInfo, Object requestTag,
            String cacheKey, long cacheTime, final RequestCallback callBack) {
        return startRequest(activity, urlInfo, requestTag, cacheKey, cacheTime, false, callBack);
    }

    /**
     * 带加载动画异步请求接口(仅在网络数据返回后才回调接口)
     * @param activity
     * @param urlInfo
     *            请求链接地址实体类
     * @param requestTag
     *            请求参数
     * @param cacheKey
     *            自定义缓存key
     * @param isRefresh
     *            数据刷新(当isRefresh = true时，会忽略缓存数据库，直接进行网络请求加载最新数据)
     * @param callBack
     *            请求回调
     * @return loaderId
     */
    public static int startRequest(final FragmentActivity activity, UrlFactory urlInfo, Object requestTag,
            String cacheKey, boolean isRefresh, final RequestCallback callBack) {
        return startRequest(activity, urlInfo, requestTag, cacheKey, 8 * 60 * 60 * 1000, isRefresh, callBack);
    }

    /**
     * 带加载动画异步请求接口(仅在网络数据返回后才回调接口)
     * @param activity
     * @param urlInfo
     *            请求链接地址实体类
     * @param requestTag
     *            请求参数
     * @param cacheKey
     *            自定义缓存key
     * @param cacheTime
     *            缓存有效时间
     * @param isRefresh
     *            数据刷新(当isRefresh = true时，会忽略缓存数据库，直接进行网络请求加载最新数据)
     * @param callBack
     *            请求回调
     * @return loaderId
     */
    public static int startRequest(final FragmentActivity activity, final UrlFactory urlInfo,
            final Object requestTag, final String cacheKey, final long cacheTime, final boolean isRefresh,
            final RequestCallback callBack) {
        if (activity == null) {
            return 0;
        }

        BaseLoaderCallback<Object> baseLoaderCallback = new BaseLoaderCallback<Object>(activity) {
            @Override
            public  Loader<BaseServerResponse> createLoader() {
                return RequestLoaderFactory.createLoader(activity.getApplicationContext(), urlInfo, requestTag, cacheKey, cacheTime, isRefresh);
            }

            @Override
            public void onResponse(Object object, boolean isCache) {
                if (callBack != null) {
                    callBack.onSuccess(object, isCache);
                }
            }

            @Override
            public void onError(RequestError error) {
                if (callBack != null) {
                    // 未登录
                    if (error.getErrorCode() == 7130003) {
                        onNotLogin(activity, mErrorMsg);
                        error.setErrorMsg("");
                    }
                    callBack.onError(error);
                }
            }

            @Override
            protected Type getType() {
                Type type;
                try {
                    type = getObjectType(callBack);
                } catch (Exception e) {
                    type = null;
                    LogUtils.e(LOG_TAG, "Missing type parameter.");
                }
                return type != null ? type : super.getType();
            }
        };
        activity.getSupportLoaderManager().restartLoader(baseLoaderCallback.hashCode(), null, baseLoaderCallback);
        return baseLoaderCallback.hashCode();
    }

    /**
     * 取消动画异步请求接口
     * @param activity
     * @param loaderId 请求标识
     */
    public static void cancelRequest(FragmentActivity activity, int loaderId) {
        if (activity != null) {
            activity.getSupportLoaderManager().destroyLoader(loaderId);
        }
    }

    /**
     * 获取回调函数的泛型参数的实际类型。 例如：对于参数为MyCallBack<User>，返回值为 <code>User.class</code>
     * 
     * @param callBack
     *            回调函数
     * @return 回调函数泛型中的实际类型
     */
    static Type getObjectType(Object callBack) {
        Type target = null;
        if (callBack != null) {
            Type superClass = callBack.getClass().getGenericSuperclass();
            // 获取CallBack的泛型类型
            while (superClass instanceof Class<?> && !superClass.equals(RequestCallback.class)) {
                superClass = ((Class<?>) superClass).getGenericSuperclass();
            }

            if (superClass instanceof Class<?>) {
                throw new RuntimeException("Missing type parameter.");
            }

            ParameterizedType parameterized = (ParameterizedType) superClass;
            target = parameterized.getActualTypeArguments()[0];
        }
        return target;
    }

    /**
     * 当用户未登录，弹起对话框。注：公共功能，有需要在加业务需求时再修改
     * @param context
     */
    static void onNotLogin(Context context, String message) {
        if (context != null) {
            UserSession.logout();

            TNApplication.getPushAgent().removeAlias(UserSession.getUserAlias(), GlobalConstant.UMENG_PUSH_ALIAS_TYPE, new EmptyTrackCallback());
            // 对话框只能在Activity中弹出，否则提示Toast
            if (context instanceof Activity) {
                Utils.needLoginDialog(context,message);
            }else {
                DialogUtilsLib.showShortToast(context.getApplicationContext(), message);
            }
        }
    }

    /**
     * 获取IP地址
     */
    public static String getIpAddress(final Context context) {
        WifiManager manager;
        int i_ipAddress;
        String ipAddress;
        try {
            manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (manager.isWifiEnabled()) {
                WifiInfo wifiinfo = manager.getConnectionInfo();
                i_ipAddress = wifiinfo.getIpAddress();
                // 获取的ip 需要转换; 未连上 Wi-Fi 时为 0, 取网卡地址
                if (i_ipAddress != 0) {
                    ipAddress = (i_ipAddress & 0xFF) + "." + ((i_ipAddress >> 8) & 0xFF) + "."
                            + ((i_ipAddress >> 16) & 0xFF) + "." + (i_ipAddress >> 24 & 0xFF);
                    return ipAddress;
                }
            }
        } catch (NullPointerException ex) {
        }

        try {
            for (Enumeration<NetworkInterface> enNI = NetworkInterface.getNetworkInterfaces(); enNI.hasMoreElements();) {
                NetworkInterface networkInterface = enNI.nextElement();
                for (Enumeration<InetAddress> enAddr = networkInterface.getInetAddresses(); enAddr.hasMoreElements();) {
                    InetAddress inetAddress = enAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return "";
    }
}
