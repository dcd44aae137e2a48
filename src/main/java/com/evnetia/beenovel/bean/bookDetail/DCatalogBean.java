package com.evnetia.beenovel.bean.bookDetail;

import java.io.Serializable;
import java.util.List;

/**
 * A book's table of contents. Written to chapterlist.dat by Java serialization.
 */
public class DCatalogBean implements Serializable {
    private static final long serialVersionUID = 892723338049442008L;
    private List<DChaptersBean> chapters;

    public List<DChaptersBean> getChapters() {
        return chapters;
    }
}
