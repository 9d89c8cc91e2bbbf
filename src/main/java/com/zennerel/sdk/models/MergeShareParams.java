/*
 * Share payload holding a title, content and url, passed to IShare.share. Every field is null
 * until set, and toString prints each value in single quotes, so an unset field shows as 'null'.
 */
package com.zennerel.sdk.models;

/**
 * 分享参数
 */
public class MergeShareParams {

    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "MergeShareParams{title='" + title + "', content='" + content + "', url='" + url + "'}";
    }
}
