// Stand-in shop server (stubs/): the calls of orders, order query, income and business analysis.
package com.example.stubserver;

final class OrderCalls {

    private OrderCalls() {
    }

    static void register(ShopServer s) {
    }
}
