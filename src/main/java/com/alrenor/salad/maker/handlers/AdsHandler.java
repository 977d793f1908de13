/*
 * Wraps the ad and analytics SDKs that MainActivity uses: an AdMob banner, Airpush, Chartboost
 * interstitials and More Apps, NuttyAds overlays and feedback, Tapjoy, Apsalar events and Flurry
 * sessions. Work that creates or changes views is posted with runOnUiThread. Those methods
 * therefore return before the work runs, and fields such as adView are set later on the UI thread.
 * The Chartboost load, show and clear methods use the chartboost field directly, so
 * startChartboostServices or getChartboostInstance must have run first. The Chartboost delegate
 * allows every request and display, and it recaches an interstitial whenever one is dismissed.
 */
package com.alrenor.salad.maker.handlers;

import android.content.pm.PackageManager;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.RMjDRvkz.xGRcIwJl108606.Airpush;
import com.apsalar.sdk.Apsalar;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.alrenor.salad.maker.MainActivity;
import com.alrenor.salad.maker.R;
import com.alrenor.salad.maker.data.SharedGameData;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tkxel.ads.NuttyAds;
import com.tkxel.ads.NuttyFeedback;
import com.tkxel.ads.listeners.AdsOverlayClickListener;
import com.tkxel.ads.listeners.FeedbackEventListener;
import com.tkxel.ads.listeners.FeedbackRatingsEventListener;
import com.wiyun.engine.nodes.Director;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsHandler implements TapjoyEarnedPointsNotifier
{
	private MainActivity	activity;

	private AdView			adView;
	private Chartboost		chartboost;
	private Airpush			airpush;

	public final String		TAG	= "ADS_HANDLER";
	public boolean			showMiddleInterstitial;


	/**
	 * These codes, 1 to 6, are this class's own selectors, not Gravity flags. setGravity maps each
	 * one to the combined flag noted beside it; GRAVITY_TOP_CENTER (1), for example, becomes
	 * TOP|CENTER, which is 48|17 = 49.
	 */
	public static final int	GRAVITY_TOP_CENTER		= 1;		// 49
	public static final int	GRAVITY_BOTTOM_CENTER	= 2;		// 81
	public static final int	GRAVITY_TOP_LEFT		= 3;		// 51
	public static final int	GRAVITY_TOP_RIGHT		= 4;		// 53
	public static final int	GRAVITY_BOTTOM_LEFT		= 5;		// 83
	public static final int	GRAVITY_BOTTOM_RIGHT	= 6;		// 85


	/**
	 * Only stores the activity; no SDK starts until its own start method is called.
	 */
	public AdsHandler(MainActivity activity)
	{
		this.activity = activity;

	}

	public void showAdMobBannerAd()
	{
		activity.runOnUiThread(new Runnable()
		{

			// Any exception during creation, layout or loading is swallowed, so the banner simply
			// does not appear and nothing is logged.
			public void run()
			{
				// Create the adView
				try
				{
					adView = new AdView(AdsHandler.this.activity, AdSize.SMART_BANNER, activity.getResources().getString(
							R.string.admob_app_id));

					// Initiate a generic request to load it with an ad
					LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
							Gravity.BOTTOM | Gravity.CENTER);

					// Placed at bottom centre, the same as GRAVITY_BOTTOM_CENTER; setGravity can
					// move it later.
					AdsHandler.this.activity.addContentView(adView, params);
					AdRequest adRequest = new AdRequest();
					adView.loadAd(adRequest);
				}
				catch (Exception ex)
				{

				}
			}
		});
	}

	/**
	 * Acts only once adView exists. adView is assigned inside a posted Runnable, so calling this
	 * right after showAdMobBannerAd from another thread can still find it null and do nothing. A
	 * code outside 1 to 6 matches no case and leaves the gravity as it was.
	 */
	public void setGravity(final int gravity)
	{
		if (adView != null)
		{
			activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					LayoutParams params = (LayoutParams) adView.getLayoutParams();
					switch (gravity)
					{
						case GRAVITY_BOTTOM_CENTER:
							params.gravity = Gravity.BOTTOM | Gravity.CENTER;
							break;
						case GRAVITY_BOTTOM_LEFT:
							params.gravity = Gravity.BOTTOM | Gravity.LEFT;
							break;
						case GRAVITY_BOTTOM_RIGHT:
							params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
							break;
						case GRAVITY_TOP_CENTER:
							params.gravity = Gravity.TOP | Gravity.CENTER;
							break;
						case GRAVITY_TOP_LEFT:
							params.gravity = Gravity.TOP | Gravity.LEFT;
							break;
						case GRAVITY_TOP_RIGHT:
							params.gravity = Gravity.TOP | Gravity.RIGHT;
							break;
					}
					adView.setLayoutParams(params);

				}
			});

		}

	}

	/**
	 * Does nothing if no banner was ever created.
	 */
	public void stopAdMobServices()
	{
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				if (adView != null)
				{
					adView.destroy();
				}
			}
		});
	}


	/**
	 * Creates the Airpush client once and reuses it afterwards. The smart wall ad shows only when
	 * the player's isFirstSessionOver flag is set, so a first session gets no wall from this
	 * method. A NullPointerException raised here is printed and otherwise ignored.
	 */
	public void startAirPushSmartAds()
	{
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				try
				{
					if (airpush == null) airpush = new Airpush(activity);

					if (SharedGameData.getInstance().player.isFirstSessionOver) airpush.startSmartWallAd();
				}
				catch (NullPointerException ex)
				{
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * Unlike startAirPushSmartAds, this shows the smart wall regardless of the first-session flag,
	 * and it also starts push notifications, passing false.
	 */
	public void startAirPushAllAds()
	{
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				try
				{
					if (airpush == null) airpush = new Airpush(activity);

					airpush.startSmartWallAd();
					airpush.startPushNotification(false);
				}
				catch (NullPointerException ex)
				{
					ex.printStackTrace();
				}

			}
		});
	}



	/**
	 * Configures the shared Chartboost instance with the id and signature from resources and this
	 * class's delegate, then starts a session. chartBoostDelegate is set by a field initializer,
	 * so it is already built when this runs.
	 */
	public void startChartboostServices()
	{
		chartboost = Chartboost.sharedChartboost();
		chartboost.onCreate(this.activity, this.activity.getResources().getString(R.string.chartboost_app_id),
				this.activity.getResources().getString(R.string.chartboost_app_signature), chartBoostDelegate);
		chartboost.startSession();

	}

	/**
	 * Starts Chartboost on first use; later calls return the same configured field.
	 */
	public Chartboost getChartboostInstance()
	{
		if (chartboost == null) startChartboostServices();

		return chartboost;
	}

	/**
	 * Requests an interstitial for the default location only when none is cached, so repeated
	 * calls issue no new request while one is waiting.
	 */
	public void loadChartboostAds()
	{
		if (!chartboost.hasCachedInterstitial()) chartboost.cacheInterstitial();
	}

	/**
	 * Same check, for one named location.
	 */
	public void loadChartboostAds(String location)
	{
		if (!chartboost.hasCachedInterstitial(location)) chartboost.cacheInterstitial(location);
	}


	/**
	 * Shows only an interstitial that is already cached; with nothing cached the call does
	 * nothing, so loadChartboostAds should come first.
	 */
	public void showChartBoostInterstitial()
	{
		if (chartboost.hasCachedInterstitial()) chartboost.showInterstitial();
	}

	public void showChartBoostInterstitial(String location)
	{
		if (chartboost.hasCachedInterstitial(location)) chartboost.showInterstitial(location);
	}


	public void showChartBoostMoreApps()
	{
		chartboost.showMoreApps();
	}

	/**
	 * Clears the Chartboost cache, exactly as stopChartboostAds does.
	 */
	public void stopChartboostAds1()
	{
		chartboost.clearCache();
	}

	public void stopChartboostAds()
	{
		chartboost.clearCache();
	}

	/**
	 * Built as the handler is constructed and passed to Chartboost in startChartboostServices.
	 */
	private ChartboostDelegate	chartBoostDelegate	= new ChartboostDelegate()
													{
														@Override
														public boolean shouldDisplayInterstitial(String location)
														{
															return true;
														}

														@Override
														public boolean shouldRequestInterstitial(String location)
														{
															return true;
														}

														@Override
														public void didCacheInterstitial(String location)
														{

														}

														@Override
														public void didFailToLoadInterstitial(String location)
														{

														}

														@Override
														public void didDismissInterstitial(String location)
														{
															// cache the next interstitial for this location
															loadChartboostAds(location);

														}

														@Override
														public void didCloseInterstitial(String location)
														{

														}

														@Override
														public void didClickInterstitial(String location)
														{

														}

														@Override
														public void didShowInterstitial(String location)
														{

														}

														// Allows interstitial requests even in the first
														// session, unlike the Airpush smart wall, which
														// startAirPushSmartAds holds back until the first
														// session is over.
														@Override
														public boolean shouldRequestInterstitialsInFirstSession()
														{
															return true;
														}

														@Override
														public boolean shouldDisplayLoadingViewForMoreApps()
														{
															return true;
														}

														@Override
														public boolean shouldRequestMoreApps()
														{
															return true;
														}

														@Override
														public boolean shouldDisplayMoreApps()
														{
															return true;
														}

														@Override
														public void didFailToLoadMoreApps()
														{

														}

														@Override
														public void didCacheMoreApps()
														{

														}

														@Override
														public void didDismissMoreApps()
														{

														}

														@Override
														public void didCloseMoreApps()
														{

														}

														@Override
														public void didClickMoreApps()
														{

														}

														@Override
														public void didShowMoreApps()
														{

														}

													};

	/**
	 * Turns NuttyAds logging off, then starts loading overlay ads with the application context.
	 */
	public void startNuttyAdsServices()
	{
		NuttyAds.getInstance().enableLogging(false);
		NuttyAds.getInstance().loadOverlayAds(this.activity.getApplicationContext(),
				"http://ads.example/AdNetwork/getAds.php?key=YOUR_AD_NETWORK_KEY", 1);
	}

	/**
	 * Reaches the activity through the Director's context rather than the stored field. That
	 * context must be a MainActivity, or the cast throws ClassCastException.
	 */
	public void showOverlayNuttyAd()
	{
		((MainActivity) Director.getInstance().getContext()).runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				NuttyAds.getInstance().showOverlayAd((MainActivity) Director.getInstance().getContext(),
						new AdsOverlayClickListener()
						{

							@Override
							public void onClick(int id, String appName)
							{
								// Tags the event with the clicked app's name; appName "Foo" sends
								// "Ad>Foo".
								Apsalar.event("Ad>" + appName);

							}
						});
			}
		});
	}

	// **********************************************************************************************************
	// ***************************APSALAR, FLURRY AND TAPJOY*******************************************************
	// **********************************************************************************************************
	public void startTapjoyAdvertiser()
	{
		// Connects Tapjoy with the id and secret key from resources, then registers this handler
		// for earned-points callbacks, which earnedTapPoints receives and ignores.
		TapjoyConnect.requestTapjoyConnect(this.activity, this.activity.getResources().getString(R.string.tapjoy_app_id),
				this.activity.getResources().getString(R.string.tapjoy_secret_key));
		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(this);
	}

	@Override
	public void earnedTapPoints(int pointsEarned)
	{

	}

	/**
	 * Sends one Apsalar event carrying a single attribute. For example, ("score", 120,
	 * "LEVEL_END") sends LEVEL_END with {"score":120}. If put throws JSONException, as org.json
	 * does for a null name or a non-finite number, the event is silently not sent.
	 */
	public void sendApsalarEvent(String attributeName, Object attributeValue, String eventName)
	{
		JSONObject mapApsalar = new JSONObject();
		try
		{
			mapApsalar.put(attributeName, attributeValue);
			Apsalar.event(eventName, mapApsalar);
		}
		catch (JSONException e)
		{

		}
	}

	/**
	 * Starts the Flurry session with the key from resources, turns Flurry logging on and reports
	 * the app's version name.
	 */
	public void startFlurryServices()
	{
		FlurryAgent.onStartSession(activity, Director.getInstance().getContext().getResources().getString(R.string.flurry_api_key));
		// Flurry logging enabled
		FlurryAgent.setLogEnabled(true);

		// If the package lookup fails, version stays null, and setVersionName receives that null.
		String version = null;
		try
		{
			version = Director.getInstance().getContext().getPackageManager()
					.getPackageInfo(Director.getInstance().getContext().getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		FlurryAgent.setVersionName(version);

	}

	/**
	 * Ends the Flurry session for the same activity that startFlurryServices used, and does so on
	 * the UI thread.
	 */
	public void stopFlurryServices()
	{
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				FlurryAgent.onEndSession(activity);
			}
		});
	}

	/**
	 * Logs one named Flurry event with no parameters.
	 */
	public void logEvent(String eventValue)
	{
		FlurryAgent.logEvent(eventValue);
	}

	/**
	 * Turns off NuttyAds logging, then initializes NuttyFeedback with the Director's context.
	 */
	public void startNuttyFeedbackServices()
	{
		NuttyAds.getInstance().enableLogging(false);
		NuttyFeedback.getInstance().initialize(Director.getInstance().getContext());
	}

	/**
	 * Shows the feedback dialog on the UI thread, using the Director's context cast to
	 * MainActivity, and logs each of its four buttons as an Apsalar event under FEEDBACK>CLICK>.
	 */
	public void showNuttyFeedbackDialog()
	{
		((MainActivity) Director.getInstance().getContext()).runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				NuttyFeedback.getInstance().showFeedbackDialog(activity, new FeedbackEventListener()
				{

					@Override
					public void onFeedbackYesButtonClick()
					{
						Apsalar.event("FEEDBACK>CLICK>Yes");
					}

					@Override
					public void onFeedbackNoButtonClick()
					{
						Apsalar.event("FEEDBACK>CLICK>No");
					}
				}, new FeedbackRatingsEventListener()
				{

					@Override
					public void onRateAppButtonClick()
					{
						Apsalar.event("FEEDBACK>CLICK>RateApp");
					}

					@Override
					public void onNoThanksButtonClick()
					{
						Apsalar.event("FEEDBACK>CLICK>NoThanks");
					}
				});

			}
		});

	}

}
