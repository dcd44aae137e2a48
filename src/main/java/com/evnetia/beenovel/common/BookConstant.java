/*
 * Holds static storage paths and integer response codes, all initialised when the class loads.
 * Most paths extend FileUtils.createRootPath, and BASE_PATH reads the context's cache directory,
 * so ReaderUtils.getAppContext() must return a non-null Context before first use or BASE_PATH
 * initialisation throws.
 */
package com.evnetia.beenovel.common;

import com.evnetia.beenovel.utils.FileUtils;
import com.evnetia.beenovel.utils.ReaderUtils;

import java.io.File;

public class BookConstant {
    public static String PATH_DATA = FileUtils.createRootPath(ReaderUtils.getAppContext())+"/cache";

    public static String PATH_COLLECT = FileUtils.createRootPath(ReaderUtils.getAppContext())+"/collect";

    public static String PATH_HISTORY = FileUtils.createRootPath(ReaderUtils.getAppContext())+"/history";

    static {
        String paySignPath = FileUtils.createRootPath(ReaderUtils.getAppContext()) + "/paysign";
    }

    /**
     * 已完结的书籍的章节存储地址。
     */
    public static String PATH_TXT=PATH_DATA+"/book_data/";

    public static String BASE_PATH = ReaderUtils.getAppContext().getCacheDir().getPath();
    /**
     * Ends in File.separator, so a file name can be appended directly.
     */
    public static String BOOK_CACHE_PATH = FileUtils.createRootPath(ReaderUtils.getAppContext()) + File.separator
            + "book_cache" + File.separator;

    public static  int PageLoaderPaddingTop=20;

    public static int CODE_SUCC=0;
    public static int CODE_LOGIN=100;
    public static int CODE_UNPAY=201;
    public static int CODE_BUY_SUCC=203;
    /**
     * Shares 201 with CODE_UNPAY, so a response code of 201 compares equal to both.
     */
    public static int CODE_UNCOME=201;
    public static int CODE_TOKEN=101;
    public static int CODE_Checked=500;
    public static int CODE_Network=1001;
}
