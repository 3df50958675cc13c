/*
 * Builds the home screen from two bundled JSON resources, each parsed by Gson from a reader over
 * the raw resource. Posts go into a vertical list and the other apps into a horizontal one. The
 * search view filters the posts adapter each time its text changes, so the posts list and the
 * search share that one adapter instance.
 */
package com.brademex.randyortonwallpapers4k2020.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brademex.randyortonwallpapers4k2020.R;
import com.brademex.randyortonwallpapers4k2020.adapter.MoreAdapter;
import com.brademex.randyortonwallpapers4k2020.adapter.PostAdapter;
import com.brademex.randyortonwallpapers4k2020.item.Item;
import com.brademex.randyortonwallpapers4k2020.item.MoreList;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Gson gson = new Gson();
        final PostAdapter postAdapter = new PostAdapter(this,
                new ArrayList<>(Arrays.asList(gson.fromJson(read(R.raw.posts), Item[].class))));
        RecyclerView posts = findViewById(R.id.posts);
        posts.setLayoutManager(new LinearLayoutManager(this));
        posts.setAdapter(postAdapter);

        RecyclerView more = findViewById(R.id.more);
        more.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        more.setAdapter(new MoreAdapter(Arrays.asList(gson.fromJson(read(R.raw.more), MoreList[].class)), this));

        SearchView search = findViewById(R.id.search);
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the search view's default handling; filtering
                // has already happened while typing.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filter works off the main thread and publishes its result afterwards, so the
                // list changes after this call returns.
                postAdapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    private Reader read(int id) {
        return new InputStreamReader(getResources().openRawResource(id));
    }
}
