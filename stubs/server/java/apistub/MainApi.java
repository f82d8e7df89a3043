/*
 * Part of the API stand-in (see ApiServer): the main screen: version update.
 */
package apistub;

class MainApi {

    static void register(ApiServer s) {
    }
}
