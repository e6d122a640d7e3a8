/*
 * Fragment that lists videos in a vertical RecyclerView, following the same steps as the image
 * fragment but with a different endpoint and model. It shows a loading dialog that a touch outside
 * dismisses. Only when ServiceManager reports Wi-Fi or mobile data does it enqueue
 * ApiInterface.getVideos. A successful callback unwraps the GujaratiList to its inner list, builds
 * a VideoAdepter, dismisses the dialog and sets the adapter. A failure, or any exception on that
 * path, shows an error-styled TastyToast.
 */
package com.zendaren.WWEVideoStatus.Fregment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendaren.WWEVideoStatus.Api.ApiClient;
import com.zendaren.WWEVideoStatus.Api.ApiInterface;
import com.zendaren.WWEVideoStatus.Api.Gujarati;
import com.zendaren.WWEVideoStatus.Api.GujaratiList;
import com.zendaren.WWEVideoStatus.Api.ServiceManager;
import com.zendaren.WWEVideoStatus.R;
import com.zendaren.WWEVideoStatus.adepater.VideoAdepter;
import com.roger.catloadinglibrary.CatLoadingView;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Video extends Fragment {


    private RecyclerView recyclerView;

    private List<Gujarati> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_gujarati_video, container, false);

        final CatLoadingView loadingView = new CatLoadingView();
        loadingView.show(getFragmentManager(),"LOADING");
        loadingView.setCanceledOnTouchOutside(true);

        recyclerView =  view.findViewById(R.id.GujaratiR);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);


        // With no connection nothing is requested, and the RecyclerView is left without an
        // adapter.
        if (new ServiceManager(getActivity()).isNetworkAvailable()) {
            Call<GujaratiList> call = ApiClient.getRetrofit().create(ApiInterface.class).getVideos();
            // Retrofit on Android runs the call in the background and invokes these callbacks on
            // the main thread.
            call.enqueue(new Callback<GujaratiList>() {

                @Override
                public void onResponse(@NonNull Call<GujaratiList> call, @NonNull Response<GujaratiList> response) {


                    try {
                        // Read inside the try, so a null body (non-2xx response) shows the toast.
                        list = response.body().getGujlist();
                        VideoAdepter adepter = new VideoAdepter(list, getContext());
                        loadingView.dismiss();
                        recyclerView.setAdapter(adepter);
                    }catch (Exception e){
                        TastyToast.makeText(getContext(), "NETWORK FAIL", TastyToast.LENGTH_SHORT, TastyToast.ERROR).show();
                    }

                }

                @SuppressLint("LongLogTag")
                @Override
                public void onFailure(@NonNull Call<GujaratiList> call, @NonNull Throwable t) {
                    // onFailure covers transport errors such as an unreachable host or a timeout;
                    // HTTP error statuses arrive in onResponse with a null body instead.
                    TastyToast.makeText(getContext(), "NETWORK FAIL", TastyToast.LENGTH_SHORT, TastyToast.ERROR).show();
                }

            });
        }
        return view;

    }

}
