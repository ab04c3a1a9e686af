// Part of the stand-in for the app's backend (see StandInServer).
package server;

/** Publishing activities and managing them; experts ("daren") lists. */
class PublishActions {

    PublishActions(StandInServer server) {
    }
}
