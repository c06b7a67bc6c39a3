package com.pelmetor.stub;

/**
 * The stand-in's answers for the role report.
 */
final class GameRoutes {

    static void install(final StubServer server) {
    }
}
