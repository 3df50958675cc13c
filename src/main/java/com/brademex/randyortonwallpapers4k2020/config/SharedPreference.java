/*
 * Reads saved favourite items, stored as one JSON array string in private shared preferences under
 * a fixed key.
 */
package com.brademex.randyortonwallpapers4k2020.config;

import android.content.Context;

import com.brademex.randyortonwallpapers4k2020.item.Item;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

public class SharedPreference {
    public static final String PREFS_NAME = "PRODUCT_APP";
    public static final String FAVORITES = "Product_Favorite";

    public List<Item> getFavorites(Context context) {
        String jsonFavorites = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(FAVORITES, null);
        // Returns null rather than an empty list when nothing has been saved, so callers must
        // check for null.
        if (jsonFavorites == null) {
            return null;
        }
        return Arrays.asList(new Gson().fromJson(jsonFavorites, Item[].class));
    }
}
