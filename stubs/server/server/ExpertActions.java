// Part of the stand-in for the app's backend (see StandInServer).
package server;

/** Expert verification: personal, company and local identity. */
class ExpertActions {

    ExpertActions(StandInServer server) {
    }
}
