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
    String userId;

    private String userDirPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() +"/49app/CFile/";
    private String sharedDirPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() +"/49app/ysdkCFile/";
    private String currentFile;
    File userDir;
    File sharedDir;

    public long lastModified2(String path) {
        File file = new File(path);
        return file.lastModified();
    }

    public UserFileStore(String userId){
        userDirPath+=userId+ File.separator;
        userDir = new File(userDirPath);
        this.userId = userId;
        sharedDir = new File(sharedDirPath);
        if (!userDir.exists())  userDir.mkdirs();
    }

    public String[] listUserFiles(){
        List<String> list = new ArrayList<String>();
        String userFileNames[] = userDir.list();
        if (userFileNames!=null){
            for (int i = 0; i < userFileNames.length; i++) {
                list.add(userDirPath+userFileNames[i]);
            }
        }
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
        String[] array = null;
        if (sharedDir.exists()&&sharedDir.isDirectory()){
            String[] list = sharedDir.list(new YsdkFileFilter(this));
            if (list!=null){
                array = new String[list.length];
                for (int i = 0; i < list.length; i++) {
                    array[i] = sharedDirPath+list[i];
                }
            }
        }
        return array;
    }

    public void clearCurrentFile() {
        Log.v("kk","clearCidUser");
        if (TextUtils.isEmpty(currentFile)){
            Log.v("kk","fileName is empty");
        }else{
            File permFile = new File(currentFile);
            boolean delete = permFile.delete();

            Log.v("kk", "del "+delete);
        }
    }


}
