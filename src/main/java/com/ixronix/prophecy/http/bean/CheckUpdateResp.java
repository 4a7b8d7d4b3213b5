/*
 * Reply of the app version check: the newest Android version with its download address, the
 * dialog's title, text and button, and whether the update is forced (1).
 */
package com.ixronix.prophecy.http.bean;

public class CheckUpdateResp {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String android_version;
        private String title;
        private String content;
        private String button_text;
        private String download_url;
        private int is_forced_update;

        public String getAndroid_version() {
            return android_version;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getButton_text() {
            return button_text;
        }

        public String getDownload_url() {
            return download_url;
        }

        public int getIs_forced_update() {
            return is_forced_update;
        }
    }
}
