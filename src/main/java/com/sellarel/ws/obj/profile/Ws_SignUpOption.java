package com.sellarel.ws.obj.profile;

/**
 * An additional field the company asks for at sign-up.
 */
public class Ws_SignUpOption {

    /**
     * Both are plain strings, null until set; nothing here checks that a code is unique.
     */
    private String code;
    private String title;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
