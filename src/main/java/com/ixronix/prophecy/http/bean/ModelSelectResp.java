/*
 * Model choice for an order: the text introducing the forecast, the models on offer and the popup
 * shown when the question cannot be answered by every model.
 */
package com.ixronix.prophecy.http.bean;

import java.util.List;

public class ModelSelectResp {
    private String forcast_desc;
    private List<ModelBean> model_list;
    private TimePop time_pop;

    public String getForcast_desc() {
        return forcast_desc;
    }

    public List<ModelBean> getModel_list() {
        return model_list;
    }

    public TimePop getTime_pop() {
        return time_pop;
    }

    public static class TimePop {
        private String title;
        private String content;
        private boolean show;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public boolean isShow() {
            return show;
        }
    }
}
