package com.pelmetor.stub;

/**
 * The stand-in's answers for the channel layer's own server (RH init, login, pay).
 */
final class RhRoutes {

    static void install(final StubServer server) {
    }
}
