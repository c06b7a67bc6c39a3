/*
 * Accepts only names that start with ysdk, the owning store's appId and an underscore, such as
 * ysdk42_a for appId 42.
 */
package com.pelmetor.user;

import java.io.File;
import java.io.FilenameFilter;

class YsdkFileFilter implements FilenameFilter {

    final UserFileStore owner;

    YsdkFileFilter(UserFileStore owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith("ysdk" + owner.appId + "_");
    }
}
