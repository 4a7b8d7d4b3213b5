// Stand-in for Umeng Share's UMMin (share SDK, not served by any registry): a WeChat mini-program card;
// ShareAction writes its data as JSON (and its thumb as an image) to the share folder.
package com.umeng.socialize.media;

import org.json.JSONException;
import org.json.JSONObject;

public class UMMin {
    private final String url;
    private UMImage thumb;
    private String title;
    private String description;
    private String path;
    private String userName;

    public UMMin(String url) {
        this.url = url;
    }

    public UMImage getThumb() {
        return thumb;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("url", url).put("title", title).put("description", description)
                .put("path", path).put("userName", userName);
    }
}
