/*
 * Shows one image passed in by intent extras, with save, share, single-app share, saved-images and
 * rate actions. onCreate reads the image URL and title, displays the image, loads a native ad into
 * its container and an interstitial, and registers a receiver for download completion. The save
 * and both share buttons queue a DownloadManager job into a public folder. downloadReference ties
 * the completion broadcast to that job, and downloadQueued lets later shares use the saved file
 * directly. When the download finishes, the receiver hides the progress overlay, opens the share
 * sheet and shows a success toast; onDestroy unregisters it.
 */
package com.zendaren.WWEVideoStatus;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

public class ImageDisplay extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created in onCreate; the load and show helpers check it for null and for loaded state.
     */
    private InterstitialAd interstitialAd;

    ImageView imageView;
    Button save, share, creaction,btnWPShare;
    /**
     * Fetched in DownloadData on each download and null until the first one.
     */
    DownloadManager downloadManager;
    Typeface typeface;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.zendaren.WWEVideoStatus";
    /**
     * Remote image URL from the Video extra, used both for display and as the download source.
     */
    String link;
    /**
     * Title with %20 turned into spaces; it is used as the download's title and, with .jpg
     * appended, as the saved file name.
     */
    String sVideoTitle;
    TextView textView1;
    /**
     * Parsed once from link and passed to every DownloadData call.
     */
    Uri uri;
    /**
     * Progress overlay shown while a download runs; it stays up until the receiver dismisses it or
     * the user cancels it.
     */
    private KProgressHUD kProgressHUD;
    /**
     * The container comes from the layout, and the inflated ad layout is added to it once the
     * native ad loads.
     */
    private LinearLayout adView,nativeAdContainer;

    private NativeAd nativeAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_display);
        // Find the Native Ad Container
        nativeAdContainer = findViewById(R.id.banner_container02);
        // The native ad starts loading before the rest of the view is bound; its callback fills
        // the container later.
        ShowNative();
        initFBInterstitial(this);
        // autoDismiss is off, so reaching the maximum progress would not hide the overlay; it is
        // closed by the receiver or by a user cancel.
        kProgressHUD = KProgressHUD.create(this);
        kProgressHUD.setLabel("DOWNLOADING");
        kProgressHUD.setMaxProgress(100);
        kProgressHUD.setCornerRadius(14f);
        kProgressHUD.setAutoDismiss(false);
        kProgressHUD.setAnimationSpeed(2);
        kProgressHUD.setCancellable(true);
        kProgressHUD.setDimAmount(0.5f);
        // Both the Video and Title extras are required, and a missing bundle or title throws here.
        // For example, the title Top%20Ten becomes Top Ten, and the saved file becomes Top
        // Ten.jpg.
        Bundle bundle = getIntent().getExtras();
        link = bundle.getString("Video");
        sVideoTitle = bundle.getString("Title").replace("%20", " ");
        uri = Uri.parse(link);
        save = findViewById(R.id.Save);
        share = findViewById(R.id.share);
        btnWPShare = findViewById(R.id.btn_whatsapp_share);
        creaction = findViewById(R.id.creaction);
        creaction.setOnClickListener(this);
        imageView = findViewById(R.id.ImageDisplay);
        ImageView ivHome = findViewById(R.id.Home1);
        ivHome.setOnClickListener(this);

        // Loaded off the main thread and shown when it arrives; a failure leaves the view empty.
        ImageLoader.getInstance().displayImage(link, imageView);
        save.setOnClickListener(this);
        share.setOnClickListener(this);
        btnWPShare.setOnClickListener(this);

        textView1 = findViewById(R.id.TextD01);
        typeface = Typeface.createFromAsset(getAssets(), "Cabin.ttf");
        textView1.setTypeface(typeface);
        // Registered for every download-complete broadcast on the device; the receiver acts only
        // on this activity's download.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must stay paired with the registerReceiver call in onCreate, because unregistering a
        // receiver that was never registered throws.
        unregisterReceiver(downloadReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loads on each start so an interstitial is ready for the next button press.
        loadFBInterstitial();
    }

    private void ShowNative() {

        // The placement id comes from a string resource; loadAd at the end starts the request, and
        // only onAdLoaded builds the view.
        nativeAd = new NativeAd(this, getResources().getString(R.string.DisplayNative));
        nativeAd.setAdListener(new NativeAdListener() {
            // If loading fails, the container is left empty.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Inflated with attachToRoot false so it gets the container's layout params, then
                // added by hand exactly once.
                adView = (LinearLayout) LayoutInflater.from(ImageDisplay.this).inflate(R.layout.nativeview, nativeAdContainer, false);
                nativeAdContainer.addView(adView);

                // Looked up on the whole activity rather than on adView, so the id must resolve to
                // one container; the AdChoices icon is inserted first, at index 0.
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(ImageDisplay.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView, 0);

                // Create native UI using the ad metadata.
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // When the ad has no call to action, the button is made INVISIBLE rather than
                // GONE, so its space stays in the layout.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the Title and CTA button to listen for clicks.
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });

        nativeAd.loadAd();

    }

    /**
     * Opened from the home icon; RATE goes to the store page and LATER returns to the main menu.
     */
    private void Rate() {
        final PrettyDialog pDialog = new PrettyDialog(this);
        pDialog.setTitle("Rate US")
                .setMessage("Please Give Rate 5 STAR")
                .setAnimationEnabled(true)
                .setIconTint(R.color.RateText)
                .setIcon(R.drawable.star)
                .setGravity(Gravity.CENTER)
                .addButton(
                        "RATE",
                        R.color.RateText,
                        R.color.Rate,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=" + getPackageName())));
                                } catch (ActivityNotFoundException e) {
                                    // No store app: the same page opens on the web.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
                                }
                            }
                        }
                )
                .addButton(
                        "LATER",
                        R.color.Hometext,
                        R.color.Home,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                // CLEAR_TOP together with SINGLE_TOP reuses the main menu already
                                // in this task's stack and finishes the activities above it, this
                                // one included, instead of stacking a new copy.
                                Intent intent = new Intent(ImageDisplay.this, HomePage.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                showFBInterstitial();

                            }
                        }

                ).show();
    }

    /**
     * Asks for one permission under the given request code; this class has no result handler, so
     * the user must press the button again after granting.
     */
    protected void requestPermission(String permissionType, String dialogcontent, int requestCode) {
        ActivityCompat.requestPermissions(this,
                new String[]{permissionType}, requestCode);
    }

    private void initFBInterstitial(Context context) {

        // The placement id comes from a string resource; this activity is passed as the ad's
        // context.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.DisplayVideoAds));

        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Reload right after dismissal so the next action has an ad ready.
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

        // Skips loading when an ad is already loaded, so repeated onStart calls keep the ready ad.
        if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }

    public void showFBInterstitial() {
        // If no ad has loaded yet, the action goes on without one.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();

        }
    }
    @Override
    public void onClick(View v) {
        // Save always downloads. Both share buttons use the saved file once a download has been
        // queued, and otherwise download first.
        switch (v.getId()) {
            case R.id.share:
                // downloadQueued becomes true once any download is queued in this activity, so
                // sharing assumes the file exists even if the download has not finished or failed.
                if (downloadQueued) {
                    Uri uri = Globals.savedFileUri(this, sVideoTitle + ".jpg");
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // The wildcard type lets any app that accepts a send appear in the chooser;
                    // the stream extra carries the image URI.
                    intent.setType("*/*");
                    // Grants the receiving app read access to the URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_TEXT, "WWE Video Status\n" + storeUrl);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(intent, "Share Sound File"));
                    showFBInterstitial();
                } else {
                    // With downloadQueued still false, share first saves the image;
                    // the share sheet then opens from the download receiver.
                    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Without the grant nothing is downloaded; the press only brings up the
                        // permission prompt.
                        requestPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, "Storage write permission is needed to save the Video.", 102);
                    } else {
                        DownloadData(uri);
                        showFBInterstitial();
                    }
                }
                break;
            case R.id.Save:
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, "Storage write permission is needed to save the Video.", 102);
                } else {
                    // Each press queues a new download under the same file name, and
                    // downloadReference then tracks only the latest one.
                    DownloadData(uri);
                    showFBInterstitial();
                }
                break;
            case R.id.creaction:

                startActivity(new Intent(ImageDisplay.this, MyCreationActivity.class));
                showFBInterstitial();

                break;
            case R.id.btn_whatsapp_share:
                if (downloadQueued) {
                    // Sends the saved file straight to the single package named below;
                    // startActivity throws ActivityNotFoundException when that package is not
                    // installed.
                    Uri uri = Globals.savedFileUri(this, sVideoTitle + ".jpg");
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("*/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "WWE Video Status\n" + storeUrl);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Naming one package skips the chooser entirely.
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                    showFBInterstitial();
                } else {
                    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, "Storage write permission is needed to save the Video.", 102);
                    } else {
                        DownloadData(uri);
                        showFBInterstitial();
                    }
                }
                break;

            case R.id.Home1:
                // The home icon opens the rate dialog, whose LATER button does the actual return
                // to the main menu.
                Rate();

                break;
        }
    }

    /**
     * Set when the first download is queued and never reset, so it stays true for the rest of this
     * activity's life.
     */
    boolean downloadQueued = false;
    /** The id of the download queued last; the receiver acts only on its completion. */
    long downloadReference = -1;

    @SuppressLint("WrongConstant")
    private long DownloadData(Uri uri) {
        // The overlay shows at 0 progress before the job is queued; only the receiver closes it.
        kProgressHUD.show();
        kProgressHUD.setProgress(0);
        // Makes sure the public folder exists before DownloadManager writes into it; the same
        // folder name is used as the destination below.
        File direct1 = new File(Environment.getExternalStorageDirectory() + "/WWE Video Status");
        if (!direct1.exists()) {
            direct1.mkdirs();
        }
        downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Either Wi-Fi or mobile data may be used, but not while roaming, and the system
        // notification appears only when the download is done.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle(sVideoTitle)
                .setDescription(sVideoTitle)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION)
                .setDestinationInExternalPublicDir("WWE Video Status", sVideoTitle + ".jpg");


        // enqueue returns at once with the job id; the file is written in the background, and
        // completion arrives as a broadcast to downloadReceiver.
        downloadReference = downloadManager.enqueue(request);
        downloadQueued = true;


        // Returns the same id that is stored in downloadReference.
        return downloadReference;
    }

    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Another download's completion is left alone.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadReference) {
                return;
            }
            // Guards the share sheet only; the success toast below shows for this download,
            // flag or not.
            if (downloadQueued) {
                // Closes the overlay that DownloadData opened.
                kProgressHUD.dismiss();

                // Given the same file name that DownloadData used as the destination.
                Uri uri = Globals.savedFileUri(ImageDisplay.this, sVideoTitle + ".jpg");
                Intent intent1 = new Intent(Intent.ACTION_SEND);
                intent1.setType("*/*");
                intent1.putExtra(Intent.EXTRA_TEXT, "WWE Video Status\n" + storeUrl);
                intent1.putExtra(Intent.EXTRA_STREAM, uri);
                // Because downloadQueued is always true after DownloadData, every finished
                // download of this activity opens the share sheet, including one started by the
                // Save button.
                startActivity(Intent.createChooser(intent1, "Share Sound File"));
            }
            // Shows a success toast for the finished download, using its title.
            TastyToast.makeText(ImageDisplay.this, sVideoTitle + " Download Complete" , TastyToast.LENGTH_SHORT, TastyToast.SUCCESS).show();

        }
    };

    /**
     * Runs the default back action, which finishes this activity because it does not override
     * onBackPressed, then tries to show the interstitial.
     */
    public void Back(View view) {
        onBackPressed();
        showFBInterstitial();
    }


}
