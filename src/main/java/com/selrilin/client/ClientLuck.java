package com.selrilin.client;

/** The player's luck balance as the server last reported it. */
public final class ClientLuck {

    public static int balance;

    private ClientLuck() { }
}
