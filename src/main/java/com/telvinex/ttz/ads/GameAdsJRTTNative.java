/*
 * Shows native ads from the TTAdNative SDK in two forms: a banner drawn into the shared banner
 * container, and an interstitial built as a Dialog. Both paths call initAD first. initAD creates
 * mTTAdNative and mAQuery once and records the window size used to size the banner and the dialog.
 * A banner is drawn as soon as its load returns. Interstitials are preloaded into m_loadIads by
 * preloadInteractionAd, and each showIAD call uses one of them and starts a new preload once the
 * list is empty. Ad events go to GameAdsManager through javaAdsNotifyState, tagged "jrttna" with
 * kind "banner" or "iad".
 */
package com.telvinex.ttz.ads;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telvinex.hz.wifi.R;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class GameAdsJRTTNative extends GameAdsBase {
    private static final String TAG = "GameAdsJRTTNative";

    private AQuery mAQuery = null;
    private Dialog mAdDialog;
    private ImageView mAdImageView;
    private ViewGroup mRootView;
    private ImageView mCloseImageView;
    private TextView mDislikeView;
    private Button mCreativeButton;

    /**
     * Interstitial ads from the last successful preload. showIAD takes and removes the first
     * entry; null or empty means nothing is ready.
     */
    List<TTNativeAd> m_loadIads = null;

	private TTAdNative mTTAdNative;

    /**
     * Window size in pixels, read again on every initAD call. windowHeight sets the banner height
     * and windowWidth sets both dialog dimensions.
     */
    private int windowWidth = 0;
    private int windowHeight = 0;

	/**
	 * Reads the window size on every call, but creates the SDK holder, the ad loader and AQuery
	 * only while mTTAdNative is null. showBanner and showIAD both call it first, so mTTAdNative
	 * and mAQuery exist before any load or callback uses them.
	 */
	public void initAD() {
        windowWidth =  m_activity.getWindowManager().getDefaultDisplay().getWidth();
        windowHeight =  m_activity.getWindowManager().getDefaultDisplay().getHeight();
        Log.i(TAG, "jrtt init..." + windowWidth + ",ww:" + m_bannerContainer.getLayoutParams().width);

		if(null == mTTAdNative)
		{
			TTAdManagerHolder.init(m_activity,ads_appid);
			mTTAdNative = TTAdManagerHolder.getInstance().createAdNative(m_activity);
            mAQuery = new AQuery(m_activity);
		}
	}

    @Override
    public void showBanner(String posId,String appId){
        initAD();
        Log.i(TAG, "jrtt showBanner posId..." + posId + ",appId:" + appId);
        // Requests one banner-type native ad for the given position id, with images up to 600x257.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(posId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1) //banner
                .setAdCount(1)
                .build();
        // Loading is asynchronous and drawing happens only in onNativeAdLoad. A load error is only
        // logged; no state is sent to GameAdsManager.
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "jrtt showBanner load error..." + code + ",message:" + message);
            }
            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // Only the first ad in the list is used. A null first entry leaves the current
                // banner in place.
                if (list.get(0) == null) {
                    return;
                }
                Log.i(TAG, "jrtt showBanner onNativeAdLoad..展示数据");

                // Inflated with the container as parent for its layout params but not attached
                // (false), so it can be added below with custom params.
                final View nativeView = LayoutInflater.from(GameAdsManager.getInstance().getAppContext())
                        .inflate(R.layout.native_ad, m_bannerContainer, false);
                //UI渲染
                if(nativeView != null) {
                    if (mCreativeButton != null) {
                        mCreativeButton = null;
                    }
                    // Clears any earlier banner so only one is shown at a time.
                    m_bannerContainer.removeAllViews();
                    // The banner spans the full width and is 9% of the window height, pinned to
                    // the bottom centre; a 1920-pixel window height gives (int)(1920 * 0.09) = 172
                    // pixels.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, (int) (windowHeight * 0.09));
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    m_bannerContainer.addView(nativeView, lp);
                    // Binding runs after the view is attached: it fills texts and images and
                    // registers the click handling.
                    setAdData(nativeView, list.get(0));
                }
            }
        });
    }

    /**
     * Fills the banner view from the ad and registers it with the SDK. The whole view counts as a
     * click view, and also as a creative view alongside the creative button. The dislike icon is
     * passed to the SDK as its dislike view and also gets its own tap handler from
     * bindDislikeAction.
     */
    private void setAdData(View nativeView, final TTNativeAd ad){
        //描述
        TextView titleTextView = nativeView.findViewById(R.id.tv_native_ad_desc);
        titleTextView.setText(ad.getDescription());
        //关闭按钮
        ImageView imgDislike = nativeView.findViewById(R.id.img_native_dislike);

        //logo图
        mAQuery.id(nativeView.findViewById(R.id.native_insert_ad_logo)).image(ad.getAdLogo());
        //可以被点击的view, 也可以把convertView放进去意味item可被点击
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(nativeView);

        bindDislikeAction(ad, imgDislike);
        //触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<>();

        // Only the first image is loaded, and only when the SDK marks it valid; otherwise the
        // image view keeps its layout default.
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()){
            TTImage image = ad.getImageList().get(0);

            if (image != null && image.isValid()){
                mAQuery.id(nativeView.findViewById(R.id.iv_native_image)).image(image.getImageUrl());
            }
        }

        // mCreativeButton is reassigned for each banner. It starts invisible and becomes visible
        // only for the interaction types handled below; any other type removes it from layout with
        // GONE.
        mCreativeButton = nativeView.findViewById(R.id.btn_native_creative);
        mCreativeButton.setVisibility(View.INVISIBLE);

        switch (ad.getInteractionType()) {
            case 4: //下载
                //如果初始化ttAdManager.createAdNative(getApplicationContext())没有传入activity 则需要在此方法内传入activity
                ad.setActivityForDownloadApp(m_activity);
                mCreativeButton.setVisibility(View.VISIBLE);
                ad.setDownloadListener(mDownloadListener); // 注册下载监听器
                break;
            case 2: //浏览器
            case 3: //落地页
                mCreativeButton.setVisibility(View.VISIBLE);
                Log.i(TAG, "jrtt showBanner setAdData 查看详情");
                break;
            case 5: //拨打电话
                mCreativeButton.setVisibility(View.VISIBLE);
                Log.i(TAG, "jrtt showBanner setAdData 即拨打");
                break;
            default:
                mCreativeButton.setVisibility(View.GONE);
                Log.i(TAG, "jrtt showBanner setAdData 交互类型异常");
        }

        creativeViewList.add(nativeView);
        // The creative button is registered even when it is hidden or gone.
        creativeViewList.add(mCreativeButton);
        //接入创意按钮的交互
        ad.registerViewForInteraction((ViewGroup) nativeView, clickViewList,
                creativeViewList, imgDislike, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        if (ad != null) {
                            Log.i(TAG, "jrtt showBanner setAdData 广告" + ad.getTitle() + "被点击");
                            // A click on the ad reports state_click, while a creative-button click
                            // below is only logged.
                            GameAdsManager.getInstance().javaAdsNotifyState("jrttna","banner","state_click","");
                        }
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        if (ad != null) {
                            Log.i(TAG, "jrtt showBanner setAdData 广告" + ad.getTitle() + "被创意按钮被点击");
                        }
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        if (ad != null) {
                            Log.i(TAG, "jrtt showBanner setAdData 广告" + ad.getTitle() + "展示");
                            // A banner impression is reported as state_complete, whereas the
                            // interstitial reports state_show.
                            GameAdsManager.getInstance().javaAdsNotifyState("jrttna","banner","state_complete","");
                        }
                    }
                });
    }

    private final TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
            if (mCreativeButton != null) {
            }
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                if(totalBytes <= 0L){

                }
            }
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
            }
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (mCreativeButton != null) {
            }
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
            }
        }
    };

    /**
     * Choosing an item in the SDK dislike dialog and tapping the dislike view both close the
     * banner the same way. Each empties the container, reports state_close, asks GameAdsManager to
     * clear the banner and drops the creative button reference. Cancelling the dialog changes
     * nothing.
     */
    private void bindDislikeAction(TTNativeAd ad, View dislikeView) {
        TTAdDislike ttAdDislike = ad.getDislikeDialog(m_activity);
        // The SDK may return no dislike dialog; the tap handler below is bound either way.
        if (ttAdDislike != null) {
            ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback()  {
                @Override
                public void onSelected(int position, String value) {
                    m_bannerContainer.removeAllViews();

                    GameAdsManager.getInstance().javaAdsNotifyState("jrttna","banner","state_close","");
                    Log.d(TAG,"jrttna bindDislikeAction onADClosed ");
                    GameAdsManager.getInstance().clearBanner();
                    if (mCreativeButton != null) {
                        mCreativeButton=null;
                    }
                }
                @Override
                public void onCancel() {
                }
            });
        }

        dislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_bannerContainer.removeAllViews();

                GameAdsManager.getInstance().javaAdsNotifyState("jrttna","banner","state_close","");
                Log.d(TAG,"jrttna bindDislikeAction onADClosed ");
                GameAdsManager.getInstance().clearBanner();
                if (mCreativeButton != null) {
                    mCreativeButton=null;
                }
            }
        });
    }

    @Override
    public void closeBanner() {
        // Runs the base close, then drops the reference to the last banner's creative button.
        super.closeBanner();
        if (mCreativeButton != null) {
            mCreativeButton=null;
        }
    }

    //插屏广告
    @Override
    public void showIAD(String posId, String appId) {
        initAD();
        Log.d(TAG,"jrttna loadNativeAd showIAD " + posId +", "+appId);
        // Shows the first cached interstitial and removes it from the cache. With a null or empty
        // cache it reports state_no_load instead.
        if (m_loadIads != null && m_loadIads.size() > 0) {
            showLoadIad(m_loadIads.get(0));
            m_loadIads.remove(0);
        }else {
            GameAdsManager.getInstance().javaAdsNotifyState("jrttna","iad","state_no_load","no ad load");
        }

        // A new preload starts only once the cache is empty. A list of two ads serves two calls,
        // and the reload starts on the call that shows the last one. The very first call both
        // reports state_no_load and starts the first preload.
        if(m_loadIads == null || m_loadIads.size() == 0){
            preloadInteractionAd(posId);
            Log.d(TAG, "jrttna loadNativeAd preloadInteractionAd "+posId);
        }
    }

    //插屏广告缓存
    private void preloadInteractionAd(String codeId) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)                 //广告id
                .setSupportDeepLink(true)          //是否支持 DeepLink
                .setImageAcceptedSize(1080, 1920)  //广告图片大小
                .setNativeAdType(2)                //插屏
                .build();

        //调用信息流广告
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed preload reports state_fail with the SDK message.
                GameAdsManager.getInstance().javaAdsNotifyState("jrttna","iad","state_fail",message);
                Log.d(TAG, "jrttna loadNativeAd onError "+code+", "+message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                Log.d(TAG, "jrttna onNativeAdLoad size:"+list.size());
                // A null first ad keeps the old cache and sends no state.
                if (list.get(0) == null) {
                    return;
                }
                // The whole list replaces the cache rather than adding to it. state_ready then
                // tells the manager that showIAD can show an ad.
                m_loadIads = list;
                GameAdsManager.getInstance().javaAdsNotifyState("jrttna","iad","state_ready","");
            }
        });
    }

    /**
     * Builds the interstitial dialog without showing it. The dialog only appears from showNowAd,
     * after the main image download returns HTTP 200, or at once for an ad without an image.
     */
    private void showLoadIad(TTNativeAd ad){
        GameAdsManager.getInstance().getAppContext();
        // Each call builds a new dialog and overwrites mAdDialog and the view fields. The bind
        // methods below read these fields, so they must run after these lookups.
        mAdDialog = new Dialog(m_activity, R.style.jrtt_native_insert_dialog);
        // Not cancelable, so the back key and outside taps do not close it; the close and dislike
        // views call dismiss.
        mAdDialog.setCancelable(false);
        mAdDialog.setContentView(R.layout.native_insert_ad_layout);

        mRootView = mAdDialog.findViewById(R.id.native_insert_ad_root);
        mAdImageView = mAdDialog.findViewById(R.id.native_insert_ad_img);

        //标题
        TextView titleTextView = mRootView.findViewById(R.id.tt_native_iad_title);
        titleTextView.setText(ad.getTitle());
        //描述
        TextView descTextView = mRootView.findViewById(R.id.tt_native_iad_des);
        descTextView.setText(ad.getDescription());

        DisplayMetrics dm = m_activity.getResources().getDisplayMetrics();
        // w is the screen width minus 10 pixels, or 0 without metrics. The image may grow to w
        // wide and is at least a third of w in both directions: a 1080-pixel screen gives w = 1070
        // and a 356-pixel minimum.
        int w = 0;
        if (dm != null) {
            w = dm.widthPixels - 10;
        }
        int scaleImageW = w / 3;

        mAdImageView.setMaxWidth(w);
        mAdImageView.setMinimumWidth(scaleImageW);
        mAdImageView.setMinimumHeight(scaleImageW);//TODO:按照比例显示
        mCloseImageView = mAdDialog.findViewById(R.id.native_insert_close_icon_img);
        mDislikeView = mAdDialog.findViewById(R.id.native_insert_dislike_text);

        //logo图
        mAQuery.id(mAdDialog.findViewById(R.id.native_insert_ad_logo)).image(ad.getAdLogo());

        // Handlers are bound before the image load, because an ad without an image shows the
        // dialog right away inside loadIadImage.
        bindIadCloseAction();
        bindIadDislikeAction(ad);
        bindViewInteraction(ad);
        loadIadImage(ad);

        // The dialog is 80% of the window width wide and 120% of it high; a 1080 width gives 864
        // by 1296. These attributes are applied after loadIadImage, which has already shown the
        // dialog for an ad without an image.
        WindowManager.LayoutParams params = mAdDialog.getWindow().getAttributes();
        params.width = (int)(windowWidth * 0.8 );
        params.height = (int)(windowWidth * 1.2);
        mAdDialog.getWindow().setAttributes(params);
    }

    //关闭按钮绑定事件
    private void bindIadCloseAction(){
        // Closing reports state_complete; the interstitial sends no separate close state.
        mCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdDialog.dismiss();
                GameAdsManager.getInstance().javaAdsNotifyState("jrttna","iad","state_complete","");
                Log.d(TAG,"jrttna bindIadCloseAction onADClosed ");
            }
        });
    }

    //dislike绑定事件
    private void bindIadDislikeAction(TTNativeAd ad) {
        // A dislike tap closes the dialog the same way as the close icon and also reports
        // state_complete.
        mDislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdDialog.dismiss();
                GameAdsManager.getInstance().javaAdsNotifyState("jrttna","iad","state_complete","");

                Log.d(TAG,"jrttna bindIadDislikeAction onADClosed ");
            }
        });
    }

    //设定广告及创意按钮的点击响应事件
    private void bindViewInteraction(TTNativeAd ad) {
        // The root view serves as both the click view and the creative view, and mDislikeView is
        // passed to the SDK as its dislike view.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(mRootView);
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(mRootView);
        ad.registerViewForInteraction(
                mRootView, clickViewList, creativeViewList, mDislikeView, new TTNativeAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        if (ad != null) {
                            Log.d(TAG, "广告" + ad.getTitle() + "被点击");
                        }
                        // state_click is sent even when the callback's ad is null, unlike the
                        // banner, which checks first.
                        GameAdsManager.getInstance().javaAdsNotifyState("jrttna","iad","state_click","");

                        Log.d(TAG,"jrttna iad onAdClicked ");
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        if (ad != null) {
                            Log.d(TAG, "广告" + ad.getTitle() + "被创意按钮被点击");
                        }
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        if (ad != null) {
                            Log.d(TAG, "广告" + ad.getTitle() + "展示");
                        }
                        // An interstitial impression reports state_show.
                        GameAdsManager.getInstance().javaAdsNotifyState("jrttna","iad","state_show","");

                        Log.d(TAG,"jrttna iad onAdShow ");
                    }
                });

    }

    //加载并展示广告
    private void loadIadImage(TTNativeAd ad){
        // Starts a plain load of the first valid image into the dialog's image view through the
        // shared AQuery.
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                mAQuery.id(mAdImageView).image(image.getImageUrl());
            }
        }

        // A creative without an image has nothing to wait for, so it shows at once.
        if (ad.getImageList() == null || ad.getImageList().isEmpty() || ad.getImageList().get(0) == null) {
            showNowAd();
            return;
        }
        // Here the first image exists but its validity is not checked. A second AQuery load, with
        // memory and file cache on, the image's own width as target width and no fallback image,
        // decides when the dialog is shown.
        TTImage image = ad.getImageList().get(0);
        final int loadImageWidth = image.getWidth();
        final String loadImageUrl = image.getImageUrl();
        new AQuery(m_activity).id(mAdImageView).image(loadImageUrl, true, true, loadImageWidth, 0, new BitmapAjaxCallback() {
            @Override
            protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                // The base callback puts the loaded bitmap into the image view.
                super.callback(url, iv, bm, status);
                // Only HTTP 200 shows the dialog. Any other status leaves it built but hidden and
                // sends no state.
                if (status.getCode() == HttpURLConnection.HTTP_OK) {
                    showNowAd();
                }
            }
        });
    }

    //显示插屏广告
    private void showNowAd(){
        // A finishing activity skips the show silently. Showing is allowed only on the main
        // thread; a call from any other thread throws IllegalStateException.
        if (!m_activity.isFinishing()) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("不能在子线程调用 TTInteractionAd.showInteractionAd");
            }
            mAdDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the last built interstitial, if there is one, so its window does not stay
        // attached after the activity is destroyed.
        if (mAdDialog != null) {
            mAdDialog.dismiss();
        }
    }
}
