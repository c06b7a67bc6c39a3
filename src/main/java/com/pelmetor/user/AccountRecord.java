/*
 * Account entry saved by AccountRecordStore, which writes it through toString as id:name:key and
 * finds stored entries by their id prefix. Equality is decided by key first and then by id.
 */
package com.pelmetor.user;

/**
 * Single user record kept in local storage (client side)
 */
public class AccountRecord {
    public String id;
    public String name;
    public boolean local = false;
    public boolean synced = false;
    public String key;
    public AccountRecord(){

    }

    /**
     * Stores userName in id, password in name and uid in key, so toString yields
     * userName:password:uid.
     */
    public AccountRecord(String userName, String password, String uid) {
        this.id = userName;
        this.name = password;
        this.key = uid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }


    public boolean isLocal() {
        return local;
    }

    public boolean isSynced() {
        return synced;
    }

    @Override
    public boolean equals(Object o) {
        if (o==null)
            return false;
        else if (this == o){
            return true;
        }else if (o instanceof AccountRecord){
            AccountRecord other = (AccountRecord)o;
            // A null key on the other record, or a key that differs, falls through to the id
            // comparison. So a:x:k1 equals a:y:k2, because the keys differ but both ids are a.
            boolean matches=false;
            if (other.getKey()!=null){
                matches = other.getKey().equals(this.key);
            }// otherwise compare user ids
            if (!matches){
                if (other.getId()!=null){
                    matches = other.id.equals(this.id);
                }
            }
            return matches;
        }else
            return super.equals(o);
    }

    @Override
    public int hashCode() {
        // equals matches on the uid (key) or on the user name (id), so neither alone may decide
        // the hash.
        return 0;
    }

    @Override
    public String toString() {
        // Null fields print as null. A field that contains a colon gives more than three parts,
        // and AccountRecordStore drops that entry the next time it rewrites its file.
        return id+":"+name+":"+key;
    }
}
