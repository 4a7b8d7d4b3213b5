/*
 * A question type to fill in: its id, name, text type and the persons it can be asked about.
 */
package com.ixronix.prophecy.http.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProphecyQuestion {
    private int id;
    private String name;
    private int text_type;
    private List<ForcastPerson> forcast_person_list;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getText_type() {
        return text_type;
    }

    public List<ForcastPerson> getForcast_person_list() {
        return forcast_person_list;
    }

    /**
     * A person to ask about; continue tells that a further person must be picked.
     */
    public static class ForcastPerson {
        private int id;
        private String name;
        @SerializedName("continue")
        private boolean continueX;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isContinueX() {
            return continueX;
        }
    }
}
