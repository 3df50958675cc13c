/*
 * Displays Item posts in a RecyclerView and lets a Filter narrow them by search text. Each row
 * shows the title, the content's HTML reduced to plain text by Jsoup, the first img source loaded
 * with Glide, and a favorite icon chosen by looking the item up in the favorites read from
 * SharedPreference. Tapping a row opens DetailActivity with the row position, then, by
 * Pengaturan.PENGATURAN_IKLAN, shows an AdMob or Facebook interstitial, or a StartApp ad when none
 * is ready. items holds the full list and mFilteredList the rows shown; both are static.
 */
package com.brademex.randyortonwallpapers4k2020.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.brademex.randyortonwallpapers4k2020.R;
import com.brademex.randyortonwallpapers4k2020.config.Pengaturan;
import com.brademex.randyortonwallpapers4k2020.config.SharedPreference;
import com.brademex.randyortonwallpapers4k2020.item.Item;
import com.brademex.randyortonwallpapers4k2020.ui.DetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostViewHolder> {
    SharedPreference sharedPreference;
    private Context context;
    /**
     * Static and shared with every instance; the constructor points both fields at the same list,
     * and only mFilteredList is later replaced by the filter, so items stays the unfiltered
     * source.
     */
    public static ArrayList<Item> items;
    public static ArrayList<Item> mFilteredList;
    /**
     * Both interstitial fields are reassigned whenever a PostViewHolder is built, so clicks use
     * the ad objects made by the most recently created holder.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private com.facebook.ads.InterstitialAd interstitialAd;

    public PostAdapter(Context context, ArrayList<Item> items) {
        this.context = context;
        this.items = items;
        this.mFilteredList = items;
        sharedPreference = new SharedPreference();
    }

    @NonNull
    @Override
    public PostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.post_item, parent, false);
        return new PostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PostViewHolder holder, final int position) {
        holder.postTitle.setText(mFilteredList.get(position).getTitle());
        Document htmlDoc = Jsoup.parse(mFilteredList.get(position).getContent());
        // text() drops the markup, so the description shows only the visible words of the HTML
        // content.
        holder.postDescription.setText(htmlDoc.text());
        // get image from content
        Elements images = htmlDoc.select("img");
        // Jsoup's Elements.attr returns the attribute from the first matched element that has it,
        // so only the first img source is loaded.
        Glide.with(context).load(images.attr("src")).into(holder.postImage);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, DetailActivity.class);
                // position is the index in mFilteredList at bind time, so after filtering it
                // refers to the filtered list, not to items.
                i.putExtra("position", position);
                context.startActivity(i);
                // The activity starts before the ad, so a shown interstitial appears over the
                // detail screen; a value other than "1" or "2" shows no interstitial.
                if (Pengaturan.PENGATURAN_IKLAN.equals("1")) {
                    // A loaded AdMob ad is shown and a fresh request is made at once for the next
                    // click; otherwise a request starts and a StartApp ad is shown meanwhile.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mInterstitialAd.loadAd(adRequest);
                    } else {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mInterstitialAd.loadAd(adRequest);
                        StartAppAd.showAd(context);
                    }
                } else if (Pengaturan.PENGATURAN_IKLAN.equals("2")) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        interstitialAd.loadAd();
                        StartAppAd.showAd(context);
                    }
                }
            }
        });
        // The tag mirrors the drawable chosen: "red" for a stored favorite, "gray" otherwise.
        if (checkFavoriteItem(mFilteredList.get(position))) {
            holder.favoriteImg.setBackground(context.getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
            holder.favoriteImg.setTag("red");
        } else {
            holder.favoriteImg.setBackground(context.getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
            holder.favoriteImg.setTag("gray");
        }
    }

    @Override
    public int getItemCount() {
        return mFilteredList == null ? 0 : mFilteredList.size();
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching is case-insensitive because both the query and the fields are
                // lower-cased; an empty query hands back the full items list itself.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Item> results;
                if (charString.isEmpty()) {
                    results = items;
                } else {

                    ArrayList<Item> filteredList = new ArrayList<>();

                    for (Item post : items) {

                        // A post matches when the query is a substring of its title, raw HTML
                        // content or id; for example the query "SUN" becomes "sun" and matches the
                        // title "Sunset Beach".
                        if (post.getTitle().toLowerCase().contains(charString) ||
                                post.getContent().toLowerCase().contains(charString) ||
                                post.getId().toLowerCase().contains(charString)) {
                            filteredList.add(post);
                        }
                    }

                    results = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // publishResults runs on the UI thread, where swapping the static list and calling
                // notifyDataSetChanged redraws every row from the new list.
                mFilteredList = (ArrayList<Item>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Reads the favorites again on every call, which means on every bind, and compares by
     * Item.equals; a null or empty favorites list gives false.
     */
    public boolean checkFavoriteItem(Item item) {
        boolean check = false;
        List<Item> favorites = sharedPreference.getFavorites(context);
        if (favorites != null) {
            for (Item post : favorites) {
                if (post.equals(item)) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }

    /**
     * Besides finding views, each holder creates both interstitials and starts loading them,
     * overwriting the adapter's ad fields.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {
        ImageView postImage;
        TextView postTitle, postDescription;
        public Button favoriteImg;

        public PostViewHolder(View view) {
            super(view);
            postImage = view.findViewById(R.id.postImage);
            postTitle = view.findViewById(R.id.postTitle);
            postDescription = view.findViewById(R.id.postDescription);
            favoriteImg = view.findViewById(R.id.imageView5);

            //AdMob
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
            mInterstitialAd.setAdUnitId(Pengaturan.INTERSTITIAL_ADMOB);
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);

            //FAN
            interstitialAd = new com.facebook.ads.InterstitialAd(context, Pengaturan.FAN_INTER);
            // Every callback is empty, so ad events are received but cause nothing.
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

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
            };

            interstitialAd.setAdListener(interstitialAdListener);
            interstitialAd.loadAd();
        }
    }
}
