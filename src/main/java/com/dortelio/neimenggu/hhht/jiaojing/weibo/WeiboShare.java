/*
 * Sends a '#'-separated share request from the web page to Sina Weibo through its share SDK.
 * initWeibo must run before share: it creates and registers the API object that share uses without
 * a null check, forwards the activity's launch intent to the activity as an
 * IWeiboHandler.Response, and sets picPath. share parses the same opinion#url#openurl format as
 * the QQ bridge, builds a WeiboMultiMessage and sends it stamped with the current time.
 */
package com.dortelio.neimenggu.hhht.jiaojing.weibo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.dortelio.neimenggu.hhht.jiaojing.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class WeiboShare{

	private IWeiboShareAPI shareApi=null;
	private final Activity activity;
	private String picFileName = "sharePic.jpg";
	private String storageDir = Environment.getExternalStorageDirectory().toString();
	private String picPath=null;
	public WeiboShare(Activity activity) {
		this.activity = activity;
	}
	
	public void initWeibo(){
		shareApi = WeiboShareSDK.createWeiboAPI(activity,activity.getString(R.string.app_wbapp_id));
		shareApi.registerApp();
		// The cast requires the activity to implement IWeiboHandler.Response, or it throws
		// ClassCastException.
		shareApi.handleWeiboResponse(activity.getIntent(),(IWeiboHandler.Response)activity);

		// Joined without separators like the QQ path, so app_path supplies them.
		picPath = storageDir+activity.getString(R.string.app_path)+picFileName;
	}
	
	@JavascriptInterface
	public void share(String shareInfo){
		// Registration repeats on every share; the installed and API-support checks each end in a
		// toast without sending.
		shareApi.registerApp();
		if(!shareApi.isWeiboAppInstalled()){
			Toast.makeText(activity, "您未安装新浪微博，请先安装新浪微博，谢谢！", Toast.LENGTH_LONG).show();
		}else if (shareApi.isWeiboAppSupportAPI()) {
			String[] optionTexts = shareInfo.split("#");
			String opinion = optionTexts[0].trim();
			String url = optionTexts[1].trim();
			String openurl = optionTexts[2].trim();
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();// 初始化微博的分享消息
			// Text-only when opinion is set and url is "null": "hi#null#x" sends text "hi" with
			// the app share URL as actionUrl, ignoring openurl.
			if (!opinion.equals("null") && url.equals("null")) {
				TextObject textObject = new TextObject();
				textObject.text = opinion;
				textObject.actionUrl = activity.getString(R.string.app_share_url);
				weiboMessage.textObject = textObject;
			} else if (!url.equals("null")) {

				try {
					if ("localPic".equals(url)) {
						// Reads the file saved at picPath and leaves it in place; the action URL
						// here is always app_share_url.
						File picFile = new File(picPath);
						FileInputStream in = new FileInputStream(picFile);
						Bitmap bitmap = BitmapFactory
								.decodeStream(in);
						in.close();
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
						ImageObject imageObject = new ImageObject();
						imageObject.identify = Utility.generateGUID();
						imageObject.description = opinion;
						imageObject.title = opinion;
						imageObject.setImageObject(bitmap);
						TextObject textObject = new TextObject();
						textObject.actionUrl = activity.getString(R.string.app_share_url);
						textObject.text=opinion;
						weiboMessage.imageObject = imageObject;
						weiboMessage.textObject = textObject;					
					} else {
						// Downloads the image on whichever thread called share, so the request
						// waits for the network read.
						InputStream in = new URL(url).openStream();
						Bitmap bitmap = BitmapFactory.decodeStream(in);
						in.close();
						ImageObject imageObject = new ImageObject();
						imageObject.identify = Utility.generateGUID();
						imageObject.description = opinion;
						imageObject.title = opinion;
						imageObject.setImageObject(bitmap);
						TextObject textObject = new TextObject();
						// An openurl of "null" falls back on the image URL itself: with image URL
						// U and openurl "null", the action URL is U.
						textObject.actionUrl = (!openurl.equals("null"))?openurl:url;
						textObject.text=opinion;
						weiboMessage.imageObject = imageObject;
						weiboMessage.textObject = textObject;
					}
				} catch (MalformedURLException e) {
					// After either toast, no request is sent.
					Toast.makeText(activity, "获取图片失败", Toast.LENGTH_SHORT).show();
					return;
				} catch (IOException e) {
					Toast.makeText(activity, "获取图片失败", Toast.LENGTH_SHORT).show();
					return;
				}

				
			}
			// 用transaction唯一标识一个请求
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			// Also reached when opinion and url are both "null", in which case the message carries
			// no objects.
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;
			shareApi.sendRequest(activity, request);
		} else {
			Toast.makeText(activity, "当前微博版本不支持SDK分享", Toast.LENGTH_SHORT).show();
		}
	}
	
}
