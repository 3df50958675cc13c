/*
 * Shows one post full screen in a WebView, titled with the post and rendering its content as HTML.
 */
package com.brademex.randyortonwallpapers4k2020.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.brademex.randyortonwallpapers4k2020.adapter.PostAdapter;
import com.brademex.randyortonwallpapers4k2020.item.Item;

public class DetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Indexes the adapter's static filtered list, so the position must match that list as it
        // stands now; a missing extra means position 0.
        Item item = PostAdapter.mFilteredList.get(getIntent().getIntExtra("position", 0));
        setTitle(item.getTitle());
        WebView webView = new WebView(this);
        webView.loadData(item.getContent(), "text/html", "UTF-8");
        setContentView(webView);
    }
}
