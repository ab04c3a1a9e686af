// Part of the stand-in for the app's backend (see StandInServer).
package server;

/** The wallet: balance, statements, recharge, withdrawal, bank cards, pay password, coupons, credits, bills. */
class WalletActions {

    WalletActions(StandInServer server) {
    }
}
