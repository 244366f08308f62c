/*
 * Part of the server stand-in (see StandInServer): the promotion tab, sharing, store QR and store goods (issue 12).
 */
package server;

class Promotion {
    static void register(StandInServer s) {
    }
}
