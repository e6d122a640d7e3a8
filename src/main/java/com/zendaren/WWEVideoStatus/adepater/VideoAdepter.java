/*
 * Shows each video entry's title in a video_item row. When a row is tapped, it starts Display with
 * that entry's link under the extra "Video" and its title under "Title". The list and context are
 * kept as given and are read at bind time and at click time.
 */
package com.zendaren.WWEVideoStatus.adepater;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendaren.WWEVideoStatus.Api.Gujarati;
import com.zendaren.WWEVideoStatus.Display;
import com.zendaren.WWEVideoStatus.R;

import java.util.List;

/**
 * Lists the video entries by title; tapping a row opens Display with its link and title.
 */
public class VideoAdepter extends RecyclerView.Adapter<VideoAdepter.ViewHolder> {
    private List<Gujarati> list;
    private Context context;

    public VideoAdepter(List<Gujarati> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent's context, not the stored one; the stored context only builds
        // and starts the Intent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.videoTitle);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entry is looked up by the holder's layout position at tap time, so a
                    // holder recycled for another row opens that row's entry.
                    Gujarati video = list.get(getLayoutPosition());
                    Intent intent = new Intent(context, Display.class);
                    // DisplayTest opens Display with these same two keys, so renaming either one
                    // here needs the same change there.
                    intent.putExtra("Video", video.getLink());
                    intent.putExtra("Title", video.getTitle());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(list.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
