// Stand-in shop server (stubs/): the calls of added services and their payment orders.
package com.example.stubserver;

final class ServiceCalls {

    private ServiceCalls() {
    }

    static void register(ShopServer s) {
    }
}
