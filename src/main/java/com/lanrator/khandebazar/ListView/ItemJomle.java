package com.lanrator.khandebazar.ListView;

/**
 * One row of the database: a short text and its favourite status, "1" for a favourite.
 */
public class ItemJomle {
    private final int id;
    private final String text;
    private String fav;

    public ItemJomle(int id, String text, String fav) {
        this.id = id;
        this.text = text;
        this.fav = fav;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }
}
