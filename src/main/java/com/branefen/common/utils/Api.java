package com.branefen.common.utils;

import com.branefen.waimai.model.Goods;

import java.util.ArrayList;
import java.util.List;

/**
 * Request settings shared by the whole app. BASE_URL and ROUTE_URL are filled from the string
 * resources base_url / route_url in MyApplication; TOKEN mirrors Auth.
 */
public class Api {
    public static String BASE_URL = "";
    public static String ROUTE_URL = "";
    public static String CLIENT_VER = "";
    public static String CITY_ID = "0";
    public static String TOKEN = "";
    public static double LON;
    public static double LAT;
    /**
     * Goods of the shop currently shown.
     */
    public static List<Goods> GOOD_LIST = new ArrayList<>();
}
