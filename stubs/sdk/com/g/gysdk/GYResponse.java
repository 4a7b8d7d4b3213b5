// Stand-in for the GY one-click login SDK's GYResponse (not served by any registry): the answer's message (JSON) and device id.
package com.g.gysdk;

public class GYResponse {
    private final String msg;
    private final String gyuid;

    public GYResponse(String msg, String gyuid) {
        this.msg = msg;
        this.gyuid = gyuid;
    }

    public String getMsg() {
        return msg;
    }

    public String getGyuid() {
        return gyuid;
    }
}
