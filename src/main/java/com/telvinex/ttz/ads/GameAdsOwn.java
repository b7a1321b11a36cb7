/*
 * Shows the app's own house ads (a bottom banner, an interstitial and a full-screen countdown
 * splash) by inflating a layout into the containers inherited from GameAdsBase and filling its
 * image either from a local cache or from a background download. Images are stored in an own_ad
 * folder on external storage, named by the MD5 hex of the image URL plus its extension, so
 * getCacheUri and ImageLoader.getRemoteImage have to build the same name. The show methods rely on
 * init having set m_cacheDir and windowHeight. Each ad reports its progress to GameAdsManager
 * through javaAdsNotifyState with the source "own", and a tap on an ad opens an app described by
 * an '@'-separated string. Video and full-video requests are answered at once with state_no_load.
 */
package com.telvinex.ttz.ads;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvinex.hz.wifi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;

public class GameAdsOwn extends GameAdsBase {


    private static final String TAG = "GameAdsOwn";

    private String m_banner_down_apk = null;
    private String m_iad_down_apk = null;
    /**
     * Display height in pixels, read in init; the banner is 9% of it, so a height of 1920 gives
     * (int)172.8 = 172 pixels.
     */
    private int windowHeight = 0;
    @Override
    public boolean init(AppActivity activity,String adsPlatform){
        super.init(activity,adsPlatform);
        Log.i(TAG,"GameAdsMT init..."+adsPlatform);
        

        GameAdsManager.getInstance().getAppContext();
        // An existing folder is emptied on each init, so cached images never carry over from one
        // init to the next; a missing folder is simply created.
        m_cacheDir = new File(Environment.getExternalStorageDirectory(), "own_ad");
        if (!m_cacheDir.exists()){
            m_cacheDir.mkdirs();
        }
        else{
            clearCaches();
        }
        windowHeight =  m_activity.getWindowManager().getDefaultDisplay().getHeight();
        return true;
    }


