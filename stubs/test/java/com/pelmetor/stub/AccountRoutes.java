package com.pelmetor.stub;

/**
 * The stand-in's answers for the account screens' calls (registration, CID import, SMS codes, password recovery).
 */
final class AccountRoutes {

    static void install(final StubServer server) {
    }
}
