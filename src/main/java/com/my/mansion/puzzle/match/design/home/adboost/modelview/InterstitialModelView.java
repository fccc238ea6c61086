/*
 * Shows a full-screen self-promotion interstitial inside a host Activity, either as an exit prompt
 * or as an ad page. onCreate reads the intent extras and any saved ad data. It then either builds
 * the exit prompt with setupExit, or picks an ad with prepareAd, which builds the layout with
 * setupLayout and, off the "home" page, may lay a video player over it. Show, click, no, exit,
 * display and dismiss moments are sent as broadcasts named after the app package and ending in ":"
 * plus the unique id. Show, click and close are also recorded as events when
 * SelfConstant.hasDataAgent is set. The ad data, chosen images, video views and close button are
 * instance fields shared by these steps, and finishActivity stops any video before the activity
 * ends.
 */
package com.my.mansion.puzzle.match.design.home.adboost.modelview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.AppUtils;
import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.fineboost.utils.ImgLoader;
import com.my.mansion.puzzle.match.design.home.R;
import com.my.mansion.puzzle.match.design.home.adboost.ExitAd;
import com.my.mansion.puzzle.match.design.home.adboost.MoreAd;
import com.my.mansion.puzzle.match.design.home.adboost.SelfConstant;
import com.my.mansion.puzzle.match.design.home.adboost.model.AdConfig;
import com.my.mansion.puzzle.match.design.home.adboost.model.ConditionStyle;
import com.my.mansion.puzzle.match.design.home.adboost.model.DataAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.model.SelfAdData;
import com.my.mansion.puzzle.match.design.home.adboost.model.SelfImageInfo;
import com.my.mansion.puzzle.match.design.home.adboost.model.SelfVideoInfo;
import com.my.mansion.puzzle.match.design.home.adboost.utils.ActionUtils;
import com.my.mansion.puzzle.match.design.home.adboost.utils.EventUtils;
import com.my.mansion.puzzle.match.design.home.adboost.view.YoutubePlayerView;

import java.util.List;
import java.util.Random;
import java.util.UUID;

public class InterstitialModelView implements BaseModelView {
	@Override
	public String getPlacementId() {
		// Starts as "interstitial" and is switched to "interstitial_video" by prepareAd when a
		// video is shown, so every log, event and action after that uses the new id.
		return placementId;
	}

	/**
	 * ICON_DATA is the extra holding a serialized SelfAdData, read only when "icon_show" is true;
	 * SHOW_AD is the boolean extra that lets the exit page show an ad at all.
	 */
	public static final String ICON_DATA = "icon_data" ;
	public static final String SHOW_AD = "show_ad" ;

	Activity activity;
	/**
	 * Selects the mode: "exit" builds the exit prompt, "home" uses launcher styles and an 8-second
	 * auto close, and any other value uses condition styles and may play video.
	 */
	String page ;

	/**
	 * The landscape and portrait images are picked at random by type in setupLayout; exitImage is
	 * picked in setupExit.
	 */
	SelfImageInfo landscapeImage ;
	SelfImageInfo portraitImage ;
	SelfImageInfo exitImage ;
	SelfAdData adData ;

	private String placementId = "interstitial" ;
	YoutubePlayerView playerView ;
	private RelativeLayout videoLayout ;
	private SelfVideoInfo videoInfo ;
	ImageView videoCloseBtn ;
	ImageView cornerCloseBtn ;
	ImageView replayBtn ;
	ConditionStyle style;
	private View moreBtn;
	private TextView yesBtn;
	private View noBtn;
	/**
	 * Set by the player's onReady callback; hideVideoTask reads it 10 seconds after showVideo to
	 * decide whether to drop a player that never became ready.
	 */
	boolean videoReady = false ;
	FrameLayout adLayout;
	String uniqueId ;

	private boolean iconShow ;
	private SelfAdData iconAdData ;

	private long startTime ;
	private boolean videoPlaying = false ;
	/**
	 * Posted 10 seconds after showVideo and removed in stopVideo, so it only stops a video whose
	 * player has not reported ready by then.
	 */
	private final Runnable hideVideoTask = new Runnable() {
		@Override
		public void run() {
			if(!videoReady){
				stopVideo() ;
			}
		}
	} ;
	/**
	 * With a condition style, 1 puts the close button on the left and the replay button on the
	 * right, and any other value swaps them; without a style, close always goes right.
	 */
	int closePos = 1 ;

	/**
	 * State of the hidden tap counter built in onResume; tapCount starts at 1 and lastTapTime at
	 * 0, meaning no tap seen yet.
	 */
	int tapCount = 1 ;
	long lastTapTime = 0 ;
	private FrameLayout tapOverlay;

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		this.activity = activity ;
		//逻辑分辨率为360
		Point outPoint = new Point();
		this.activity.getWindowManager().getDefaultDisplay().getSize(outPoint);
		// A 1080-pixel-wide screen gives 1080 / 360 * 72 = 216; a 720-pixel one gives 144.
		this.activity.getResources().getDisplayMetrics().xdpi = outPoint.x / 360f * 72.0f;

