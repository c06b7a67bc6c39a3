package com.dordavex.rh.channel.sj;

/**
 * 自有渠道（Constants.platform 非空时），与 jw 相同，转交 SjyxSDK
 */
public class IAdapterImpl extends com.dordavex.rh.channel.jw.IAdapterImpl {
}
