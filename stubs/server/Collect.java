/*
 * Part of the server stand-in (see StandInServer): collecting payments: channels, rates, pay QR, scan to collect, collection records (issue 11).
 */
package server;

class Collect {
    static void register(StandInServer s) {
    }
}
