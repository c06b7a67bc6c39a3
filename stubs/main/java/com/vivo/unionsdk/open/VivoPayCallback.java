// Stand-in for the vivo Union SDK (channel sign-in and billing; not served by any registry).
// Only the members com.dordavex.rh.channel.newrh.IAdapterImpl calls.
package com.vivo.unionsdk.open;

public interface VivoPayCallback {

    void onVivoPayResult(String transNo, boolean isSuccessful, String errorMsg);
}
