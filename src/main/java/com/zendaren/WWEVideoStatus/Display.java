/*
 * Streams a video from the URL in the "Video" extra, shows the "Title" extra, and lets the user
 * save, share, open a creations screen, or get a rate dialog from the home icon. Save, share and
 * the targeted share use the same path: check write-storage permission, ask for it if missing,
 * otherwise DownloadData enqueues the file, stores its id in downloadId and sets downloadQueued.
 * After that, share taps send the saved file found by Globals.savedFileUri instead of downloading
 * again. The receiver registered in onCreate and unregistered in onDestroy matches completion
 * broadcasts to downloadId, opens a share chooser, dismisses the HUD and shows a toast. A native
 * ad fills its container when it loads, and one interstitial is reloaded on start and after
 * dismissal and shown after most actions when ready.
 */
package com.zendaren.WWEVideoStatus;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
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

import com.zendaren.WWEVideoStatus.Api.ServiceManager;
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
import com.sdsmdg.tastytoast.TastyToast;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;
import com.victor.loading.rotate.RotateLoading;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

public class Display extends AppCompatActivity implements View.OnClickListener {
    Button save, btnWPShare, creaction, share;
    TextView textView, textView1;
    Uri uri;
    UniversalMediaController mMediaController;
    private RotateLoading progressBar;
    private UniversalVideoView videoView;
    DownloadManager downloadManager;
    private KProgressHUD kProgressHUD;
    Typeface typeface;
    /**
     * Set to true only by DownloadData when the request is enqueued, and never reset in this
     * class; the share handlers and the receiver branch on it.
     */
    boolean downloadQueued = false;
    /** The id of the download queued last from this screen; the receiver acts only on its completion. */
    private long downloadId = -1;
    /**
     * Store page address appended to every shared text, and opened on the web when no app handles
     * the market URI in Rate.
     */
    String storeUrl = "https://play.google.com/store/apps/details?id=com.zendaren.WWEVideoStatus";
    String link, sVideoTitle;
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    private LinearLayout adView;
    private LinearLayout nativeAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);

        nativeAdContainer = findViewById(R.id.banner_container11);

        mMediaController = findViewById(R.id.media_controller);

        ShowNative();
        initFBInterstitial(this);
        progressBar = findViewById(R.id.progressBar1);
        progressBar.start();
        kProgressHUD = KProgressHUD.create(Display.this);

        // The HUD is only configured here; DownloadData shows it. With auto-dismiss off, it stays
        // up until the receiver calls dismiss, and because it is cancellable the user can also
        // close it.
        kProgressHUD.setLabel("DOWNLOADING").setMaxProgress(100).setCornerRadius(14.0f).setAutoDismiss(false).setAnimationSpeed(2).setCancellable(true).setDimAmount(0.5f);

        ImageView ivHome = findViewById(R.id.Home);
        ivHome.setOnClickListener(this);


        // The starting intent must carry extras: with none, parms is null, and getString on it
        // fails during onCreate.
        Bundle parms = getIntent().getExtras();
        link = parms.getString("Video");
        sVideoTitle = parms.getString("Title");
        // The same URI is what DownloadData later downloads, so the saved file is the one being
        // streamed.
        uri = Uri.parse(link);

        save = findViewById(R.id.Save);
        share = findViewById(R.id.share);
        btnWPShare = findViewById(R.id.btn_whatsapp_share);
        textView = findViewById(R.id.Titale);
        creaction = findViewById(R.id.creaction);
        creaction.setOnClickListener(this);


        textView.setText(sVideoTitle);

        mMediaController.setTitle(sVideoTitle);
        mMediaController.showLoading();


        videoView = findViewById(R.id.Display);
        mMediaController.showLoading();
        mMediaController.showComplete();
        videoView.setMediaController(mMediaController);

        ServiceManager manager = new ServiceManager(Display.this);
        // Streaming starts only when a network is available; otherwise nothing hides progressBar
        // and it keeps spinning.
        if (manager.isNetworkAvailable()) {

            videoView.setVideoPath(link);
            videoView.start();
            videoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
                @Override
                public void onScaleChange(boolean b) {

                }

                @Override
                public void onPause(MediaPlayer mediaPlayer) {

                }

                @Override
                public void onStart(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    // The spinner started in onCreate is hidden only here, when playback actually
                    // starts.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onBufferingStart(MediaPlayer mediaPlayer) {

                }

                @Override
                public void onBufferingEnd(MediaPlayer mediaPlayer) {

                }
            });
        }



        save.setOnClickListener(this);
        share.setOnClickListener(this);
        btnWPShare.setOnClickListener(this);

        textView1 = findViewById(R.id.TextD1);
        typeface = Typeface.createFromAsset(getAssets(), "Cabin.ttf");
        textView1.setTypeface(typeface);


        textView.setTypeface(typeface);


        // Receives every completed download on the system; the receiver acts only on the one
        // queued here.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


    }


    /**
     * Kept as a field so the same instance can be passed to both registerReceiver and
     * unregisterReceiver.
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long downloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Completion broadcasts for other downloads carry a different id than the one stored
            // in DownloadData, so they return here.
            if (downloadID != downloadId) {
                return;
            }
            if (downloadQueued) {

                // Uses the same title plus ".mp4" name that DownloadData gives the download, so it
                // points to the file just completed.
                Uri imageUri = Globals.savedFileUri(Display.this, sVideoTitle + ".mp4");

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("*/*");
                // Lets the app chosen in the chooser read the file URI, which it could not open
                // otherwise.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "WWE Video Status" + "\n" + storeUrl);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(shareIntent, "Share Sound File"));

            }

            // The HUD is dismissed and a toast is shown once the queued download completes.
            kProgressHUD.dismiss();
            TastyToast.makeText(Display.this, sVideoTitle + " Download Complete", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS).show();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would outlive the
        // destroyed activity.
        unregisterReceiver(downloadReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the video paused in onPause when the screen comes back to the foreground.
        videoView.resume();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Also requests an interstitial on each start, so one may be ready for the next action.
        videoView.start();
        loadFBInterstitial();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the screen leaves the foreground.
        videoView.pause();

    }

    private void ShowNative() {
        // The ad's layout is inflated only in onAdLoaded, so the container stays empty if loading
        // fails.
        nativeAd = new NativeAd(this, getResources().getString(R.string.DisplayNative));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Create native UI using the ad metadata.
                LayoutInflater inflater = LayoutInflater.from(Display.this);
                // Inflated with attachToRoot false and then added by addView, so it is attached to
                // the container exactly once.
                adView = (LinearLayout) inflater.inflate(R.layout.nativeview, nativeAdContainer, false);
                nativeAdContainer.addView(adView);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(Display.this, nativeAd, true);
                // Index 0 places the AdChoices icon before any other child in its container.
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
                // INVISIBLE rather than GONE, so the button keeps its space in the layout when the
                // ad has no call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the Title and CTA button to listen for clicks.
                nativeAd.registerViewForInteraction(
                        adView,
                        nativeAdMedia,
                        nativeAdIcon,
                        clickableViews);

            }


            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Request an ad
        nativeAd.loadAd();
    }


    /**
     * RATE opens the store page for this package; LATER returns to HomePage and then tries to show
     * the interstitial.
     */
    private void Rate(){
        final PrettyDialog pDialog=new PrettyDialog(this);
        pDialog.setTitle("RATE US")
                .setMessage("Please Give Rate '5' STAR")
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
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                                } catch (ActivityNotFoundException e) {
                                    // No store app: the same page opens on the web.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
                                }
                            }
                        }
                )
                .addButton("LATER",R.color.Hometext,
                        R.color.Home,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                Intent intent=new Intent(Display.this,HomePage.class);
                                // If HomePage is already in the back stack, the activities above
                                // it, this one included, are finished and that instance is reused
                                // instead of a new one being created.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                showFBInterstitial();

                            }
                        })
                .show();


    }



    /**
     * Asks for only the one permission under the given request code (102 from every caller). This
     * class does not override onRequestPermissionsResult, so after granting, the user taps the
     * button again to start the download.
     */
    protected void requestPermission(String permissionType, String processMessage, int permissionId) {
        ActivityCompat.requestPermissions(this,
                new String[]{permissionType}, permissionId);
    }

    private void initFBInterstitial(Context context) {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.DisplayVideoAds));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloaded only after dismissal here; onStart also calls loadFBInterstitial.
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
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            // With permission already granted, the download starts at once; otherwise only the
            // permission prompt appears.
            case R.id.Save:
                int storagePermission = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            "Storage write permission is needed to save the Video.",
                            102);
                } else {
                    DownloadData(uri);
                    showFBInterstitial();
                }
                break;

            case R.id.creaction:
                startActivity(new Intent(this, MyCreationActivity.class));
                showFBInterstitial();
                break;

            // Same permission-then-download path as Save when nothing has been queued yet.
            case R.id.btn_whatsapp_share:

                // Once a download is queued, the WhatsApp share sends the saved file directly.
                // Before that, the button only starts the download.
                if (downloadQueued) {
                    Uri imageUri = Globals.savedFileUri(this, sVideoTitle + ".mp4");


                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("*/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "WWE Video Status" + "\n" + storeUrl);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // setPackage sends the intent to that one package instead of offering a
                    // chooser.
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                    showFBInterstitial();

                } else {
                    storagePermission = ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                "Storage write permission is needed to save the Video.",
                                102);
                    } else {
                        DownloadData(uri);
                        showFBInterstitial();
                    }

                }
                break;


            // Once a download is queued, this shares the file through a chooser; before that, it
            // follows the same permission-then-download path as Save.
            case R.id.share:
                if (downloadQueued) {
                    interstitialAd.loadAd();



                   Uri imageUri = Globals.savedFileUri(this, sVideoTitle + ".mp4");

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("*/*");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "WWE Video Status" + "\n" + storeUrl);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    startActivity(Intent.createChooser(shareIntent, "Share Sound File"));
                    showFBInterstitial();

                } else {
                    storagePermission = ContextCompat.checkSelfPermission(Display.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                "Storage write permission is needed to save the Video.",
                                102);
                    } else {

                        DownloadData(uri);
                        showFBInterstitial();
                    }

                }
                break;

            case R.id.Home:
                Rate();
                break;


        }
    }

    @SuppressLint("WrongConstant")
    private long DownloadData(Uri uri) {
        kProgressHUD.show();
        // A fixed 90 of the maximum 100, not tracked from the download's real progress.
        kProgressHUD.setProgress(90);
        // Creates the folder under the external storage root that
        // setDestinationInExternalPublicDir writes into below.
        File file = new File(Environment.getExternalStorageDirectory() + "/WWE Video Status");
        if (!file.exists()) {

            file.mkdirs();

        }

        // Create request for android download manager
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Wi-Fi or mobile data is allowed, but not while roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle(sVideoTitle);
        request.setDescription(sVideoTitle);
        // The system notification stays visible during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file name is the title plus ".mp4", the same name the share handlers and the
        // receiver pass to Globals.savedFileUri.
        request.setDestinationInExternalPublicDir("WWE Video Status", sVideoTitle + ".mp4");

        // enqueue returns the id that the receiver compares against each completion broadcast;
        // each new download replaces the stored id.
        downloadId = downloadManager.enqueue(request);

        // Set at enqueue time, before the file is complete, so the share buttons switch to sending
        // the saved file right away.
        downloadQueued = true;

        // Playback is paused so the video doesn't keep streaming while the download runs.
        if (videoView.isPlaying()) {
            videoView.pause();
        }

        return downloadId;
    }
    /**
     * The public (View) signature is the form a layout onClick attribute requires.
     */
    public void Back(View view) {

        onBackPressed();
        showFBInterstitial();

    }
}
