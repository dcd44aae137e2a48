/*
 * Carries a list of comments and a separate totalSize. The count is not derived from the list's
 * length. It starts at 0, while the list stays null until set.
 */
package com.evnetia.beenovel.bean.bookDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 书籍评论列表实体类
 */

public class DCommentListBean implements Serializable {


    private List<DBookComment> list;
    private int totalSize = 0;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setList(List<DBookComment> list) {
        this.list = list;
    }

    public List<DBookComment> getList() {
        return list;
    }
}
