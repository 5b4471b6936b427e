package com.ixriRa.bestselfiephoto.model;

/**
 * One file of the assets, by its path inside the assets folder, for example "frames/1.png".
 */
public class AssetItem {
    private String path;

    public AssetItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
