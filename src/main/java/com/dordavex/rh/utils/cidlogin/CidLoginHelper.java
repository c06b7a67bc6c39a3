/*
 * Writes one user record per call. The user is converted to JSON with Gson, encoded by CodecUtil
 * and written to a file named rhAppId_uid in the app's folder, replacing any earlier file for the
 * same user.
 */
package com.dordavex.rh.utils.cidlogin;

import android.os.Environment;

import com.google.gson.Gson;
import com.pelmetor.utils.CodecUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 将渠道登录得到的 CID 用户写入 /49app/CFile/<appId>/，由 UserFileStore 读取导入
 */
public class CidLoginHelper {
    private String appId;
    private String rhAppId;

    public CidLoginHelper(String appId, String rhAppId) {
        this.appId = appId;
        this.rhAppId = rhAppId;
    }

    public void login(CidLoginUser user) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/49app/CFile/" + appId + File.separator);
        // The mkdirs result is not checked; if the folder is missing, the FileOutputStream
        // constructor throws and the IOException reaches the caller.
        dir.mkdirs();
        String content = CodecUtil.encode(new Gson().toJson(user).getBytes());
        FileOutputStream out = new FileOutputStream(new File(dir, rhAppId + "_" + user.uid));
        out.write(content.getBytes());
        out.close();
    }
}
