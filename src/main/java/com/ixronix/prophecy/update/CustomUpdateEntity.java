/*
 * Adds a dialog title and button text to the update library's entity. CustomUpdateParser fills
 * them and CustomUpdatePrompter reads them. Setters return this, so they can start a chained call
 * in the parser.
 */
package com.ixronix.prophecy.update;

import com.xuexiang.xupdate.entity.UpdateEntity;

public class CustomUpdateEntity extends UpdateEntity {
    private String buttonText;
    private String title;

    public String getButtonText() {
        return buttonText;
    }

    public CustomUpdateEntity setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public CustomUpdateEntity setTitle(String title) {
        this.title = title;
        return this;
    }
}
