/*
 * Keeps a short, newest-first list of account records in one file, 49app/49app, on external
 * storage. Entries are id:name:key strings separated by #, and the whole string is encoded with
 * CodecUtil on writing and decoded on reading. Each save reads the file, drops malformed entries
 * and entries whose id matches a record being saved, puts the new records first and cuts the list
 * to MAX_RECORDS.
 */
package com.pelmetor.user;

import android.os.Environment;

import com.pelmetor.utils.CodecUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class AccountRecordStore {

    //we should maintain the latest 5 accounts.
    private static final int MAX_RECORDS = 5;
    String fileName = "49app";
    /**
     * Resolved when the instance is built; the constructor creates the directory if it is missing.
     */
    String baseDir = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() +"/49app/";

    //create the base directory
    public AccountRecordStore() {
        File dir = new File(baseDir);
        if (!dir.exists())  dir.mkdirs();
    }
    /**
     * Replaces the file's contents with the string's bytes in the default charset; the stream is
     * closed even if the write fails.
     */
    private void writeFile(String path, String str) throws IOException{
        FileOutputStream fileOutputStream = new FileOutputStream(path);
        try {
            fileOutputStream.write(str.getBytes());
        } finally {
            fileOutputStream.close();
        }
    }

    void saveRecord(final AccountRecord record ) {
        if (record!=null){
            StringBuilder builder = new StringBuilder(record.toString());
            String data = readFile();
            if (data==null||"".equals(data)){
            }else{//Remove duplicated record
                String[] strings = data.split("#");
                List<String> list = new ArrayList<>();
                list.addAll(Arrays.asList(strings));
                // Walks backwards so that removing index j does not shift entries still to be
                // checked. An entry goes when it does not split into exactly three parts, or when
                // it starts with this id plus a colon, so saving a known id moves it to the front.
                for (int j = list.size() - 1; j >= 0; j--) {
                    if (list.get(j).split(":").length!=3)
                        list.remove(j);
                    else if (list.get(j).startsWith(record.getId()+":"))
                        list.remove(j);
                }
                // Keeps at most MAX_RECORDS - 1 older entries to leave room for the new one: 5
                // older entries become 4, for 5 in total.
                if (list.size()>MAX_RECORDS-1) list = list.subList(0,MAX_RECORDS-1);
                String[] validRecord = list.toArray(new String[list.size()]);
                for (String s : validRecord) {
                    builder.append("#").append(s);
                }
            }
            // With a missing or empty file only the new record is written, with no # separator.
            String encoded = CodecUtil.encode(builder.toString().getBytes());
            String filePath = baseDir + fileName;
            try {
                writeFile(filePath, encoded);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void validate(String path,String fileName,String dir){
        if (!"".equals(path)&&!"".equals(fileName)&&"".equals(dir)){
        }

    }

    /**
     * Each entry here is followed by #, and split on reading drops the trailing empty part.
     */
    void saveRecords(List<AccountRecord> records) {
        if (records!=null&&records.size()>0){
            StringBuilder builder = new StringBuilder();
            String data = readFile();
            // With no existing data all given records are written in list order, and no cap is
            // applied on this path.
            if (data==null||"".equals(data))
                for (AccountRecord record : records) {
                    builder.append(record.toString()).append("#");
            }else{
                String[] strings = data.split("#");
                List<String> list = new ArrayList<>();
                list.addAll(Arrays.asList(strings));
                for (AccountRecord record : records) {
                    for (int j = list.size() - 1; j >= 0; j--) {
                        if (list.get(j).split(":").length!=3)
                            list.remove(j);
                        else{
                            if (list.get(j).startsWith(record.getId()+":"))
                                list.remove(j);
                        }
                    }
                }
                // The given records go first, newest first as in saveRecord, so the cap drops the oldest.
                int i = 0;
                for (AccountRecord record : records) {
                    // Inserting at increasing indexes keeps the given order at the front: records
                    // [A, B] over old [C] give A, B, C.
                    list.add(i++, record.toString());
                }

                // Two given records plus 4 old ones make 6, so the last old entry is dropped.
                if (list.size()>MAX_RECORDS) list = list.subList(0,MAX_RECORDS);
                for (String s : list) {
                    builder.append(s).append("#");
                }
            }
            String encoded = CodecUtil.encode(builder.toString().getBytes());
            String filePath = baseDir + fileName;
            try {
                writeFile(filePath, encoded);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * A file that decodes to an empty string counts as having no records and is deleted.
     */
    public boolean hasRecords() {
        String result = null;
        File file = new File(baseDir+fileName);
        if (file.exists()){
            result = readFile();
        }
        if (result==null||"".equals(result)){
            if (file.exists())  file.delete();
            return false;
        }
        else
            return true;
    }
    /**
     * Returns null when the file does not exist, otherwise the decoded text; lines are joined
     * without separators before decoding.
     */
    public String readFile() {
        String content = null;
        File file = new File(baseDir+fileName);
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
                // On a read failure the undecoded payload is returned, and it is still empty if
                // the failure came before the loop finished.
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
}
