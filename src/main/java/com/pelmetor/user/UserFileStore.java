/*
 * Finds and reads encoded user files for one appId in two external-storage folders:
 * 49app/CFile/<appId>/ and the shared 49app/ysdkCFile/, where only names accepted by
 * YsdkFileFilter count. listUserFiles returns full paths from both folders, readFileContent
 * decodes one with CodecUtil and remembers its path, and clearCurrentFile deletes that file. The
 * remembered path is the only state that changes between calls, so clearCurrentFile acts only
 * after readFileContent has run on the same instance.
 */
package com.pelmetor.user;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.pelmetor.utils.CodecUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地用户存储的CID文件，以及其中的内容
 */
public class UserFileStore {
    String appId;

    private String appDirPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() +"/49app/CFile/";
    private String sharedDirPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() +"/49app/ysdkCFile/";
    private String currentFile;
    File appDir;
    File sharedDir;

    public long lastModified(String path) {
        File file = new File(path);
        // File.lastModified returns 0 when the file does not exist or cannot be read.
        return file.lastModified();
    }

    public UserFileStore(String appId){
        // The appId is added to the path before the folder is made, so each appId gets its own
        // subfolder.
        appDirPath+=appId+ File.separator;
        appDir = new File(appDirPath);
        this.appId = appId;
        sharedDir = new File(sharedDirPath);
        // Only the per-app folder is created; the shared folder is read only if it already exists.
        if (!appDir.exists())  appDir.mkdirs();
    }

    public String[] listUserFiles(){
        List<String> list = new ArrayList<String>();
        // File.list returns null when the folder is missing or cannot be read, which is treated as
        // no files.
        String appFileNames[] = appDir.list();
        if (appFileNames!=null){
            for (int i = 0; i < appFileNames.length; i++) {
                list.add(appDirPath+appFileNames[i]);
            }
        }
        // Shared paths follow the per-app ones; either part may be empty, but the returned array
        // is never null.
        String sharedFiles[] = listSharedFiles();
        if(sharedFiles!=null) {
            for (int i = 0; i < sharedFiles.length; i++) {
                list.add(sharedFiles[i]);
            }
        }
        return list.toArray(new String[list.size()]);
    }
    public String readFileContent(String fileName){
        String content = null;
        // The path is remembered before the existence check, so clearCurrentFile targets it even
        // when the file was missing and null was returned.
        currentFile = fileName;
        File file = new File(fileName);
        if(file.exists()){
            content = "";
            String payload = "";
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(
                        new InputStreamReader(new FileInputStream(file)));
                StringBuffer buffer = new StringBuffer();
                String line;
                while (null != (line = reader.readLine())) {
                    buffer.append(line);
                }
                payload = buffer.toString();
                content = CodecUtil.decode(payload);
            } catch (IOException e) {
                // Returns the undecoded payload, which is still empty if the read failed before
                // the loop finished.
                content = payload;
                e.printStackTrace();
            } finally {
                if (null != reader) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return content;
    }
    /**
     * 读取ysdkCFile目录中符合条件的文件名
     */
    public String[] listSharedFiles(){
        String[] paths = null;
        if (sharedDir.exists()&&sharedDir.isDirectory()){
            // The filter reads this store's appId, so only names that start with ysdk, the appId
            // and an underscore are kept.
            String[] names = sharedDir.list(new YsdkFileFilter(this));
            if (names!=null){
                paths = new String[names.length];
                for (int i = 0; i < names.length; i++) {
                    paths[i] = sharedDirPath+names[i];
                }
            }
        }
        // Null rather than an empty array when the shared folder is missing or cannot be listed.
        return paths;
    }

    public void clearCurrentFile() {
        Log.v("kk","clearCidUser");
        // Nothing is deleted until readFileContent has set a path, and the path is kept after
        // deletion, so a second call tries the same file again.
        if (TextUtils.isEmpty(currentFile)){
            Log.v("kk","fileName is empty");
        }else{
            File file = new File(currentFile);
            boolean deleted = file.delete();

            Log.v("kk", "del "+deleted);
        }
    }


}
