/*
 * Part of the API stand-in (see ApiServer): the data tab: competitions, tables, scorers, fixtures, teams, players.
 */
package apistub;

class DataApi {

    static void register(ApiServer s) {
    }
}
