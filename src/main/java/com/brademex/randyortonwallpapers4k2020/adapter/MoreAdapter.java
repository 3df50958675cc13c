/*
 * Shows a list of MoreList entries as rows of the more_list layout. Each row displays the
 * getHtml_url text and a Picasso-loaded getAvatar_url image, and tapping the row opens getPsl_url
 * through an ACTION_VIEW intent started from the stored context. The list lives in a static field
 * that every constructor overwrites, so all instances read the most recently supplied list.
 */
package com.brademex.randyortonwallpapers4k2020.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brademex.randyortonwallpapers4k2020.R;
import com.brademex.randyortonwallpapers4k2020.item.MoreList;

import java.util.List;

public class MoreAdapter extends RecyclerView.Adapter {

    /**
     * Static, yet assigned through this in the constructor, so a newer adapter replaces the list
     * seen by every existing one; getItemCount and onBindViewHolder both read it.
     */
    public static List<MoreList> webLists;
    private final int VIEW_ITEM = 0;
    private final int VIEW_ADS = 1;
    public Context context;

    public MoreAdapter(List<MoreList> webLists, Context context) {
        this.webLists = webLists;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.more_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof ViewHolder) {
            // Final so the click listener can capture this row's entry; each bind installs a new
            // listener, replacing the one left on a recycled view.
            final MoreList webList = webLists.get(i);
            ViewHolder feed = (ViewHolder) viewHolder;
            feed.html_url.setText(webList.getHtml_url());

            Picasso.get().load(webList.getAvatar_url()).into(feed.avatar_url); // image load

            feed.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = webList.getPsl_url();
                    // ACTION_VIEW hands the parsed URI to whichever app handles its scheme, for
                    // example a browser for an http address.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than failing on size().
        if (webLists == null) {
            return 0;
        } else {
            return webLists.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView html_url;
        public ImageView avatar_url;
        public RelativeLayout linearLayout;
        public Button favoriteImg;

        public ViewHolder(View view) {
            super(view);

            html_url = view.findViewById(R.id.username);
            avatar_url = view.findViewById(R.id.imageView);
            linearLayout = view.findViewById(R.id.linearLayout);
            favoriteImg = view.findViewById(R.id.imageView5);

        }
    }
}
