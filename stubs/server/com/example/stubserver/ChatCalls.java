// Stand-in shop server (stubs/): the calls of nearby users for the chat map and voucher sending.
package com.example.stubserver;

final class ChatCalls {

    private ChatCalls() {
    }

    static void register(ShopServer s) {
    }
}
