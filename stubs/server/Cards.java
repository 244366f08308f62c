/*
 * Part of the server stand-in (see StandInServer): credit cards, settlement card, bills and repayment (issue 13).
 */
package server;

class Cards {
    static void register(StandInServer s) {
    }
}
