/*
 * Eagerly created singleton; its onInitFinished hook has an empty body, so calling it has no
 * effect.
 */
package com.pelmetor.utils;

/**
 * 本地测试钩子，初始化成功通知游戏之前调用，正式包中不做任何事
 */
public final class LocalTestHelper {

    private static final LocalTestHelper INSTANCE = new LocalTestHelper();

    private LocalTestHelper() {
    }

    public static LocalTestHelper getInstance() {
        return INSTANCE;
    }

    public void onInitFinished() {
    }
}
