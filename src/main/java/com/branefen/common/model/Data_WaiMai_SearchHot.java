/*
 * Holds the hot search terms as a plain string list.
 */
package com.branefen.common.model;

import java.util.List;

public class Data_WaiMai_SearchHot {


    /**
     * hots : ["绿得色","北京果农","安徽安庆","广西沙田柚","崇明特产","静宁苹果","马哥媚","后备","牛羊肉","新鲜蔬菜"]
     */

    public List<String> hots;
}
