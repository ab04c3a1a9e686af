// Part of the stand-in for the app's backend (see StandInServer).
package server;

/** Maps: activities and experts around a place, search history. */
class MapActions {

    MapActions(StandInServer server) {
    }
}
