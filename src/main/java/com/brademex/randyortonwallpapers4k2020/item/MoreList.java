/*
 * An entry in the list of other apps, filled by Gson, whose JSON keys must match these snake_case
 * field names.
 */
package com.brademex.randyortonwallpapers4k2020.item;

public class MoreList {
    private String html_url;
    private String avatar_url;
    private String psl_url;

    public String getHtml_url() {
        return html_url;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getPsl_url() {
        return psl_url;
    }
}
