/*
 * One blind-test question: its title, the answer text, the direction word inside the answer, an
 * image to show and the answer id sent back with the feedback.
 */
package com.ixronix.prophecy.http.bean;

public class BlindQuestion {
    private String title;
    private String answer;
    private String direction;
    private String show_img;
    private int answer_id;

    public String getTitle() {
        return title;
    }

    public String getAnswer() {
        return answer;
    }

    public String getDirection() {
        return direction;
    }

    public String getShow_img() {
        return show_img;
    }

    public int getAnswer_id() {
        return answer_id;
    }
}
