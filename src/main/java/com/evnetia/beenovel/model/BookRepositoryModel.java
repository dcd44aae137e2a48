/*
 * Keeps a per-book disk cache under BookConstant.BOOK_CACHE_PATH plus the book id: chapter text in
 * chapterId.nb files, the reading record in record.dat, and the chapter catalog in chapterlist.dat
 * via Java serialization. getBookFile, isChapterCached and isChapterExpired each build the chapter
 * path themselves, so a change to the layout must touch all three. Write failures are printed and
 * swallowed, so callers get no error signal.
 */
package com.evnetia.beenovel.model;

import com.evnetia.beenovel.bean.bookDetail.DBookHistoryBean;
import com.evnetia.beenovel.bean.bookDetail.DCatalogBean;
import com.evnetia.beenovel.bean.bookDetail.DChaptersBean;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.utils.FileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.List;

public class BookRepositoryModel {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private volatile static BookRepositoryModel sInstance;


    private BookRepositoryModel() {
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both passed the first check from creating two instances.
     */
    public static BookRepositoryModel getInstance() {
        if (sInstance == null) {
            synchronized (BookRepositoryModel.class) {
                if (sInstance == null) {
                    sInstance = new BookRepositoryModel();
                }
            }
        }
        return sInstance;
    }


    /**
     * 获取章节文件
     *
     * @param bookId    书籍id
     * @param chapterId 章节id
     * @return 文件
     */
    public static File getBookFile(String bookId, String chapterId) {
        return FileUtils.getFile(BookConstant.BOOK_CACHE_PATH + bookId + File.separator
                + chapterId + ".nb");
    }


    /**
     * 保存章节文件
     */
    public void saveChapterInfo(String bookId, String chapterId, String info) {

        File file = getBookFile(bookId, chapterId);

        // An existing chapter file is removed so the new text fully replaces it; FileWriter then
        // creates the file again.
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(file));
            bw.write(info);
            bw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils.close(bw);
        }
    }


    /**
     * 判断章节章节是否缓存
     */
    public static boolean isChapterCached(String bookId, String chapterId) {
        try {
            return new File(BookConstant.BOOK_CACHE_PATH + bookId + File.separator +
                    chapterId + ".nb").exists();
        } catch (Exception ex) {
            return false;
        }
    }


    /**
     * 判断章节是否需要更新
     *
     * @return true or false
     */
    public static boolean isChapterExpired(String bookId, String chapterId) {
        // 首先判断文件是否存在，不存在则需要缓存
        File file = new File(BookConstant.BOOK_CACHE_PATH + bookId + File.separator +
                chapterId + ".nb");

        // A missing file counts as expired so the caller fetches the chapter.
        if (!file.exists()) {
            return true;
        }

        // 判断缓存是否已经失效
        try {
            Date old = new Date(file.lastModified());
            Date now = new Date();
            // Expired only when the gap count between the file's last modification and now is more
            // than 1, e.g. 2 is expired and 1 is not; if the calculation throws, the cached file
            // is treated as still fresh.
            int count = FileUtils.getGapCount(old, now);
            return count > 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 获取书籍阅读记录
     */
    public DBookHistoryBean getBookRecord(String bookid) {
        String path = BookConstant.BOOK_CACHE_PATH + bookid + File.separator + "record.dat";
        File pathFile = new File(path);
        // No record file means the book has no saved reading position, signalled by null.
        if (!pathFile.exists()) {
            return null;
        }
        return  DBookHistoryBean.read(path);
    }



    /**
     * 保存书籍阅读记录
     */
    public void saveBookRecord(DBookHistoryBean bean) {
        String path = BookConstant.BOOK_CACHE_PATH + bean.getBookId()
                + File.separator + "record.dat";
        // The old record is removed and the book directory is ensured before writing, so saving
        // works for a book that has no cache folder yet.
        FileUtils.deleteSingleFile(path);
        FileUtils.createDir(BookConstant.BOOK_CACHE_PATH + bean.getBookId());
        DBookHistoryBean.save(path,bean);
    }


    /**
     * 从指定章节开始阅读书籍
     */
    public void skipToChapter(int chapterId,String bookId,long recPage){
        // Builds a fresh record from the target chapter and page with a final argument of 0 and
        // overwrites the book's saved record with it.
        DBookHistoryBean bean = new DBookHistoryBean(bookId,
                recPage,chapterId,0
               );
        saveBookRecord(bean);
    }



    /**
     * 获取之前章节的信息
     */
    public DCatalogBean getBookChapter(String bookid) {
        DCatalogBean catalog = null;
        String path = BookConstant.BOOK_CACHE_PATH + bookid + File.separator + "chapterlist.dat" ;
        try (FileInputStream in = new FileInputStream(path);
             ObjectInputStream ois = new ObjectInputStream(in)) {
            // Any failure, including a missing file or an object that cannot be deserialized,
            // leaves catalog null.
            catalog = (DCatalogBean)ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return catalog;
    }

    /**
     * 更新章节的信息 -- 付钱成功再更新具体某一章节
     */
    public void updateBookChapter(String bookId, int pos, int count) {
        DCatalogBean catalog =  getBookChapter(bookId);
        if (catalog != null){
            List<DChaptersBean> list = catalog.getChapters();
            if (list != null){
                // Marks entries pos through pos + count - 1 as paid (pay state 1), e.g. pos 3 and
                // count 2 update indices 3 and 4; those indices must exist or get throws, and the
                // whole catalog is then written back.
                int end = pos + count;
                for (; pos < end; pos++) {
                    list.get(pos).setPayState(1);
                }
                saveBookChapter(catalog, bookId);
            }
        }
    }


    /**
     * 保存之前章节的信息到本地
     */
    public void saveBookChapter(DCatalogBean bean, String bookid) {
        String path = BookConstant.BOOK_CACHE_PATH + bookid + File.separator
                + "chapterlist.dat" ;
        FileUtils.deleteSingleFile(path);
        FileUtils.createDir(BookConstant.BOOK_CACHE_PATH + bookid);
        try (FileOutputStream out = new FileOutputStream(path);
             ObjectOutputStream oos = new ObjectOutputStream(out)) {
            oos.writeObject(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Deletes the whole cache root, taking chapters, records and catalogs of every book with it.
     */
    public void clearAllBookCache() {
        String path = BookConstant.BOOK_CACHE_PATH + File.separator;
        try {
            FileUtils.deleteFile(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 缓存始终视为失效
     */
    public static boolean isCacheExpired(String bookId) {
        // Ignores bookId and reports every book's cache as expired.
        return true;
    }

}
