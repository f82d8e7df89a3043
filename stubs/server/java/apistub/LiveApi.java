/*
 * Part of the API stand-in (see ApiServer): the live tab: today and the matches of a day.
 */
package apistub;

class LiveApi {

    static void register(ApiServer s) {
    }
}
