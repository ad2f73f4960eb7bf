package com.branefen.waimai.model;

import java.io.Serializable;

/**
 * Gson target of the whole home module map; the modules themselves are read one by one.
 */
public class ModuleBean implements Serializable {
}
