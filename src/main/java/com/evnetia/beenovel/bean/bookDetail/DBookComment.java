/*
 * Comment record that is read-only after parsing except the like count and the reader's own like
 * flag, which callers change in place.
 */
package com.evnetia.beenovel.bean.bookDetail;

import java.io.Serializable;

/**
 * One reader comment on a book. bookScore is 0 to 10 (stars x 2), commentTimestamp is in seconds.
 */
public class DBookComment implements Serializable {
    private static final long serialVersionUID = 8490539026135319669L;
    private long commentId;
    private String userName;
    private String avatar;
    private String content;
    /**
     * Held as a string, so callers must parse it. For example, "7" means 3.5 stars on the 0 to 10
     * scale.
     */
    private String bookScore;
    private long commentTimestamp;
    private int likeCount;
    private boolean iLike;

    public long getCommentId() {
        return commentId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getBookScore() {
        return bookScore;
    }

    public long getCommentTimestamp() {
        // Seconds, so multiply by 1000 for millisecond APIs. For example, 60 becomes 60000.
        return commentTimestamp;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        // Nothing keeps this in step with iLike; a caller that changes one must change the other.
        this.likeCount = likeCount;
    }

    public boolean getILike() {
        return iLike;
    }

    public void setILike(boolean iLike) {
        this.iLike = iLike;
    }
}
