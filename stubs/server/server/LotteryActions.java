// Part of the stand-in for the app's backend (see StandInServer).
package server;

/** Promotions: the slot machine, the lottery, paying to join, records and ranks. */
class LotteryActions {

    LotteryActions(StandInServer server) {
    }
}
