/*
 * Callback contract that reports whether some data set is empty, through one boolean flag.
 */
package com.branefen.waimai.mine;

public interface CheckDataIsEmpty {
    void isEmpty(boolean isEmpty);

}
