package com.branefen.common.model;

import java.io.Serializable;

/**
 * Data of an envelope whose fields no code reads.
 */
public class Data_Group_Order_Details implements Serializable {
}
