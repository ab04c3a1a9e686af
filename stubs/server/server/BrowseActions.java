// Part of the stand-in for the app's backend (see StandInServer).
package server;

/** Browse and find activities: cities, search, filters, details, comments, collections. */
class BrowseActions {

    BrowseActions(StandInServer server) {
    }
}
