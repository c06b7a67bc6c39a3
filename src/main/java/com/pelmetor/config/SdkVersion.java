/*
 * Holds the SDK version name, the version code and the project code; SjyxSDK.getVersion returns
 * SDK_VERSION_CODE, and AppConfig repeats all three values.
 */
package com.pelmetor.config;

public class SdkVersion {

    // ══════════════════════════════════════════════════
    //  [版本信息] 版本号与打包标识
    // ══════════════════════════════════════════════════

    public static final String SDK_VERSION_NAME = "8.2.3_jw2"; // SDK 版本名称
    public static final String SDK_VERSION_CODE = "51";        // SDK 版本号
    public static final String PROJECT_CODE_JW2 = "jw2";       // 项目编号

}
