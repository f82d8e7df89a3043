/*
 * Part of the API stand-in (see ApiServer): articles, votes, comments, tag news.
 */
package apistub;

class NewsApi {

    static void register(ApiServer s) {
    }
}
