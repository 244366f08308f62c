/*
 * Part of the server stand-in (see StandInServer): level and upgrade, my merchants, staff and their filters (issue 15).
 */
package server;

class Team {
    static void register(StandInServer s) {
    }
}
