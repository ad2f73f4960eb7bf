package com.branefen.waimai.model;

/**
 * module0 of the home index: header background picture and colour (hex without '#').
 */
public class Module0Bean {
    private String background;
    private String background_color;

    public String getBackground() {
        return background;
    }

    public String getBackground_color() {
        return background_color;
    }
}
