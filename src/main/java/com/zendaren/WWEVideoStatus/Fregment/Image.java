/*
 * Fragment that lists image links in a vertical RecyclerView. On view creation it shows a loading
 * dialog that a touch outside dismisses. Then, only if ServiceManager reports a connection, it
 * asynchronously requests the image list through ApiInterface.getImages. The callback copies the
 * response body into the list field, wraps it in an ImageAdepter, dismisses the dialog and
 * attaches the adapter. A failed request, or any exception along that path, shows a short "NETWORK
 * FAIL" toast instead.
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
import android.widget.Toast;

import com.zendaren.WWEVideoStatus.Api.ApiClient;
import com.zendaren.WWEVideoStatus.Api.ApiInterface;
import com.zendaren.WWEVideoStatus.Api.English;
import com.zendaren.WWEVideoStatus.Api.ServiceManager;
import com.zendaren.WWEVideoStatus.R;
import com.zendaren.WWEVideoStatus.adepater.ImageAdepter;
import com.roger.catloadinglibrary.CatLoadingView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Image extends Fragment{

    RecyclerView recyclerView ;

    private List<English>list;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        final View view = inflater.inflate(R.layout.fragment_sad_video, container, false);

        final CatLoadingView loadingView = new CatLoadingView();
        // The dialog is shown before the request starts, and the success path in onResponse is
        // where it is dismissed.
        loadingView.show(getFragmentManager(),"LOADING");
        loadingView.setCanceledOnTouchOutside(true);

        recyclerView =view.findViewById(R.id.sadR);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        // Without a connection no call is made, and the view is returned with no adapter set.
        if (new ServiceManager(getActivity()).isNetworkAvailable()) {
            Call<List<English>> call = ApiClient.getRetrofit().create(ApiInterface.class).getImages();
            // enqueue runs the request off the main thread, and Retrofit on Android delivers these
            // callbacks on the main thread, so the views can be touched there.
            call.enqueue(new Callback<List<English>>() {

                @Override
                public void onResponse(@NonNull Call<List<English>> call, @NonNull Response<List<English>> response) {


                    try {
                        // The body is null on a non-2xx response; copying it throws, which lands
                        // in the catch below.
                        list = new ArrayList<>(response.body());
                        ImageAdepter adepter =new ImageAdepter(list,getContext());
                        loadingView.dismiss();
                        recyclerView.setAdapter(adepter);

                    }catch (Exception e){
                        Toast.makeText(getContext(), "NETWORK FAIL",
                                Toast.LENGTH_SHORT).show();
                    }

                }

                @SuppressLint("LongLogTag")
                @Override
                public void onFailure(@NonNull Call<List<English>> call, @NonNull Throwable t) {
                    Toast.makeText(getContext(), "NETWORK FAIL",
                            Toast.LENGTH_SHORT).show();
                }

                });
            }

        return  view ;
    }

}
