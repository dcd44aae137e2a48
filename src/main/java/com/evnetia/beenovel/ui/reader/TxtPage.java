/*
 * Holds one laid-out page: its position, title, body lines and title line count.
 */
package com.evnetia.beenovel.ui.reader;

import java.util.List;

/**
 * 功能：一页数据
 */

public class TxtPage {
    int position;
    String title;
    List<String> lines;
    int titleLines;//所占行数
}
