package com.netease.eplay.content;

/**
 * A bucket of the device's images: its name, how many images it holds and the path of its
 * newest image. Larger albums sort first, then by name.
 */
public class Album implements Comparable {
    public String id;
    public int count;
    public String cover;

    public Album(String id, int count, String cover) {
        this.id = id;
        this.count = count;
        this.cover = cover;
    }

    @Override
    public int compareTo(Object another) {
        Album album = (Album) another;
        if (count != album.count)
            return album.count - count;
        return id.compareTo(album.id);
    }
}
