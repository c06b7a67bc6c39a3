package com.pelmetor.stub;

/**
 * The stand-in's answers for pay (channel list, unified pay, re-pay, vouchers) and the binding and real-name calls.
 */
final class PayRoutes {

    static void install(final StubServer server) {
    }
}
