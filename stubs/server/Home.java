/*
 * Part of the server stand-in (see StandInServer): the home tab, news, messages and the small info screens (issue 9).
 */
package server;

class Home {
    static void register(StandInServer s) {
    }
}
