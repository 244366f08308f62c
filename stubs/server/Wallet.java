/*
 * Part of the server stand-in (see StandInServer): accounts, profit share, withdrawals, statements, vouchers and cashback (issue 10).
 */
package server;

class Wallet {
    static void register(StandInServer s) {
    }
}
