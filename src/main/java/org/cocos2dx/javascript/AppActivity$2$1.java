package org.cocos2dx.javascript;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elbebex.auth.openapi.SignUtils;
import com.elbebex.auth.openapi.WkPay;
import com.elbebex.auth.openapi.WkSDKParams;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

 class AppActivity$2$1 extends Handler
 {
	final AppActivity$2 parent;

	AppActivity$2$1(AppActivity$2 parent)
	{
		this.parent = parent;
	}

	public void handleMessage(Message msg)
	{
		try
		{
			WkSDKParams req = WkPay.createPayRequest();
			req.mAppId = parent.val$sArray[0];
			req.mAppName = parent.val$sArray[1];

			req.mOpenId = parent.val$openId;
			req.mPackageName = parent.this$0.getPackageName();
			req.mGoodsName = parent.val$sArray[2];
			req.mOrderAmount = parent.val$sArray[3];
			req.mMerchantOrderNo = parent.val$orderId;
			req.mNotifyUrl = parent.val$sArray[4];
			Log.d("doPay mNotifyUrl", req.mNotifyUrl);
			req.mMerchantNo = parent.val$sArray[5];
			String privateKey = parent.val$sArray[6];

			JSONObject objext = new JSONObject();
			try {
				objext.put("ttzpay", req.mOpenId + "-" + req.mOrderAmount + "-" + parent.val$sArray[7]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			req.mExt = objext.toString();
			StringBuilder sb = new StringBuilder();
			sb.append(req.mOpenId).append("&")
					.append(req.mMerchantNo).append("&")
					.append(req.mMerchantOrderNo).append("&")
					.append(req.mOrderAmount).append("&")
					.append(req.mNotifyUrl).append("&")
					.append(req.mGoodsName).append("&")
					.append(req.mAppId).append("&")
					.append(req.mAppName);
			Log.d("doPay sb", sb.toString());
			String sign = SignUtils.sign(sb.toString(), privateKey);
			try {
				sign = URLEncoder.encode(sign, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			req.mSign = sign;
			parent.this$0.mApi.sendReq(req);
		}
		catch (Exception e) {
		}
	}
}
