/*
 * One chat option button from a next-action reply: its type code, label text, theme ("white" or
 * blue) and id, plus the chat record it was built from when it comes from the log.
 */
package com.ixronix.prophecy.http.bean;

public class Button {
    private int btn_type;
    private String text;
    private String theme;
    private int btn_id;
    private ChatRecord data;

    public Button(int btn_type, String text, String theme, int btn_id, ChatRecord data) {
        this.btn_type = btn_type;
        this.text = text;
        this.theme = theme;
        this.btn_id = btn_id;
        this.data = data;
    }

    public int getBtn_type() {
        return btn_type;
    }

    public String getText() {
        return text;
    }

    public String getTheme() {
        return theme;
    }

    public int getBtn_id() {
        return btn_id;
    }

    public ChatRecord getData() {
        return data;
    }

    public void setData(ChatRecord data) {
        this.data = data;
    }
}
