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
            WXWebpageObject localWXWebpageObject = new WXWebpageObject();
            localWXWebpageObject.webpageUrl = shareInfo.getLink();
            WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
            localWXMediaMessage.title = shareInfo.getTitle();
            localWXMediaMessage.description = shareInfo.getDesc();
            Bitmap thumbi;
            if (!TextUtils.isEmpty(shareInfo.getImgUrl())) {
                thumbi = FileUtils.returnBitmap(shareInfo.getImgUrl());
                localWXMediaMessage.setThumbImage(thumbi);
            } else {
                thumbi = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_tunar_icon, null);
                localWXMediaMessage.setThumbImage(thumbi);
            }
            SendMessageToWX.Req localReq = new SendMessageToWX.Req();
            localReq.transaction = String.valueOf(System.currentTimeMillis());
            localReq.message = localWXMediaMessage;
            localReq.scene = shareType == 2 ?
                    SendMessageToWX.Req.WXSceneSession
                    : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(localReq);
        }
    }
}
