package com.veltezo.loan.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.veltezo.loan.R;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.model.beans.ProductShareInfo;

public class ShareUtils {
    public static void weChatShare(int shareType, Context context, ProductShareInfo shareInfo) {
        if (shareInfo != null) {
            final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");
            if (!api.isWXAppInstalled()) {
                DialogUtilsLib.showShortToast(context, context.getString(R.string.wc_not_installed));
                return;
            }
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareInfo.getLink();
            WXMediaMessage message = new WXMediaMessage(webpage);
            message.title = shareInfo.getTitle();
            message.description = shareInfo.getDesc();
            Bitmap thumb;
            if (!TextUtils.isEmpty(shareInfo.getImgUrl())) {
                thumb = FileUtils.downloadBitmap(shareInfo.getImgUrl());
                message.setThumbImage(thumb);
            } else {
                thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_tunar_icon, null);
                message.setThumbImage(thumb);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = message;
            req.scene = shareType == 2 ?
                    SendMessageToWX.Req.WXSceneSession
                    : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        }
    }
}
