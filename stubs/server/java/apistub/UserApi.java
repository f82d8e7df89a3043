/*
 * Part of the API stand-in (see ApiServer): login, profile, the user's lists and deletes, feedback.
 */
package apistub;

class UserApi {

    static void register(ApiServer s) {
    }
}
