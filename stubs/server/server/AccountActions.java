// Part of the stand-in for the app's backend (see StandInServer).
package server;

/** Accounts: register, log in and out, passwords, mobile number, profile. */
class AccountActions {

    AccountActions(StandInServer server) {
    }
}
