/*
 * A post parsed by Gson from JSON. equals and hashCode use only the id, so two items with the same
 * id but a different title or content are equal.
 */
package com.brademex.randyortonwallpapers4k2020.item;

public class Item {
    private String id;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Item && id.equals(((Item) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
