/*
 * Ad backend that shows no banner: a banner request clears the current banner through
 * GameAdsManager and reports state_fail under the "mt" tag. init defers to the base class, keeps a
 * reference to this instance and always returns true.
 */
package com.telvinex.ttz.ads;

import android.util.Log;

import org.cocos2dx.javascript.AppActivity;

public class GameAdsMT extends GameAdsBase {
    private static final String TAG = "GameAdsMT";
    private boolean m_bIadLoad = false;
    private String nowVideoPosId = "";
    private String nextVideoPosID = "";
    private String nowFullVideoPosId = "";
    private String nextFullVideoPosID = "";

    private GameAdsMT m_adInstance = null;

	@Override
	public boolean init(AppActivity activity, String adsPlatform)
	{
        super.init(activity,adsPlatform);

        m_adInstance = this;
		Log.i(TAG,"GameAdsMT init..." + adsPlatform);
        return true;
	}

	public void initAD() {
    }

	//banner广告
    @Override
	public void showBanner(String posId,String appId) {
        // Clears the current banner through the manager, then reports state_fail with reason "no
        // banner ad", so the caller learns of the failure at once.
        GameAdsManager.getInstance().clearBanner();
        GameAdsManager.getInstance().javaAdsNotifyState("mt","banner","state_fail","no banner ad");
	}

    @Override
    public void closeBanner() {
        super.closeBanner();
    }

    //插页广告
    @Override
    public void showIAD(String posId,String appId) {

    }

    private void initIadHandler(final String posId,String appId){

    }



    //视频广告
    @Override
    public void showVideo(String posId,String appId) {

    }

    @Override
    public void loadVideo(String posId,String appId){

    }



    //预加载下一个广告
    private void preloadNextVideo(){

    }

    private void initVideoHandler(final String posId){

    }



    //全屏视频
    @Override
    public void showFullVideo(String posId,String appId) {

    }

    //预加载下一个广告
    private void preloadNextFullVideo(){

    }

    private void initFullVideoHandler(final String posId) {

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //查询是否已有加载缓存
    @Override
    public boolean hasPreloadAD(String adType)
    {
        // Returns true for any adType, without checking a cache.
        return true;
    }
}
