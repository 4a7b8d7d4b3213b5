/*
 * Holds an activity response: a top-level attended flag plus a nested Data record of the
 * activity's text, image and timestamp strings. Nothing is computed here. Every getter returns the
 * field as last set, and no setter checks or copies its argument. Callers read isAttended and
 * getData separately, so they must null-check getData before reaching into it, because nothing
 * here creates a Data instance.
 */
package com.ixronix.prophecy.http.bean;

public class ActionInfoResp {

    /**
     * Defaults to false when setAttended is never called, so an untouched instance reads as not
     * attended.
     */
    private boolean attended;

    /**
     * Stays null until setData is called; the class never creates a Data itself.
     */
    private Data data;

    public boolean isAttended() {
        return attended;
    }

    public void setAttended(boolean attended) {
        this.attended = attended;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Being a static nested class, Data can be created without an outer ActionInfoResp and holds
     * no reference back to the attended flag.
     */
    public static class Data {

        /**
         * id and status are primitives that read 0 when never set, so a real 0 cannot be told
         * apart from an unset value.
         */
        private int id;
        private String name;
        private String enter_content;
        private String share_content;
        private String banner_image;
        private String small_banner;
        private String example_image;
        private String pop_title;
        private String pop_small_content;
        private String pop_bottom;
        private String pop_button;
        private String small_icon;
        private int status;
        /**
         * Both timestamps are kept as raw strings with no parsing or format check, so any ordering
         * or date math must parse them first.
         */
        private String created_at;
        private String updated_at;

        /**
         * The banner, pop_ and share_ strings are separate fields; nothing ties related ones
         * together or checks that they are set as a group.
         */
        private String activity_invite_banner;
        private String attended_banner;

        private String share_image;
        private String share_title;

        private String scan_describe;

        /**
         * Under JavaBeans naming, getScan_describe and setScan_describe decapitalize to the
         * property scan_describe, matching the field. The same holds for every accessor pair here,
         * so renaming a field or accessor changes the property name any bean tool sees.
         */
        public String getScan_describe() {
            return scan_describe;
        }

        public void setScan_describe(String scan_describe) {
            this.scan_describe = scan_describe;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_image() {
            return share_image;
        }

        public void setShare_image(String share_image) {
            this.share_image = share_image;
        }

        public String getAttended_banner() {
            return attended_banner;
        }

        public void setAttended_banner(String attended_banner) {
            this.attended_banner = attended_banner;
        }

        public String getActivity_invite_banner() {
            return activity_invite_banner;
        }

        public void setActivity_invite_banner(String activity_invite_banner) {
            this.activity_invite_banner = activity_invite_banner;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEnter_content() {
            return enter_content;
        }

        public void setEnter_content(String enter_content) {
            this.enter_content = enter_content;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public String getBanner_image() {
            return banner_image;
        }

        public void setBanner_image(String banner_image) {
            this.banner_image = banner_image;
        }

        public String getSmall_banner() {
            return small_banner;
        }

        public void setSmall_banner(String small_banner) {
            this.small_banner = small_banner;
        }

        public String getExample_image() {
            return example_image;
        }

        public void setExample_image(String example_image) {
            this.example_image = example_image;
        }

        public String getPop_title() {
            return pop_title;
        }

        public void setPop_title(String pop_title) {
            this.pop_title = pop_title;
        }

        public String getPop_small_content() {
            return pop_small_content;
        }

        public void setPop_small_content(String pop_small_content) {
            this.pop_small_content = pop_small_content;
        }

        public String getPop_bottom() {
            return pop_bottom;
        }

        public void setPop_bottom(String pop_bottom) {
            this.pop_bottom = pop_bottom;
        }

        public String getPop_button() {
            return pop_button;
        }

        public void setPop_button(String pop_button) {
            this.pop_button = pop_button;
        }

        public String getSmall_icon() {
            return small_icon;
        }

        public void setSmall_icon(String small_icon) {
            this.small_icon = small_icon;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