		// The unique id suffixes every broadcast this class sends, so the receiver can tell which
		// interstitial request it belongs to.
		if(activity != null && activity.getIntent() != null){
			Intent intent = activity.getIntent() ;
			uniqueId = intent.getStringExtra("unique_id") ;
			page = intent.getStringExtra("page");
			iconShow = intent.getBooleanExtra("icon_show",false) ;
			if(iconShow){
				// iconAdData is only read when icon_show is true, and prepareAd prefers it over
				// fetching new data.
				iconAdData = (SelfAdData) intent.getSerializableExtra(ICON_DATA) ;
			}
		}

		// Saved data is restored before setup, and both setupExit and prepareAd only pick new data
		// while adData is null, so a recreated activity keeps showing the same ad.
		if(savedInstanceState != null){
			SelfAdData value = (SelfAdData)savedInstanceState.getSerializable("save_data") ;
			if(value != null){
				adData = value ;
			}
		}

		if("exit".equals(page)){
			setupExit() ;
		}else{
			prepareAd() ;
		}

		// Logged after setup so the placement id already reflects any switch to
		// "interstitial_video".
		if(adData != null){
			DLog.d("adboost",getPlacementId(),page,"show==>"+adData.pkgname);
			if(SelfConstant.hasDataAgent){
				EventUtils.event(getPlacementId(), page, "show", adData);
			}
		}
	}

	/**
	 * Builds the exit prompt. An ad image is shown only when the SHOW_AD extra is true and the ad
	 * has an image; otherwise the no-ad layout is used. Buttons are wired, the image is fitted to
	 * the space left over, and ExitAd is marked as showing.
	 */
	private void setupExit() {
		if(activity == null){
			return ;
		}
		boolean show_ad = false ;
		if(activity.getIntent() != null){
			Intent intent = activity.getIntent() ;
			show_ad = intent.getBooleanExtra(SHOW_AD,false) ;
		}
		if(show_ad && adData == null){
			adData = DataAdapter.getNextSelfAdData(getPlacementId()) ;
		}
		// 1 means no ad image was set up, so the no-ad layout is used below; 0 means an image
		// layout was already set.
		int has = 1 ;
		if(show_ad && adData != null){
			exitImage = adData.getRandomImage() ;
			if(exitImage != null){
				has = 0 ;
				// A portrait image on a landscape screen gets its own layout, and its height limit
				// is handled separately further down.
				if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
						&& "p".equals(exitImage.imgtype)){
					activity.setContentView(R.layout.mansionpuzzle_exit_l_p_1) ;
				}else{
					activity.setContentView(R.layout.mansionpuzzle_exit_1) ;
				}
			}
		}

		if(has == 1){
			activity.setContentView(R.layout.mansionpuzzle_exit_noad_1) ;
		}
		// These views may be absent depending on which layout was set, so each is null-checked
		// before use.
		ImageView imageView = (ImageView) activity.findViewById(R.id.mansionpuzzle_adImageView);
		TextView textView = (TextView) activity.findViewById(R.id.mansionpuzzle_exitContentTextView) ;

		noBtn = activity.findViewById(R.id.mansionpuzzle_noBtn) ;
		moreBtn = activity.findViewById(R.id.mansionpuzzle_moreBtn);
		yesBtn = (TextView) activity.findViewById(R.id.mansionpuzzle_yesBtn);
		if(noBtn != null) {
			noBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// On the exit page, sends "<package>.interstitial.no.clicked:<uniqueId>" when
					// the application object exists, then always closes the activity.
					if("exit".equals(page) && AppStart.mApp != null) {
						if (adData != null) {
							DLog.d("adboost", getPlacementId(), page, "click no==>" + adData.pkgname);
						} else {
							DLog.d("adboost", getPlacementId(), page, "click no");
						}
						String packageName = AppStart.mApp.getPackageName();
						Intent intent = new Intent(packageName + ".interstitial.no.clicked:" + uniqueId);
						AppStart.mApp.sendBroadcast(intent);
					}

					finishActivity();
				}
			});
		}
		// The more button is made visible and then hidden again unless MoreAd reports more ads, so
		// it only stays when it has something to open.
		if(moreBtn != null){
			moreBtn.setVisibility(View.VISIBLE);
			if(MoreAd.getInstance().hasMore()){
				moreBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						showMoreAd() ;
					}
				});
			}else{
				moreBtn.setVisibility(View.GONE);
			}
		}
		if(yesBtn != null){
			yesBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Sends "<package>.interstitial.exit.clicked:<uniqueId>" on the exit page,
					// then closes the activity; any exception is logged rather than thrown.
					try{
						if("exit".equals(page)) {
							if (adData != null) {
								DLog.d("adboost", getPlacementId(), page, "click exit==>" + adData.pkgname);
							} else {
								DLog.d("adboost", getPlacementId(), page, "click exit");
							}
							if (AppStart.mApp != null) {
								String packageName = AppStart.mApp.getPackageName();
								Intent intent = new Intent(packageName + ".interstitial.exit.clicked:" + uniqueId);
								AppStart.mApp.sendBroadcast(intent);
							}
						}

						finishActivity();
					}catch (Exception e){
						DLog.e(e);
					}
				}
			});
		}
		if(exitImage != null && imageView != null) {
			float w = 0 ;
			float h = 0 ;
			// Reference sizes per image type: "l" is 1024x500, "p" is 480x854, "s" is 500x500; any
			// other type leaves w and h at 0.
			switch (exitImage.imgtype){
				case "l":
					w = 1024.0f ;
					h = 500.0f;
					break;
				case "p":
					w = 480.0f ;
					h = 854.0f;
					break;
				case "s":
					w = 500.0f ;
					h = 500.0f;
					break;
			}

			if(adData != null){
				// res records the chosen image URL, and the image loads from the current domain's
				// resource URL built from it.
				adData.res = exitImage.imgurl ;
				String imgUrl = Constant.getUrlResource(Constant.currentDomain, exitImage.imgurl);
				ImgLoader.getInstance().loadImg(imgUrl,imageView);
			}
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onAdClicked() ;
				}
			});
			ViewGroup adLayout = (ViewGroup) activity.findViewById(R.id.mansionpuzzle_exitLayout) ;
			// UNSPECIFIED specs give the natural heights of the exit layout and the tip text
			// before any layout pass, so the space left for the image can be worked out now.
			int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			adLayout.measure(widthMeasureSpec,heightMeasureSpec);

			textView.setText(R.string.mansionpuzzle_exit_tip_text);
			textView.measure(widthMeasureSpec,heightMeasureSpec);

			int textViewHeight = textView.getMeasuredHeight() ;
			int adLayoutHeight = adLayout.getMeasuredHeight() ;
			int maxHeight = DeviceUtils.getHeightPixels(activity) ;
			// The image gets the screen height minus the measured layout and text heights, and 90%
			// of that becomes the height limit.
			double imgHeight = maxHeight - (adLayoutHeight + textViewHeight);

			int maxImgWidthPx = (int) (DeviceUtils.getWidthPixels(activity) * 0.9f);
			int maxImgHeightPx = (int) (imgHeight * 0.9);
			// For a portrait image on a landscape screen the limit becomes 90% of the full screen
			// height, not the remainder.
			if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
					&& "p".equals(exitImage.imgtype)){
				maxImgHeightPx = (int) (DeviceUtils.getHeightPixels(activity) * 0.9f) ;
			}

			int realWidth = maxImgWidthPx ;
			int realheight = maxImgHeightPx ;

			// Fits the reference size inside the limits, keeping its aspect ratio. Example: limits
			// 972x1500 and a "p" image (480x854): 0.562 < 0.648, so factor = 1500/854 ≈ 1.756,
			// giving 843x1500.
			float viewWhR = realWidth * 1.0f /realheight ;
			float wh = w / h ;

			float factor = 0 ;
			if(wh < viewWhR){
				factor = realheight * 1.0f / h;
			}else {
				factor = realWidth * 1.0f / w;
			}

			// The image view's existing layout params are resized in place.
			ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
			layoutParams.width = (int) (w * factor) ;
			layoutParams.height = (int) (h * factor) ;
		}
		// Cleared again in onDestroy for the exit page.
		ExitAd.getInstance().hasShowExit = true ;

	}

	/**
	 * Picks the ad in priority order: restored data, then icon data when icon_show is set, then
	 * the next data from DataAdapter. On the home page that choice is replaced by push data when
	 * the push flag is set and push data exists. It then builds the layout, may start a video, and
	 * sends the displayed broadcast.
	 */
	private void prepareAd() {
		if(adData == null){
			if(iconShow && iconAdData != null){
				adData = iconAdData ;
			}else{
				adData = DataAdapter.getNextSelfAdData(getPlacementId());
				if(SelfConstant.hasPushInterstitial && "home".equals(page)){
					// The flag is cleared before fetching, so push data is tried at most once each
					// time the flag is raised.
					SelfConstant.hasPushInterstitial = false ;
					SelfAdData data = DataAdapter.getPushSelfAdData() ;
					if(data != null){
						adData = data ;
					}
				}
			}
		}

		startTime = System.currentTimeMillis() ;

		// The close-button task posted in setupLayout reads replayBtn only when it runs, so a
		// replay button created by showVideo below can still be placed beside it.
		setupLayout() ;

		// Video is never played on the home page, which auto-closes after 8 seconds instead.
		if(!"home".equals(page)) {
			if (adData != null && adData.hasVideo()) {
				videoInfo = adData.getRandomVideo();
				if (videoInfo != null) {
					placementId = "interstitial_video" ;
					// Appends ",<videourl>" to whatever res setupLayout last stored (an image URL
					// or the icon).
					adData.res = adData.res + "," + videoInfo.videourl;
					showVideo();
				}
			}
		}

		try {
			if (adData != null) {
				DLog.d("adboost", getPlacementId(), page, "show==>" + adData.pkgname);
			} else {
				DLog.d("adboost", getPlacementId(), page, "show");
			}
			if (AppStart.mApp != null) {
				String packageName = AppStart.mApp.getPackageName();
				// Sends "<package>.interstitial.displayed:<uniqueId>"; failures are only logged.
				Intent intent = new Intent( packageName + ".interstitial.displayed:" + uniqueId);
				AppStart.mApp.sendBroadcast(intent);
			}
		}catch (Exception e){
			DLog.e(e);
		}
	}

	/**
	 * Lays a black video layer over the whole window and starts the player. The layer's close
	 * button appears after 5 seconds, and hideVideoTask drops the layer after 10 seconds if the
	 * player is still not ready.
	 */
	final void showVideo() {
		int videoLayoutId = R.layout.mansionpuzzle_video ;

		// A new replay button is made on each call; tapping it runs showVideo again, which builds
		// a fresh layer and player.
		replayBtn = new ImageView(activity) ;
		replayBtn.setImageResource(R.drawable.mansionpuzzle_button_replay);
		replayBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BaseAgent.HANDLER.post(new Runnable() {
					@Override
					public void run() {
						showVideo(); 
						if(videoCloseBtn != null){
							videoCloseBtn.setVisibility(View.VISIBLE); 
						}
					}
				});
			}
		}); 

		// Inflates with the application's inflater and returns early if none exists, leaving the
		// replay button created but no video layer.
		LayoutInflater layoutInflater = (LayoutInflater) AppStart.mApp.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(layoutInflater == null){
			return ;
		}
		videoLayout = (RelativeLayout) layoutInflater.inflate(videoLayoutId, null);
		videoLayout.setBackgroundColor(Color.BLACK) ;

		playerView = (YoutubePlayerView) videoLayout.findViewById(R.id.mansionpuzzle_youtubePlayerView) ;
		playerView.setBackgroundColor(Color.BLACK) ;

		videoCloseBtn = (ImageView) videoLayout.findViewById(R.id.mansionpuzzle_closeBtn);
		videoCloseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				stopVideo();
			}
		});

		// The empty listener makes this view take taps, so touches on it do not reach the ad views
		// underneath.
		View clickView = videoLayout.findViewById(R.id.mansionpuzzle_clickView);
		clickView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

		// Added to the decor view, so the layer sits above the content view set by setupLayout.
		ViewGroup homeViewGroup = (ViewGroup) activity.getWindow().getDecorView();
		homeViewGroup.addView(videoLayout);

		WebSettings webSettings = playerView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true) ;

		String videoId = YoutubePlayerView.parseIDfromVideoUrl(videoInfo.videourl)  ;
		// Both callbacks post their work to the handler: onReady marks the video ready and starts
		// playback, and the ENDED state tears the layer down.
		playerView.initialize(videoId, new YoutubePlayerView.YouTubeListener() {
			@Override
			public void onReady() {
				videoReady = true ;
				BaseAgent.HANDLER.post(new Runnable() {
					@Override
					public void run() {
						if(playerView != null){
							playerView.play(); 
						}
					}
				});

			}

			@Override
			public void onStateChange(YoutubePlayerView.STATE state) {
				if(YoutubePlayerView.STATE.ENDED == state){
					BaseAgent.HANDLER.post(new Runnable() {
						@Override
						public void run() {
							stopVideo();
						}
					});
				}
			}
		}, null);

		BaseAgent.HANDLER.postDelayed(new Runnable() {
			@Override
			public void run() {
				videoCloseBtn.setVisibility(View.VISIBLE);
			}
		}, 1000 * 5);

		// Cancelled by stopVideo; if it still runs while videoReady is false, it calls stopVideo.
		BaseAgent.HANDLER.postDelayed(hideVideoTask, 1000 * 10);

		videoPlaying = true ;
	}

	/**
	 * Tears down the video layer. Fields are nulled after use, so repeat calls from back, finish
	 * and onDestroy only remove the pending hideVideoTask again. The emptied layout is hidden, not
	 * removed from the decor view, and any exception is logged.
	 */
	final void stopVideo() {
		try {
			if(playerView != null){
				playerView.pause();
				playerView.stop() ;
				playerView = null;
			}
			BaseAgent.HANDLER.removeCallbacks(hideVideoTask); 
			videoPlaying = false ;

			if (videoLayout != null) {
				videoLayout.setVisibility(View.GONE);
				videoLayout.removeAllViews();
				videoLayout = null;
			}
		}catch (Exception e){
			DLog.e(e);
		}
	}

	/**
	 * Chooses and sets the content layout, picks images, then wires the close, replay, yes, no and
	 * more buttons and the image clicks. Some layouts get their image sized to fit the screen.
	 */
	private void setupLayout() {
		// style stays null on the home page and whenever no condition style is configured, and
		// that null decides the close delay and button sides below.
		style = null;

		int layoutId = -1 ;

		if(adData != null){
			landscapeImage = adData.getRandomImageByType("l") ;
			portraitImage = adData.getRandomImageByType("p") ;
		}

		Random random = new Random() ;
		int orientation = DeviceUtils.getOrientation(activity);
		// Home page: launcher_style 1 or any unlisted value picks layout 1 or 2 at random, 2 picks
		// layout 2, and 3 picks layout 1. If only the other orientation's image exists, a fallback
		// layout is used only when launcher_style is 0.
		if("home".equals(page)){
			if(orientation == Configuration.ORIENTATION_LANDSCAPE){
				if(landscapeImage != null){
					int _style = AdConfig.getInstance().launcher_style ;
					switch (_style){
						case 1:
							if(random.nextInt(2) == 0){
								layoutId = R.layout.mansionpuzzle_interstitial_l_i_1;
							}else{
								layoutId = R.layout.mansionpuzzle_interstitial_l_i_2;
							}
							break;
						case 2:
							layoutId = R.layout.mansionpuzzle_interstitial_l_i_2;
							break;
						case 3:
							layoutId = R.layout.mansionpuzzle_interstitial_l_i_1;
							break;
						default:
							if(random.nextInt(2) == 0){
								layoutId = R.layout.mansionpuzzle_interstitial_l_i_1;
							}else{
								layoutId = R.layout.mansionpuzzle_interstitial_l_i_2;
							}
					}
				}
				else if(portraitImage != null){
					if(AdConfig.getInstance().launcher_style == 0) {
						layoutId = R.layout.mansionpuzzle_interstitial_l_i_3;
					}
				}
			}else if(orientation == Configuration.ORIENTATION_PORTRAIT){
				if(portraitImage != null){
					int _style = AdConfig.getInstance().launcher_style ;
					switch (_style){
						case 1:
							if(random.nextInt(2) == 0){
								layoutId = R.layout.mansionpuzzle_interstitial_p_i_1;
							}else{
								layoutId = R.layout.mansionpuzzle_interstitial_p_i_2;
							}
							break;
						case 2:
							layoutId = R.layout.mansionpuzzle_interstitial_p_i_2;
							break;
						case 3:
							layoutId = R.layout.mansionpuzzle_interstitial_p_i_1;
							break;
						default:
							if(random.nextInt(2) == 0){
								layoutId = R.layout.mansionpuzzle_interstitial_p_i_1;
							}else{
								layoutId = R.layout.mansionpuzzle_interstitial_p_i_2;
							}
					}
				}else if(landscapeImage != null){
					if(AdConfig.getInstance().launcher_style == 0) {
						if (random.nextInt(2) == 0) {
							layoutId = R.layout.mansionpuzzle_interstitial_p_i_3;
						} else {
							layoutId = R.layout.mansionpuzzle_interstitial_p_i_4;
						}
					}
				}

			}
		}else{
			// Other pages walk the configured template list in order and take the first template
			// whose image exists. Example: list [l_i_3, l_i_1] with only a landscape image skips
			// l_i_3 and picks l_i_1.
			if(orientation == Configuration.ORIENTATION_LANDSCAPE){
				style = AdConfig.getInstance().getConditionStyleByName("interstitial_l");
				if(style != null) {
					List<ConditionStyle.StyleWeight> list = style.getTemplateList();
					if (list != null) {
						for (ConditionStyle.StyleWeight sw : list) {
							boolean has = false;
							switch (sw.name) {
								case "l_i_1":
									if (landscapeImage != null) {
										has = true;
										layoutId = R.layout.mansionpuzzle_interstitial_l_i_1;
									}
									break;
								case "l_i_2":
									if (landscapeImage != null) {
										has = true;
										layoutId = R.layout.mansionpuzzle_interstitial_l_i_2;
									}
									break;
								case "l_i_3":
									if (portraitImage != null) {
										has = true;
										layoutId = R.layout.mansionpuzzle_interstitial_l_i_3;
									}
									break;
							}

							if (has) {
								break;
							}
						}
					}
				}
			}else if(orientation == Configuration.ORIENTATION_PORTRAIT){
				// Portrait counterpart: p_i_1 and p_i_2 need a portrait image, while p_i_3 and
				// p_i_4 need a landscape image.
				style = AdConfig.getInstance().getConditionStyleByName("interstitial_p");
				if(style != null){
					List<ConditionStyle.StyleWeight> list = style.getTemplateList() ;
					if(list != null){
						for(ConditionStyle.StyleWeight sw : list){
							boolean has = false  ;
							switch (sw.name){
								case "p_i_1":
									if(portraitImage != null){
										has = true ;
										layoutId = R.layout.mansionpuzzle_interstitial_p_i_1 ;
									}
									break ;
								case "p_i_2":
									if(portraitImage != null){
										has = true ;
										layoutId = R.layout.mansionpuzzle_interstitial_p_i_2 ;
									}
									break ;
								case "p_i_3":
									if(landscapeImage != null){
										has = true ;
										layoutId = R.layout.mansionpuzzle_interstitial_p_i_3 ;
									}
									break ;
								case "p_i_4":
									if(landscapeImage != null){
										has = true ;
										layoutId = R.layout.mansionpuzzle_interstitial_p_i_4 ;
									}
									break ;
							}
							if(has){
								break ;
							}
						}
					}
				}
			}
		}

		// -1 means no layout matched, including when adData is null, so the no-image layout is
		// shown.
		if(layoutId != -1) {
			activity.setContentView(layoutId);
		}else{
			activity.setContentView(R.layout.mansionpuzzle_interstitial_no_image);
		}
		// The corner close button starts hidden and is only attached to adLayout by the delayed
		// task below.
		cornerCloseBtn = new ImageView(activity) ;
		cornerCloseBtn.setVisibility(View.GONE);
		cornerCloseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finishActivity();
			}
		});

		adLayout = (FrameLayout) activity.findViewById(R.id.mansionpuzzle_adLayout);
		ImageView imageViewP = (ImageView) activity.findViewById(R.id.mansionpuzzle_adImageViewP);
		ImageView imageViewL = (ImageView) activity.findViewById(R.id.mansionpuzzle_adImageViewL);
		ImageView iconView = (ImageView) activity.findViewById(R.id.mansionpuzzle_adIconImageView);
		TextView titleTextView = (TextView) activity.findViewById(R.id.mansionpuzzle_adTitleTextView);
		TextView descTextView = (TextView) activity.findViewById(R.id.mansionpuzzle_adDescTextView);
		moreBtn = activity.findViewById(R.id.mansionpuzzle_moreBtn);

		yesBtn = (TextView) activity.findViewById(R.id.mansionpuzzle_yesBtn);
		noBtn = activity.findViewById(R.id.mansionpuzzle_noBtn);
		if(yesBtn != null){
			// The yes button text is chosen at random between two strings on each setup.
			if(new Random().nextInt(2) == 0) {
				yesBtn.setText(R.string.mansionpuzzle_play_now);
			}else{
				yesBtn.setText(R.string.mansionpuzzle_start_now);
			}
		}

		switch (new Random().nextInt(3)){
			case 0:
				cornerCloseBtn.setImageResource(R.drawable.mansionpuzzle_button_close_1);
				break;
			case 1:
				cornerCloseBtn.setImageResource(R.drawable.mansionpuzzle_button_close_2);
				break;
			default:
				cornerCloseBtn.setImageResource(R.drawable.mansionpuzzle_button_close_3);
		}

		// Picks a delay in [closedelay/2, 2*(closedelay/2)). Example: closedelay 3000 gives min
		// 1500 and a delay of 1500 to 2999 ms. Without a style, or with a non-positive closedelay,
		// the delay is 0.
		int closeDelay = 0 ;
		if(style != null && style.closedelay > 0){
			int defDelay = style.closedelay ;
			int min = defDelay / 2 ;
			closeDelay = new Random().nextInt(min) + min ;
		}

		// closepos 0 chooses a side at random, 1 and 2 fix it, and any other value keeps the
		// current closePos.
		if (style != null){
			switch (style.closepos){
				case 0:
					closePos = random.nextInt(2) == 0 ? 1 : 2 ;
					break ;
				case 1:
					closePos = 1 ;
					break ;
				case 2:
					closePos = 2 ;
					break ;
			}
		}

		// Attaches the close and replay buttons to adLayout once the delay ends; replayBtn is
		// non-null only if a video was started.
		BaseAgent.HANDLER.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(style != null) {
					if (closePos == 1) {
						FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.gravity = Gravity.LEFT;
						adLayout.addView(cornerCloseBtn, layoutParams);
						cornerCloseBtn.setVisibility(View.VISIBLE);
						if (replayBtn != null) {
							FrameLayout.LayoutParams replayLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
							replayLayoutParams.gravity = Gravity.RIGHT;
							adLayout.addView(replayBtn, replayLayoutParams);
							replayBtn.setVisibility(View.VISIBLE);
						}
					} else {
						FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.gravity = Gravity.RIGHT;
						adLayout.addView(cornerCloseBtn, layoutParams);
						cornerCloseBtn.setVisibility(View.VISIBLE);
						if (replayBtn != null) {
							FrameLayout.LayoutParams replayLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
							replayLayoutParams.gravity = Gravity.LEFT;
							adLayout.addView(replayBtn, replayLayoutParams);
							replayBtn.setVisibility(View.VISIBLE);
						}
					}
				}else{
					FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.gravity = Gravity.RIGHT;
					adLayout.addView(cornerCloseBtn, layoutParams);
					cornerCloseBtn.setVisibility(View.VISIBLE);
					if (replayBtn != null) {
						FrameLayout.LayoutParams replayLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
						replayLayoutParams.gravity = Gravity.LEFT;
						adLayout.addView(replayBtn, replayLayoutParams);
						replayBtn.setVisibility(View.VISIBLE);
					}
				}
			}
		}, closeDelay);

		if(iconView != null) {
			if(adData != null) {
				// res is overwritten in turn by the icon, the landscape image and the portrait
				// image, so the last one that applies is what stays.
				adData.res = adData.icon ;
				ImgLoader.getInstance().loadImg(adData.iconurl, iconView);
			}
		}

		if(imageViewL != null && landscapeImage != null) {
			adData.res = landscapeImage.imgurl ;
			String imgUrl = Constant.getUrlResource(Constant.currentDomain,landscapeImage.imgurl);
			ImgLoader.getInstance().loadImg(imgUrl,imageViewL);
			imageViewL.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onAdClicked() ;
				}
			});
		}

		if(imageViewP != null && portraitImage != null) { 
			adData.res = portraitImage.imgurl ;
			String imgUrl = Constant.getUrlResource(Constant.currentDomain,portraitImage.imgurl);
			ImgLoader.getInstance().loadImg(imgUrl,imageViewP); 
			imageViewP.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onAdClicked() ;
				}
			}); 
		}

		// Only layouts p_i_1, l_i_1 and l_i_3 get their image fitted, to limits of 80%, 90% and
		// 40% of screen width by 90% of height. Example for l_i_1 on 2340x1080: limits 2106x972,
		// 2.048 < 2.167, so factor = 972/500 = 1.944, giving 1990x972.
		if(imageViewP != null && R.layout.mansionpuzzle_interstitial_p_i_1 == layoutId) {
			ViewGroup.LayoutParams layoutParams = imageViewP.getLayoutParams();
			int maxImgWidthPx = (int) (DeviceUtils.getWidthPixels(activity) * 0.8f);
			int maxImgHeightPx = (int) (DeviceUtils.getHeightPixels(activity) * 0.9f);

			float viewWhR = maxImgWidthPx * 1.0f / maxImgHeightPx;
			float wha = 480.0f / 854.0f;

			float factor = 0;
			if (wha < viewWhR) {
				factor = maxImgHeightPx * 1.0f / 854.0f;
			} else {
				factor = maxImgWidthPx * 1.0f / 480.0f;
			}
			layoutParams.width = (int) (480.0f * factor);
			layoutParams.height = (int) (854.0f * factor);
		}else if(imageViewL != null && R.layout.mansionpuzzle_interstitial_l_i_1 == layoutId) {
			ViewGroup.LayoutParams layoutParams = imageViewL.getLayoutParams();
			int maxImgWidthPx = (int) (DeviceUtils.getWidthPixels(activity) * 0.9f);
			int maxImgHeightPx = (int) (DeviceUtils.getHeightPixels(activity) * 0.9f);

			float viewWhR = maxImgWidthPx * 1.0f / maxImgHeightPx;
			float wha = 1024.0f / 500.0f;

			float factor = 0;
			if (wha < viewWhR) {
				factor = maxImgHeightPx * 1.0f / 500.0f;
			} else {
				factor = maxImgWidthPx * 1.0f / 1024.0f;
			}
			layoutParams.width = (int) (1024.0f * factor);
			layoutParams.height = (int) (500.0f * factor);
		}else if(imageViewP != null && R.layout.mansionpuzzle_interstitial_l_i_3 == layoutId) {
			ViewGroup.LayoutParams layoutParams = imageViewP.getLayoutParams();
			int maxImgWidthPx = (int) (DeviceUtils.getWidthPixels(activity) * 0.4f);
			int maxImgHeightPx = (int) (DeviceUtils.getHeightPixels(activity) * 0.9f);

			float viewWhR = maxImgWidthPx * 1.0f / maxImgHeightPx;
			float wha = 480.0f / 854.0f;

			float factor = 0;
			if (wha < viewWhR) {
				factor = maxImgHeightPx * 1.0f / 854.0f;
			} else {
				factor = maxImgWidthPx * 1.0f / 480.0f;
			}
			layoutParams.width = (int) (480.0f * factor);
			layoutParams.height = (int) (854.0f * factor);
		}

		// Title and long description fill whichever text views the chosen layout contains.
		if(adData != null){
			if(titleTextView != null) {
				titleTextView.setText(adData.title);
			}

			if(descTextView != null) {
				descTextView.setText(adData.ldesc);
			}
		}

		// Same rule as on the exit page: the more button stays visible only when MoreAd has more
		// ads.
		if (moreBtn != null) {
			moreBtn.setVisibility(View.VISIBLE);
			if (MoreAd.getInstance().hasMore()) {
				moreBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						showMoreAd();
					}
				});
			} else {
				moreBtn.setVisibility(View.GONE);
			}
		}

		// Yes and a tap anywhere on the ad frame open the ad; no just closes the activity.
		if(yesBtn != null) {
			yesBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onAdClicked() ;
				}
			});
		}
		if(noBtn != null) {
			noBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finishActivity();
				}
			});
		}
		if(adLayout != null) {
			adLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onAdClicked();
				}
			});
		}
	}


	/**
	 * The isFinishing check makes repeat calls do nothing, and the video is stopped before the
	 * activity finishes.
	 */
	final void finishActivity() {
		if(activity != null && !activity.isFinishing()) {
			stopVideo();
			activity.finish();
		}
	}

	/**
	 * Does nothing without ad data. Otherwise it stamps the page on the data, runs its action,
	 * logs and records the click, and sends "<package>.interstitial.clicked:<uniqueId>".
	 */
	final void onAdClicked() {
		if(adData != null) {
			adData.page = page ;
			ActionUtils.gotoAction(activity, adData, getPlacementId());
			DLog.d("adboost", getPlacementId(), page, "click==>"+adData.pkgname);
			if(SelfConstant.hasDataAgent){
				EventUtils.event(getPlacementId(), page, "click", adData);
			}

			try {
				if (AppStart.mApp != null) {
					String packageName = AppStart.mApp.getPackageName();
					Intent intent = new Intent(packageName + ".interstitial.clicked:" + uniqueId);
					AppStart.mApp.sendBroadcast(intent);
				}
			}catch (Exception e){
				DLog.e(e);
			}
		}
	}

	final void showMoreAd(){
		MoreAd.getInstance().show();
	} 

	/**
	 * The home page closes itself 8 seconds after each resume, and every resume posts a new timer.
	 * Other pages resume a video that was playing.
	 */
	@Override
	public void onResume() { 
		if("home".equals(page)){
			int delaytime = 1000 * 8 ;
			BaseAgent.HANDLER.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						if (activity != null && !activity.isFinishing()) {
							finishActivity();
						}
					}catch (Exception e){
						DLog.e(e);
					}
				}
			},delaytime);
		}else{
			if(videoPlaying && playerView != null){
				playerView.play();
			}
		}

		// Added only once: a transparent full-window frame holding a 15dp tap target in the
		// bottom-right corner.
		if (activity != null && tapOverlay == null) {
			ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
			int size = DeviceUtils.dip2px(activity, 15);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
			layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

			// Each tap within 1 second of the previous one raises tapCount, and a gap of 1 second
			// or more resets it to 1 without counting that tap. Starting from 1, nine quick taps
			// reach 10, so the tenth tap shows the info dialog and resets the counter.
			View.OnClickListener clickListener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//直接弹出测试信息
					if (tapCount >= 10) {
						String serial = Build.SERIAL;
						if (serial == null) {
							serial = UUID.randomUUID().toString();
						}
						// The id is fixed for a given serial; when the serial is null a random
						// UUID is used, so the id changes on each show.
						String testid = UUID.nameUUIDFromBytes(serial.getBytes()).toString();
						String metaData = AppUtils.getMetaDataInApp(activity, "ant_build");
						String msg = "appkey:" + Constant.appkey + "\ntestid:" + testid + "\nvcode:" + AppUtils.getVersionCode(activity) + "\nscode:" + "9999" + "\nbuild:" + metaData + "\ndebug:" + DLog.isDebug();
						AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
						builder.setMessage(msg);
						builder.setCancelable(true);
						final AlertDialog dialog = builder.create();
						dialog.show();
						lastTapTime = 0;
						tapCount = 1;
					} else {
						long nowTime = System.currentTimeMillis();
						if (lastTapTime > 0) {
							if (nowTime - lastTapTime >= 1000) {
								lastTapTime = 0;
								tapCount = 1;
							} else {
								lastTapTime = nowTime;
								tapCount++;
							}
						} else {//初次点击
							lastTapTime = nowTime;
							tapCount++;
						}
					}
				}
			};
			View tapView = new View(activity);
			tapView.setOnClickListener(clickListener);

			tapOverlay = new FrameLayout(activity);
			tapOverlay.addView(tapView, layoutParams);

			ViewGroup.LayoutParams overlayLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			decorView.addView(tapOverlay, overlayLayoutParams);
		}
	}

	/**
	 * Always stops the video. The exit page clears the ExitAd flag, while other pages log and
	 * record the close and send "<package>.interstitial.dismissed:<uniqueId>".
	 */
	@Override
	public void onDestroy() {
		stopVideo() ;
		if("exit".equals(page)){
			ExitAd.getInstance().hasShowExit = false ;
		}else {
			if (adData != null) {
				DLog.d("adboost", getPlacementId(), page, "close==>"+adData.pkgname);
				if(SelfConstant.hasDataAgent){
					EventUtils.event(getPlacementId(), page, "close", adData);
				}
			}else {
				DLog.d("adboost", getPlacementId(), page, "close");
			}
			if(AppStart.mApp != null) {
				String packageName = AppStart.mApp.getPackageName();
				Intent intent = new Intent( packageName + ".interstitial.dismissed:" + uniqueId);
				AppStart.mApp.sendBroadcast(intent);
			}
		}
	}

	/**
	 * While a video plays, back only removes the video layer and the ad stays; otherwise back
	 * closes the activity. It always returns false.
	 */
	@Override
	public boolean onBackPressed() {
		if("exit".equals(page)){
			finishActivity();
		}else{
			if(videoPlaying){
				videoPlaying = false ;
				stopVideo() ;
			}else {
				finishActivity();
			}
		}
		return false;
	}
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		if(adData != null) {
			bundle.putSerializable("save_data", adData);
		}
	}

}
