// Stand-in for the vivo Union SDK (channel sign-in and billing; not served by any registry).
// Only the members com.dordavex.rh.channel.newrh.IAdapterImpl calls; the fields are public so a test can read them.
package com.vivo.unionsdk.open;

public class VivoPayInfo {
    public final String productName;
    public final String productDes;
    public final String productPrice;
    public final String vivoSignature;
    public final String appId;
    public final String transNo;
    public final String uid;

    public VivoPayInfo(String productName, String productDes, String productPrice, String vivoSignature,
                       String appId, String transNo, String uid) {
        this.productName = productName;
        this.productDes = productDes;
        this.productPrice = productPrice;
        this.vivoSignature = vivoSignature;
        this.appId = appId;
        this.transNo = transNo;
        this.uid = uid;
    }
}
