/*
 * Part of the API stand-in (see ApiServer): the home tab: modules, hot news, hot fixtures, competition teams.
 */
package apistub;

class HomeApi {

    static void register(ApiServer s) {
    }
}
