/*
 * RecyclerView adapter that shows one image row per English item, loading each image from the
 * item's name through Universal Image Loader with memory and disk caching. Construction also
 * creates an interstitial ad and starts loading it, and the ad is reloaded each time it is
 * dismissed. Tapping a row opens ImageDisplay with the item's name and a title cut from it, then
 * shows the ad if one has loaded. Rows slide up and fade out on removal, and return on add.
 */
package com.zendaren.WWEVideoStatus.adepater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zendaren.WWEVideoStatus.Api.English;
import com.zendaren.WWEVideoStatus.ImageDisplay;
import com.zendaren.WWEVideoStatus.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.victor.loading.rotate.RotateLoading;

import java.util.List;

import jp.wasabeef.recyclerview.animators.holder.AnimateViewHolder;

public class ImageAdepter extends RecyclerView.Adapter<ImageAdepter.ViewHolder> {
    /**
     * This is the caller's list, held by reference; getItemCount and the click handler read it
     * directly, so it must not be null.
     */
    private List<English> list;
    private Context context;

    private DisplayImageOptions options;
    private InterstitialAd interstitialAd;

    public ImageAdepter(List<English> list, Context context) {
        this.list = list;
        this.context=context;

        initFBInterstitial(context);
        loadFBInterstitial();

        // Rows show the loading color until the bitmap arrives; EXIF orientation is honoured, and
        // bitmaps decode at full ARGB_8888 quality.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.loading)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.englishvideo,parent,false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder  implements AnimateViewHolder {
        ImageView imageView;
        RotateLoading progressBar;
        /**
         * Set during binding from the item name; if a bind throws before reaching the assignment,
         * the field keeps its previous value, and a click sends that value.
         */
        String Title;
        ImageView icon ;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.sadvideo);
            progressBar = itemView.findViewById(R.id.sprogress);
            this.icon =itemView.findViewById(R.id.playF);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                        Intent intent = new Intent(view.getContext(), ImageDisplay.class);
                        // getLayoutPosition gives the tapped row's current position in the layout,
                        // which selects the item whose name is sent.
                        intent.putExtra("Video", list.get(getLayoutPosition()).getName());
                        intent.putExtra("Title", Title);
                        view.getContext().startActivity(intent);

                    // The activity is started first; an ad appears only if one has already
                    // finished loading.
                    showFBInterstitial();

                }

            });
        }

        @Override
        public void preAnimateRemoveImpl(RecyclerView.ViewHolder holder) {
            // For a 200 px row this sets translationY to -60 px and alpha to 0.
            ViewCompat.setTranslationY(itemView, -itemView.getHeight() * 0.3f);
            ViewCompat.setAlpha(itemView, 0);
        }

        @Override
        public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {

        }

        @Override
        public void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener) {
            // Over 300 ms this slides the row up by 30% of its height while fading it out; the
            // listener lets the item animator complete the removal.
            ViewCompat.animate(itemView)
                    .translationY(-itemView.getHeight() * 0.3f)
                    .alpha(0)
                    .setDuration(300)
                    .setListener(listener)
                    .start();
        }

        @Override
        public void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener) {
            ViewCompat.animate(itemView)
                    .translationY(0)
                    .alpha(1)
                    .setDuration(300)
                    .setListener(listener)
                    .start();
        }
    }

    /**
     * Each of these three lifecycle hooks rebinds the holder at its current layout position, which
     * restarts the spinner and reissues the image load.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        onBindViewHolder(holder, holder.getLayoutPosition());
    }
    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        onBindViewHolder(holder, holder.getLayoutPosition());
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        onBindViewHolder(holder, holder.getLayoutPosition());
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The spinner starts on every bind and is set GONE only when a load completes.
        holder.progressBar.start();

        try {
            // displayImage loads asynchronously; the listener restarts the spinner when the load
            // begins and hides it once the bitmap is ready.
            ImageLoader.getInstance().displayImage(list.get(position).getName(), holder.imageView, options, new SimpleImageLoadingListener() {


                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    holder.progressBar.start();
                    super.onLoadingStarted(imageUri, view);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    holder.progressBar.setVisibility(View.GONE);

                    super.onLoadingComplete(imageUri, view, loadedImage);
                }

            });
            // The title is the name from index 110 on: a 120-character name yields its last 10
            // characters, while a name shorter than 110 throws StringIndexOutOfBoundsException,
            // which the catch below logs.
            holder.Title = list.get(position).getName().substring(110);
        } catch (Exception e) {
            Log.e("Video Stream Error", e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return  list.size();
    }

    private void initFBInterstitial(Context context) {
        // The ad is built with the application context, and its placement id is read from the
        // CategoryVideoAds string resource.
        interstitialAd = new InterstitialAd(context.getApplicationContext(), context.getResources().getString(R.string.CategoryVideoAds));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloading on dismiss keeps an ad ready for the next tap; the other callbacks do
                // nothing.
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
        // The request is skipped when an ad is already loaded, so repeated calls do not replace a
        // ready ad.
        if (interstitialAd != null && !interstitialAd.isAdLoaded()) interstitialAd.loadAd();
    }
    private void showFBInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
