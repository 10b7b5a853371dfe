/*
 * Video entry whose fields are all read-only except hitCount, which is the only value that can
 * change after parsing.
 */
package com.nortevio.data;

public class VideoInfo {
    /**
     * Boxed Long, so the id is null when the reply leaves it out, unlike the primitive hitCount,
     * which becomes 0.
     */
    private Long id;
    private String title;
    private String img;
    /**
     * The video URL.
     */
    private String content;
    /**
     * Milliseconds since the epoch, as text.
     */
    private String showTime;
    /**
     * Kept as text and apart from the numeric hitCount.
     */
    private String clickBase;
    private int hitCount;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getClickBase() {
        return clickBase;
    }

    public int getHitCount() {
        return hitCount;
    }

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }
}
