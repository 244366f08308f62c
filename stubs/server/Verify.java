/*
 * Part of the server stand-in (see StandInServer): verification and the profile: ID card, savings card, credit info, photos, address, avatar (issue 14).
 */
package server;

class Verify {
    static void register(StandInServer s) {
    }
}
