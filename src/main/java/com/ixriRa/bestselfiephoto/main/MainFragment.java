/*
 * Home screen fragment that sends every click to one handler. Feature buttons set two static
 * values on Laura and call Laura.startFeature. Other buttons swap in PhotoFrameFragment, open the
 * Play developer page, or finish the activity and start Chloe. On creation it loads an AdMob smart
 * banner into adViewContainer and a Facebook native ad meant for MainContainer. The fragment is
 * that ad's listener: a load renders it in place of squareImage, while an error for the same
 * placement loads an AdMob native express ad instead. optionsMenu, nativeAd and menuOpen are
 * public static, so they outlive this instance and each new fragment overwrites them.
 */
package com.ixriRa.bestselfiephoto.main;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixriRa.bestselfiephoto.Marie.Chloe;
import com.ixriRa.bestselfiephoto.Marie.Laura;
import com.ixriRa.bestselfiephoto.R;
import com.ixriRa.bestselfiephoto.demo.ConfigHolder;
import com.ixriRa.bestselfiephoto.util.ActivityHelper;
import com.ixriRa.bestselfiephoto.util.BitmapFilters;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

public class MainFragment extends Fragment implements View.OnClickListener , com.facebook.ads.AdListener {
    RelativeLayout mainLayout;
    /**
     * Points at the menu of the most recently created view, since initViews reassigns it each
     * time.
     */
    public static RelativeLayout optionsMenu;
    ImageView photoFilterButton,photoFrameButton,photoEditorButton,
            instaSquareButton,bokehButton,myWorkButton,moreAppButton,moreButton,squareImage;
    TextView rateUsText;
    /**
     * Holds ad views added directly and PhotoFrameFragment added through the fragment manager,
     * which is why the AdMob load checks for a fragment here first.
     */
    FrameLayout mainContainer;
    NativeExpressAdView adView;
    public static NativeAd nativeAd;
    /**
     * This class only ever sets it to 1, when the options menu opens.
     */
    public static int menuOpen=0;

    /**
     * Every id looked up here must exist in fragment_main: a missing one gives null, the next
     * listener call throws, and onCreateView's catch leaves the remaining views unbound.
     */
    private void initViews(View v) {
        mainLayout = (RelativeLayout) v.findViewById(R.id.RL_Main);
        optionsMenu =(RelativeLayout) v.findViewById(R.id.RL_OptionMenu);
        // The menu's own id has no case in onClick, so its clicks fall to default; registering
        // still makes it consume taps that would reach views beneath.
        optionsMenu.setOnClickListener(this);
        squareImage = (ImageView) v.findViewById(R.id.img_square);
        moreButton = (ImageView) v.findViewById(R.id.imgMore);
        moreButton.setOnClickListener(this);
        rateUsText = (TextView) v.findViewById(R.id.txtRateUs);
        rateUsText.setOnClickListener(this);

        mainContainer = (FrameLayout) v.findViewById(R.id.MainContainer);
        bokehButton = (ImageView) v.findViewById(R.id.ll_BokechEffect);

        myWorkButton = (ImageView) v.findViewById(R.id.ll_Mywork);
        photoEditorButton = (ImageView) v.findViewById(R.id.ll_PhotoEditor);
        instaSquareButton = (ImageView) v.findViewById(R.id.ll_InstaSquare);
        photoFilterButton = (ImageView) v.findViewById(R.id.ll_PhotoFilter);
        photoFrameButton = (ImageView) v.findViewById(R.id.ll_PhotoFrame);
        moreAppButton = (ImageView) v.findViewById(R.id.ll_MoreApp);

        TextView titleText = (TextView) v.findViewById(R.id.txtTitle);

        // The font is loaded from assets on every view creation; a missing file throws, and the
        // listener setup below is skipped.
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        titleText.setTypeface(type);
        photoEditorButton.setOnClickListener(this);
        instaSquareButton.setOnClickListener(this);
        myWorkButton.setOnClickListener(this);
        photoFilterButton.setOnClickListener(this);
        photoFrameButton.setOnClickListener(this);
        moreAppButton.setOnClickListener(this);
        bokehButton.setOnClickListener(this);
    }


