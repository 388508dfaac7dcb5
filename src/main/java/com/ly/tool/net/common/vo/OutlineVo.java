package com.ly.tool.net.common.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * The outline of a PPT as the PPT service answers it.
 */
public class OutlineVo {
    public String title;
    public String subTitle;
    public List<Chapter> chapters = new ArrayList<>();

    /**
     * A chapter, or (inside chapterContents) one of its entries.
     */
    public static class Chapter {
        public String chapterTitle;
        public List<Chapter> chapterContents;
    }
}
