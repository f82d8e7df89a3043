/*
 * Describes a gallery: the index of the shown image, the total count and a list of image sources.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * 新闻页面点击图片时传来的图集
 */
public class ImagesBean {

    /**
     * Both the index and the total are strings and need parsing before they can be used as
     * numbers.
     */
    private String currenIndex;
    private String total;
    private List<ImgsBean> imgs;

    public String getCurrenIndex() {
        return currenIndex;
    }

    public String getTotal() {
        return total;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public static class ImgsBean {
        private String imgSrc;

        public String getImgSrc() {
            return imgSrc;
        }
    }
}