    public MainFragment() {
        // Required empty public constructor
    }


    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = getFragmentManager();
        switch (v.getId()) {
            case R.id.imgMore:
                // Only opens the menu; no case in this handler hides it again.
                menuOpen=1;
                optionsMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.txtRateUs:
                BitmapFilters.rateApp(getActivity());
                break;
            case R.id.ll_PhotoFilter:
                // Both static values are set before startFeature is called, so the call sees this
                // button's pair; e.g. the filter button leaves selectedFeature at 4 and
                // featureOption at 1.
                Laura.selectedFeature = 4;
                Laura.featureOption = 1;
                Laura.startFeature();
                break;
            case R.id.ll_BokechEffect:
                Laura.selectedFeature=5;
                Laura.featureOption=1;
                Laura.startFeature();
                break;
            case R.id.ll_InstaSquare:
                Laura.selectedFeature=2;
                Laura.featureOption=4;
                Laura.startFeature();
                break;
            case R.id.ll_PhotoEditor:
                Laura.selectedFeature=1;
                Laura.featureOption=1;
                Laura.startFeature();
                break;
            case R.id.ll_PhotoFrame:
                // The transaction is added to the back stack, so Back pops PhotoFrameFragment and
                // returns to this fragment.
                fragmentManager.beginTransaction().replace(R.id.MainContainer, new PhotoFrameFragment())
                        .addToBackStack(null).commit();
                break;
            case R.id.ll_MoreApp:
                // The developer page is built from the config's acc_name, so it follows whichever
                // config SplashActivity loaded or restored.
                startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id="+ ConfigHolder.config.getAccName())));
                break;
            case R.id.ll_Mywork:
                // finish only schedules the activity's end, so the fragment is still attached for
                // the startActivity that follows, and Back will not return here.
                getActivity().finish();
                startActivity(new Intent(getActivity(),Chloe.class));
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_main, container, false);

        // One try covers binding and ad setup, so a failure skips the steps after it, but the
        // inflated view is still returned.
        try
        {

            initViews(v);
            // Called here as well, ahead of AppEventsLogger, which needs the SDK set up.
            FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
            AppEventsLogger.activateApp(getActivity());
            AdSettings.addTestDevice(BitmapFilters.fbTestDevice);
            ActivityHelper.init();
            final RelativeLayout adViewContainer = (RelativeLayout) v.findViewById(R.id.adViewContainer);
            final AdView banner = new AdView(getActivity());
            banner.setAdSize(AdSize.SMART_BANNER);
            // Ad ids on this screen come from static fields of BitmapFilters, not from
            // ConfigHolder.config.
            banner.setAdUnitId(BitmapFilters.admobBannerId);
            AdRequest request = new AdRequest
                    .Builder()
                    .addTestDevice(BitmapFilters.testDeviceId)
                    .build();

            banner.loadAd(request);

            banner.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    try {
                        // On a repeat load, removeAllViews first detaches the banner itself, so
                        // adding it again does not fail for a view that already has a parent.
                        adViewContainer.removeAllViews();
                        adViewContainer.addView(banner);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
            // Stored in a static field, so a newer fragment replaces it; the load callback draws the
            // ad it is given.
            nativeAd = new NativeAd(getActivity(), BitmapFilters.fbNativeId);
            // This fragment is the listener, so results arrive in onAdLoaded and onError below.
            nativeAd.setAdListener(this);
            nativeAd.loadAd();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return v;
    }

    // The Facebook native ad failed: fall back to an AdMob native express ad
    @Override
    public void onError(Ad ad, AdError error) {
        // Acts only when ad.getPlacementId() equals fbNativeId as a string; callbacks for other ids are
        // ignored.
        if (ad.getPlacementId().equals(""+ BitmapFilters.fbNativeId))
        {
            Log.e("Native Ad","Error");
            try
            {

                // Each Facebook error creates a new view and stores it in the adView field, which
                // the load listener below adds to the container.
                adView = new NativeExpressAdView(getActivity());
                adView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // AdSize takes width and height in dp, giving a fixed 360 by 320 dp ad.
                adView.setAdSize(new AdSize(360, 320));
                adView.setAdUnitId(""+ BitmapFilters.admobNativeId);
                final AdRequest request = new AdRequest.Builder()
                        .addTestDevice(BitmapFilters.testDeviceId)
                        .build();
                adView.loadAd(request);

                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        try
                        {
                            // The placeholder image is hidden and the container cleared so the ad
                            // is its only child, unless a screen such as Photo Frame holds the
                            // container by now. Exceptions here are swallowed.
                            if (getFragmentManager().findFragmentById(R.id.MainContainer) != null) return;
                            squareImage.setVisibility(View.GONE);
                            mainContainer.removeAllViews();
                            mainContainer.addView(adView);
                            Log.e("NativeAddStatus","Loded");
                        }
                        catch (Exception c)
                        {

                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // A failed AdMob load does nothing more, so squareImage stays visible,
                        // since only a successful load hides it.
                        super.onAdFailedToLoad(i);
                    }

                });
            }

            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only while this fragment is attached; the ad drawn is the one that loaded, not the
        // static nativeAd that a newer fragment may have replaced.
        if (getActivity() != null && ad.getPlacementId().equals(""+ BitmapFilters.fbNativeId))
        {
            // HEIGHT_300 renders the native ad into a view 300 dp tall.
            View adView = NativeAdView.render(getActivity(), (NativeAd) ad, NativeAdView.Type.HEIGHT_300);
            Log.e("Native Ad","Loaded");

            // Unlike the AdMob fallback, the container is not cleared first, so the ad is added
            // after any views already in it.
            squareImage.setVisibility(View.GONE);
            mainContainer.addView(adView);
        }


    }
    /**
     * Clicks and impressions need no handling here; the empty bodies only satisfy the listener
     * interface.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
