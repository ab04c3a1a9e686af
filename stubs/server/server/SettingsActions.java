// Part of the stand-in for the app's backend (see StandInServer).
package server;

/** Settings and the rest: bindings, feedback, help, invitation. */
class SettingsActions {

    SettingsActions(StandInServer server) {
    }
}
