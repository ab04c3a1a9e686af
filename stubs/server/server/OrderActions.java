// Part of the stand-in for the app's backend (see StandInServer).
package server;

/** Booking and paying for activities, and the orders that follow: accept, cancel, consume, comment, refund. */
class OrderActions {

    OrderActions(StandInServer server) {
    }
}
