package com.netease.eplay.content;

/**
 * A game shown on the home page.
 */
public class RecommendGames {
    public int index;
    public String name;
    public String icon;
    public String description;
    public String download;
}
