/*
 * Part of the API stand-in (see ApiServer): the tools tab: tools, short videos, wallpapers.
 */
package apistub;

class ToolsApi {

    static void register(ApiServer s) {
    }
}
