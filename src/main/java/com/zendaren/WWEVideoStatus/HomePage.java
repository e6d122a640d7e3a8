/*
 * Runs the main menu screen, whose four buttons lead to the online category list, the saved-images
 * screen, the developer's store page and an exit dialog. onCreate asks for storage-related
 * permissions, creates a full-screen interstitial ad and starts loading it. onStart loads again,
 * and a dismissed ad triggers the next load, so a later navigation usually has one ready. Every
 * path that shows the ad goes through showFBInterstitial, which does nothing unless an ad has
 * finished loading. The back button and the Exit button open the same confirm dialog, whose RATE
 * button opens the store page and whose Exit button ends the process.
 */
package com.zendaren.WWEVideoStatus;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.sdsmdg.tastytoast.TastyToast;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

public class HomePage extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created once in onCreate before any load or show call; the load and show helpers also check
     * it for null.
     */
    private InterstitialAd interstitialAd;
    Button MoreApp,Exit,Rateus,Status;
    Typeface typeface;
    TextView textView;
    /**
     * Web store page for this package, used when no installed app can handle the market: URI.
     */
    String storeUrl = "https://play.google.com/store/apps/details?id=com.zendaren.WWEVideoStatus";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        // Asked first, but the permission prompt runs asynchronously, so the rest of onCreate goes
        // on without waiting for the user's answer.
        requestAppPermissions();
        // The ad must exist before loadFBInterstitial runs, because that helper skips a null ad
        // without loading anything.
        initFBInterstitial(this);
        loadFBInterstitial();
        textView = findViewById(R.id.textTirale);
        MoreApp = findViewById(R.id.MoreApp);
        Exit = findViewById(R.id.Exit);
        Status = findViewById(R.id.Status);
        Rateus = findViewById(R.id.Rateus);
        MoreApp.setOnClickListener(this);
        Exit.setOnClickListener(this);
        Status.setOnClickListener(this);
        Rateus.setOnClickListener(this);
        // The font file must sit in the assets folder under exactly this name; it styles only the
        // title text view.
        typeface = Typeface.createFromAsset(getAssets(), "Cabin.ttf");
        textView.setTypeface(typeface);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; each of the four buttons registered in onCreate maps to exactly
        // one case.
        switch (v.getId()) {
            case R.id.Status:
                // Connectivity is checked at click time rather than in onCreate, so a device that
                // comes online after launch can still open the list.
                ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifi = connec
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobile = connec
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // A device with no mobile radio (or no Wi-Fi) has null for that network info;
                // either connection is enough to continue.
                if ((wifi != null && wifi.isConnected()) | (mobile != null && mobile.isConnected())) {
                    startActivity(new Intent(HomePage.this, Category.class));
                } else {
                    TastyToast.makeText(getApplicationContext(), "NETWORK FAIL", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
                }
                // Runs whether or not the list opened, so the ad may show after the failed-network
                // toast as well as after navigation.
                showFBInterstitial();
                break;
            // Exit opens the exit/rate dialog; the Rateus button opens the saved-images screen.
            case R.id.Exit:
                ExitDialog();
                break;
            case R.id.Rateus:
                Creaction();
                break;

            case R.id.MoreApp:
                // Opens the developer's store listing in whatever app handles the web link.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW
                            , Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps")));
                }
                break;

        }

    }
    /**
     * The exit confirmation dialog, with a RATE button; the back button routes here too, so
     * back never simply closes the activity.
     */
    private void ExitDialog() {
        final PrettyDialog pDialog = new PrettyDialog(this);
        pDialog.setTitle("Exit Application")
                .setMessage("Are You Sure ?")
                .setAnimationEnabled(true)
                .setIcon(R.drawable.close)
                .setIconTint(R.color.RateText)
                .setGravity(Gravity.CENTER)
                .addButton(
                        "RATE",
                        R.color.RateText,
                        R.color.Rate,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                // A market: URI needs a store app; with none installed the
                                // same page opens on the web.
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=" + getPackageName())));
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
                                }
                            }
                        }
                ).addButton(
                "Exit",
                R.color.Hometext,
                R.color.Home,
                new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                        // Exit kills this app's own process instead of finishing the activity, so
                        // normal lifecycle callbacks such as onDestroy do not run.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                }

        ).show();
    }
    /**
     * Runtime permissions exist only from API 23; below that they are granted at install and this
     * method does nothing.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestAppPermissions() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int writeStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int vibratePermission = checkSelfPermission(Manifest.permission.VIBRATE);
            int readStoragePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int receiveSmsPermission = checkSelfPermission(Manifest.permission.RECEIVE_SMS);
            int notificationPolicyPermission = checkSelfPermission(Manifest.permission.ACCESS_NOTIFICATION_POLICY);
            int wakeLockPermission = checkSelfPermission(Manifest.permission.WAKE_LOCK);
            int readSmsPermission = checkSelfPermission(Manifest.permission.READ_SMS);

            // Only a missing write-storage grant triggers logging and the request; when write
            // storage is already granted, the other permissions are neither logged nor asked for,
            // even if they are missing.
            if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
                if (vibratePermission != PackageManager.PERMISSION_GRANTED) {
                    // Each missing permission is written to logcat under the tag PERMISSION, which
                    // makes it easy to see what the request will prompt for.
                    Log.d("PERMISSION", Manifest.permission.VIBRATE);
                }
                if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
                    Log.d("PERMISSION", Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                if (notificationPolicyPermission != PackageManager.PERMISSION_GRANTED) {
                    Log.d("PERMISSION", Manifest.permission.ACCESS_NOTIFICATION_POLICY);
                }

                if (receiveSmsPermission != PackageManager.PERMISSION_GRANTED) {
                    Log.d("PERMISSION", Manifest.permission.RECEIVE_SMS);
                }
                if (wakeLockPermission != PackageManager.PERMISSION_GRANTED) {
                    Log.d("PERMISSION", Manifest.permission.WAKE_LOCK);
                }
                if (readSmsPermission != PackageManager.PERMISSION_GRANTED) {
                    Log.d("PERMISSION", Manifest.permission.READ_SMS);
                }
                // HomePage does not override onRequestPermissionsResult, so this code only tags
                // the request and the user's answer is not acted on here.
                int REQUEST_CODE_ASK_PERMISSIONS = 6;
                String[] permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.VIBRATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_NOTIFICATION_POLICY,
                        Manifest.permission.WAKE_LOCK,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.RECEIVE_SMS};
                // The system prompts only for dangerous permissions that are not yet granted;
                // normal ones such as VIBRATE and WAKE_LOCK are granted at install when they are
                // declared.
                requestPermissions(permissions,
                        REQUEST_CODE_ASK_PERMISSIONS);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on the first start and on each return to this screen, replacing the ad used up
        // during the last navigation.
        loadFBInterstitial();
    }

    private void initFBInterstitial(Context context) {

        // The placement id comes from a string resource; this activity is passed to the ad as its
        // context.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.HomeVideoAds));

        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Reload right after dismissal so the next navigation has an ad ready.
                loadFBInterstitial();
            }

            // A failed load is ignored; the ad stays unloaded until the next onStart or dismissal
            // calls loadAd again.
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

        // Skips loading when an ad is already loaded, so repeated onStart calls don't replace one
        // that is waiting to be shown.
        if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }

    public void showFBInterstitial() {
        // Shows only a loaded ad; if loading has not finished or has failed, navigation simply
        // goes on without one.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();

        }
    }

    public void Creaction()
    {
        // The ad is requested in the same click, right after the saved-images screen is started.
        startActivity(new Intent(HomePage.this, MyCreationActivity.class));
        showFBInterstitial();
    }
    @Override
    public void onBackPressed() {

        // Replaces the default finish with the exit dialog; super is not called, so back never
        // closes the screen directly.
        ExitDialog();
    }
}
