/*
 * Part of the server stand-in (see StandInServer): the mall: goods, categories, cart, checkout, addresses and orders (issue 16).
 */
package server;

class Mall {
    static void register(StandInServer s) {
    }
}
