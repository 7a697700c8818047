/*
 * Holds the URL, optional body and optional access token for one SWHttp request. url starts empty,
 * while body and accessToken start null, which SWHttp treats as nothing to send.
 */
package com.nortetec.commonplaysdk;

public class UrlSign {
    private String url = "";
    private String body = null;
    private String accessToken = null;

    public void setBody(String body) {
        this.body = body;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUrl() {
        return this.url;
    }

    public String getBody() {
        return this.body;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String reservedA = "";
    private String reservedB = "";
    private String reservedC = "";
    private String reservedD = "";
    private long reservedTime = 0;
    private String reservedF = "";

}