    /**
     * Deletes only the direct entries of the cache folder. listFiles returns null when the folder
     * cannot be listed, which the check covers.
     */
    public void clearCaches(){
        if (m_cacheDir != null){
            File[] delete_folder = m_cacheDir.listFiles();  
            if (delete_folder!=null){
                for (File fileitem:delete_folder){
                     fileitem.delete();
                }
            }
        }
    }
    /**
     * Replaces whatever the banner container held with a new view pinned to the bottom centre. It
     * then shows the cached image at once, or starts an ImageLoader whose callbacks run on the UI
     * thread and report complete or fail.
     */
    @Override
    public void showBanner(String posId,String appId) {
        m_banner_down_apk = appId;
        LayoutInflater layoutInflater = LayoutInflater.from(GameAdsManager.getInstance().getAppContext());
        final View adJoinView =  layoutInflater.inflate(R.layout.own_native_banner,m_bannerContainer, false);
        if (adJoinView == null){
            GameAdsManager.getInstance().clearBanner();
            GameAdsManager.getInstance().javaAdsNotifyState("own","banner","state_fail","no banner ad");
            return;
        }

        m_bannerContainer.removeAllViews();

        // Width fills the container and height is 9% of the display height stored by init.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(windowHeight * 0.09));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        m_bannerContainer.addView(adJoinView,layoutParams);
        final ImageView image = adJoinView.findViewById(R.id.viewBg);
        
        Uri cachedUri = getCacheUri(posId,m_cacheDir);
        if (cachedUri != null){
            image.setImageURI(cachedUri);
        }
        else{
            // posId serves as the image URL. execute passes it and the listener as params[0] and
            // params[1], the order in which doInBackground casts them.
            new ImageLoader().execute(posId,new OwnADListener(){
                @Override
                public void onADLoaded(Uri uri){
                    Log.i(TAG,"onADLoaded");
							image.setImageURI(uri);
                            GameAdsManager.getInstance().javaAdsNotifyState("own","banner","state_complete","");
					}
                @Override
                public void onADLoadedError(){
                     Log.i(TAG,"onADLoadedError");
                     m_bannerContainer.removeAllViews();
                     GameAdsManager.getInstance().clearBanner();
                    GameAdsManager.getInstance().javaAdsNotifyState("own","banner","state_fail","no banner ad");
                }
            });
        }
        ImageView closeView = adJoinView.findViewById(R.id.closeView);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                m_bannerContainer.removeAllViews();
                GameAdsManager.getInstance().javaAdsNotifyState("own","banner","state_close","");
                Log.d(TAG, "own bindDislikeAction onADClosed ");
                GameAdsManager.getInstance().clearBanner();
            }
        });
         // Makes the whole banner a tap target; the close button keeps its own listener, so a tap
         // there only closes.
         addSplashDownLoad(adJoinView,appId,"banner");
         GameAdsManager.getInstance().javaAdsNotifyState("own","banner","state_complete","");
    }

    @Override
    public void closeBanner(){
       super.closeBanner();
    }

    @Override
    public void showIAD(String posId,String appId) {
        LayoutInflater layoutInflater = LayoutInflater.from(GameAdsManager.getInstance().getAppContext());
        final View adJoinView =  layoutInflater.inflate(R.layout.own_native_iad,m_splashContainer, false);
        if (adJoinView == null){
            Log.i(TAG,"iadView...没找到view");
            GameAdsManager.getInstance().javaAdsNotifyState("own","iad","state_no_load","no ad load");
            return;
        }
        GameAdsManager.getInstance().javaAdsNotifyState("own","iad","state_show","");
         m_splashContainer.removeAllViews();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT ,ViewGroup.LayoutParams.WRAP_CONTENT);
        m_splashContainer.addView(adJoinView);

        final ImageView image = adJoinView.findViewById(R.id.iad_view);
        
        Uri cachedUri = getCacheUri(posId,m_cacheDir);
        if (cachedUri != null){
            image.setImageURI(cachedUri);
            GameAdsManager.getInstance().javaAdsNotifyState("own","iad","state_complete","");
        }
        else{
            new ImageLoader().execute(posId,new OwnADListener(){
                @Override
                public void onADLoaded(Uri uri){
                    Log.i(TAG,"onADLoaded");
							image.setImageURI(uri);
                            GameAdsManager.getInstance().javaAdsNotifyState("own","iad","state_complete","");
					}
                @Override
                public void onADLoadedError(){
                     Log.i(TAG,"onADLoadedError");
                     m_splashContainer.removeAllViews();
                    GameAdsManager.getInstance().javaAdsNotifyState("own","iad","state_fail","no banner ad");
                }
            });

        }
        ImageView closeView = adJoinView.findViewById(R.id.closeView);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                m_splashContainer.removeAllViews();
                GameAdsManager.getInstance().javaAdsNotifyState("own","iad","state_close","");
            }
        });
        addSplashDownLoad(adJoinView,appId,"iad");
    }

    @Override
    public void showVideo(String posId,String appId) {
        GameAdsManager.getInstance().javaAdsNotifyState("own","video","state_no_load","no ad load");
    }

    /**
     * Nothing is preloaded, which matches hasPreloadAD answering false.
     */
    @Override
    public void loadVideo(String posId,String appId) {
    }

    @Override
    public void showFullVideo(String posId,String appId) {
        GameAdsManager.getInstance().javaAdsNotifyState("own","full_video","state_no_load","no ad load");
    }

    /**
     * Image and tap target come from AdsConfig rather than from parameters. The splash ends when
     * the countdown runs out or when the image download fails; either way bInSplash is cleared,
     * the container is emptied and the launch scene is hidden.
     */
    @Override
    public void showSplash(String posId){
        
        Log.i(TAG,"showSplash..."+posId);
        LayoutInflater layoutInflater = LayoutInflater.from(GameAdsManager.getInstance().getAppContext());
        final View adJoinView =  layoutInflater.inflate(R.layout.own_native_splash,m_splashContainer, false);
        if (adJoinView == null){
            Log.i(TAG,"showSplash...没找到view");
            return;
        }

        m_splashContainer.removeAllViews();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,ViewGroup.LayoutParams.MATCH_PARENT);
        m_splashContainer.addView(adJoinView);

        final ImageView image = adJoinView.findViewById(R.id.splash_image);
        final TextView timeTxt = adJoinView.findViewById(R.id.skip_txt);
        timeTxt.setText("5s跳过");
        // Timer tasks run on a background thread, so the label update and the teardown are both
        // posted with runOnUiThread. The first run comes after 3 ms, then one every 1000 ms:
        // remainTime goes 4, 3, 2, 1, updating the label, and the fifth run, near 4003 ms, reaches
        // 0, cancels the timer and closes the splash.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
			int remainTime = 5;
			@Override
			public void run() {
				remainTime -= 1;
				if (remainTime <= 0) {
					timer.cancel();
					m_activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
                            m_activity.bInSplash = false;
                            m_splashContainer.removeAllViews();
							m_activity.adHideLaunchScene();
							}
						});
					} else {
					m_activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							timeTxt.setText(remainTime + "s跳过");
							}
						});
					}
					Log.i("AppActivity","delayShowSpalshAD...");
                }
		},3,1000);


        Uri cachedUri = getCacheUri(AdsConfig.splash_own_pic,m_cacheDir);
        if (cachedUri != null){
            Log.i(TAG,"showSplash...已经存在缓存"+AdsConfig.splash_own_pic);
            image.setImageURI(cachedUri);
        }
        else{
            Log.i(TAG,"showSplash...开始缓存"+AdsConfig.splash_own_pic);
            // A failed download ends the splash at once; the timer is cancelled so its later ticks
            // do not tear down the splash a second time.
            new ImageLoader().execute(AdsConfig.splash_own_pic,new OwnADListener(){
                @Override
                public void onADLoaded(Uri uri){
                    Log.i(TAG,"onADLoaded");
                        if (uri!=null){
                            if (image == null){

                            }
							image.setImageURI(uri);
                            
                        }
                        else{
                            Log.i(TAG,"下载URI 失败");
                        }
					}
                @Override
                public void onADLoadedError(){
                     Log.i(TAG,"onADLoadedError");
                     timer.cancel();
                     m_activity.bInSplash = false;
                     m_splashContainer.removeAllViews();
                     m_activity.adHideLaunchScene();
                }
            });
        }
        // adType "splash" matches neither branch in the tap handler, so a splash tap only reports
        // state_click and opens the app.
        addSplashDownLoad(adJoinView,AdsConfig.splash_own_url,"splash");
    }

    /**
     * Splits down_apk once, when the listener is set, and passes the first three parts to
     * AppActivity.jumpToApp; for example "a@b@c" gives a, b and c, so the string needs at least
     * three parts. After state_click is reported, banner and iad taps also close the ad just as
     * their close buttons do.
     */
    private void addSplashDownLoad(final View showView ,String down_apk,final String adType){
        final String[] keyArray = down_apk.split("@");
        Log.d(TAG,"addSplashDownLoad。。。"+down_apk);
        showView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActivity.jumpToApp(keyArray[0], keyArray[1], keyArray[2]);
                GameAdsManager.getInstance().javaAdsNotifyState("own", adType, "state_click", "");
                if (adType.equals("banner")) {
                    m_bannerContainer.removeAllViews();
                    GameAdsManager.getInstance().javaAdsNotifyState("own", "banner", "state_close", "");
                    GameAdsManager.getInstance().clearBanner();
                }
                else if(adType.equals("iad")){
                    m_splashContainer.removeAllViews();
                    GameAdsManager.getInstance().javaAdsNotifyState("own","iad","state_close","");
                }
                Log.d(TAG, "own 点击 "+adType);
            }
        });
    }


    /**
     * Cache folder set in init; both getCacheUri and getRemoteImage resolve image names inside it.
     */
    private File m_cacheDir = null;

    /**
     * Both callbacks come from onPostExecute on the UI thread, so implementations may touch views
     * directly.
     */
    public interface OwnADListener{
        public void onADLoaded(Uri uri);
        public void onADLoadedError();
    }
    /**
     * Each download needs a new instance, because an AsyncTask can be executed only once.
     */
    public class ImageLoader extends AsyncTask<Object,Void,Uri>{
        private OwnADListener useListener  = null;
        public ImageLoader(){

        }

        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            Log.d(TAG,"ImageLoader...onPreExecute");
        }

        @Override
        protected Uri doInBackground(Object... params){
            Log.d(TAG,"doInBackground,..url."+params[0]);
            // Kept in a field because onPostExecute receives only the Uri.
            useListener = (OwnADListener)params[1];
            return this.getRemoteImage((String)params[0]);
        }

        /**
         * Returns the cached file if it is already there. Otherwise it downloads with GET and a
         * 5-second connect timeout into the cache name, and any status other than 200 leaves uri
         * null, which onPostExecute turns into onADLoadedError.
         */
        private Uri getRemoteImage(String path){
            Uri uri =null;
            // This file name must match the one built in getCacheUri, or cached images will not be
            // found. The text from the last '.' of the last path segment onward is used as the
            // extension, or the whole segment when it has no '.'.
            File localFile = new File(m_cacheDir,getMD5(path)+path.substring(Math.max(path.lastIndexOf("."), path.lastIndexOf("/") + 1)));
            if (localFile.exists()){
				return Uri.fromFile(localFile);
			}
             try{
                URL url = new URL(path);//path为String 类型的路径
			
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(5000);
				conn.setRequestMethod("GET");
				int code = conn.getResponseCode();
				if (code == HttpURLConnection.HTTP_OK) {
					Log.d(TAG,"getRemoteImage...200");
					FileOutputStream fos = new FileOutputStream(localFile);
					InputStream is = conn.getInputStream();
					// Copies in 1 KB chunks until read returns -1 at the end of the stream.
					byte[] bs = new byte[1024];
					int temp = 0;
					while ((temp = is.read(bs)) != -1) {
						fos.write(bs, 0, temp);
					}
					is.close();
                    fos.close();
					uri = Uri.fromFile(localFile);
				}
            }
            catch(Exception e){
                e.printStackTrace();
                // A download cut off part way leaves no partial file to be taken for the image.
                localFile.delete();
            }
			return uri;
        }

        @Override
        protected void onPostExecute(Uri result){
           
            super.onPostExecute(result);
            // A null result covers both a non-200 response and any exception in the download.
            if (result ==null){
                useListener.onADLoadedError();
            }
            else{
                useListener.onADLoaded(result);
           }
        }
    }


    /**
     * Looks up the cache without downloading: returns a file Uri only if the name exists,
     * otherwise null. A URL ending in /b.jpg gives the suffix .jpg, and one ending in /img gives
     * img.
     */
    private Uri getCacheUri(String url,File cacheDir){
        File localFile = new File(cacheDir,getMD5(url)+url.substring(Math.max(url.lastIndexOf("."), url.lastIndexOf("/") + 1)));
        if (localFile.exists()){
            return Uri.fromFile(localFile);
        }
        return null;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Always false, since banner, iad and splash images all load when shown.
     */
    @Override
    public boolean hasPreloadAD(String adType){
        return false;
    }


    /**
     * Returns the lowercase MD5 hex of the UTF-8 bytes. Both checked exceptions are swallowed;
     * Java platforms are required to support MD5 and UTF-8.
     */
    private static String getMD5(String info){
        String result = "";
        try {
             MessageDigest md5 = MessageDigest.getInstance("MD5");//获取对象，该对象专门进行MD5运算
             md5.update(info.getBytes("UTF-8")); //将字符串转换为byte[]，传入update()

             byte[] encry = md5.digest(); //encry存放的是字符串info的MD5运算结果
             result = bytesToHex(encry);
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
        }
        return result;
   }

   /**
    * Masking with 0xFF turns negative bytes into 0 to 255, so -1 gives ff rather than ffffffff.
    * Values under 16 get a leading 0, so 10 gives 0a; each byte yields two characters, and an MD5
    * digest yields 32.
    */
   private static String bytesToHex(byte[] md5Array) {
        StringBuilder strBuilder = new StringBuilder();
        for (int i = 0; i < md5Array.length; i++) {
            int temp = md5Array[i] & 0xFF;
            String hexString = Integer.toHexString(temp); //转换成16进制字符串
            if (hexString.length() == 1) {   //如果是1位的话，在前面补上一个0。
                strBuilder.append("0").append(hexString);
            } else {
                strBuilder.append(hexString);
            }
        }
        return strBuilder.toString();
    }
}
