package com.evnetia.beenovel.bean.chartRank;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A page of a category's ranked books, each a map (bookId, cover, bookName, cateName, intro).
 */
public class DRankItemBean implements Serializable {
    private static final long serialVersionUID = 5315389816265151663L;
    private List<Map<String, Object>> books;

    public List<Map<String, Object>> getBooks() {
        return books;
    }
}
