/*
 * Holds one process-wide static value that any code can reassign at run time.
 */
package com.dordavex.rh.config;

public class Constants {
    /**
     * 平台标识，用于选择自有渠道（jw / sj）
     */
    public static String platform = "";
}
