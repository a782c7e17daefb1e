package com.veltezo.loan.library.jsbridge;

import android.webkit.WebView;

import com.veltezo.loan.library.common.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class JsBridgeUtil {
    /**
     * 把 assets 中的脚本注入页面。javascript: 地址会丢掉换行，所以去掉整行注释后逐行拼接
     */
    public static void loadLocalJs(WebView view, String path) {
        StringBuilder js = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(view.getContext().getAssets().open(path), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().startsWith("//")) {
                    js.append(line);
                }
            }
        } catch (IOException e) {
            LogUtils.e("JsBridgeUtil", "load " + path + " failed: " + e);
            return;
        }
        view.loadUrl("javascript:" + js);
    }
}
