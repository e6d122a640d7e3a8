/*
 * Builds a two-page screen whose ViewPager and TabLayout are linked both ways, with the Video
 * fragment on page 0 and Image on page 1. onCreate also adds a banner ad, applies a font from
 * assets to one text view, and sets up the process-wide ImageLoader with memory and disk caching
 * so later image display calls can use it. One interstitial ad is created in onCreate and
 * requested again on every onStart and after each display or dismissal. It is shown on back
 * navigation only if one has finished loading.
 */
package com.zendaren.WWEVideoStatus;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaren.WWEVideoStatus.Fregment.Image;
import com.zendaren.WWEVideoStatus.Fregment.Video;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class Category extends AppCompatActivity  {
    /**
     * Created once in initFBInterstitial; the null checks in loadFBInterstitial and
     * showFBInterstitial cover any call made before that.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // Must run before loadFBInterstitial, otherwise the null check there skips the first ad
        // request.
        initFBInterstitial(this);
        loadFBInterstitial();


        TextView t1 = findViewById(R.id.TextD);
        Typeface font = Typeface.createFromAsset(getAssets(), "Cabin.ttf");
        t1.setTypeface(font);



        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.container);

        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // Pager-to-tabs listener: a swipe moves the tab indicator; without it the tabs would not
        // follow swipes.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Tabs-to-pager listener: a tab tap changes the page; both directions are needed to keep
        // them in step.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        AdView adView = new AdView(this, getResources().getString(R.string.CategoryBanner), AdSize.BANNER_HEIGHT_50);

// Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container2);

// Add the ad view to your activity layout
        adContainer.addView(adView);

// Request an ad
        adView.loadAd();
        // Images are cached in memory and on disk, and loading starts after a 1 ms delay.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).delayBeforeLoading(1).cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this).defaultDisplayImageOptions(defaultOptions)
                .build();
        // The ImageLoader singleton is shared by the whole process, so this configuration applies
        // to later display calls from any screen.
        ImageLoader.getInstance().init(config);

    }



    /**
     * FragmentPagerAdapter keeps created fragments in the fragment manager, so getItem runs only
     * when a page's fragment does not exist yet.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            // Any position other than 0 or 1 would return null; getCount of 2 keeps the pager from
            // asking for one.
            Fragment fragment = null;
            switch (i) {
                case 0:

                    fragment = new Video();
                    break;
                case 1:

                    fragment = new Image();
                    break;

            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

    }
    /**
     * The public (View) signature is the form a layout onClick attribute requires.
     */
    public void Back(View view) {

        onBackPressed();
        showFBInterstitial();

    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each return to the screen; loadFBInterstitial sends a request only when no ad is
        // already loaded.
        loadFBInterstitial();

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this activity first, so a loaded ad appears over the screen
        // being returned to.
        showFBInterstitial();

    }

    private void initFBInterstitial(Context context) {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.CategoryVideoAds));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Requests the next ad as soon as this one is displayed, so a later back press can
                // show a fresh one.
                loadFBInterstitial();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                loadFBInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }
    private void loadFBInterstitial() {
        // Preload the next interstitial ad
        if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }
    public void showFBInterstitial() {
        // Does nothing if no ad has loaded yet; the user's navigation goes ahead without an ad.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
